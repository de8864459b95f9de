// Stands in for the chapter entry type that ChapterFrame.java implements besides media3's Id3Frame.
package unnamed

interface ChapterElement
