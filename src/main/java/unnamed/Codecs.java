/*
 * Holds one shared Decoder and one shared Encoder, each created once when the class loads.
 */
package unnamed;

public abstract class Codecs {
	public static final Decoder defaultDecoder = new Decoder((byte) 8);
	public static final Encoder defaultEncoder = new Encoder((byte) 3);
}
