// Stands in for compose-ui's Offset: x and y floats packed in a long (x in the high half), boxed.
package unnamed

class Offset(@JvmField val packedValue: Long)
