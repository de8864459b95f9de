// Stands in for the artwork source that MetadataBuilder.java's media metadata carries (a member that
// media3's MediaMetadata lacks).
package unnamed

interface ArtworkSource
