// Stands in for compose-ui-text's FontVariation.Setting, the element type of Settings.java.
package unnamed

interface Setting
