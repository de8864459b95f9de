// Stand-ins for the default decoder and encoder lambdas of Codecs.java (an unidentified library),
// each selected by its kind.
package unnamed

class Decoder(@JvmField val kind: Byte)

class Encoder(@JvmField val kind: Byte)
