/*
 * Builds a fixed set of shared codecs when the class loads. Each FieldCodec or ValueCodec pairs a
 * first object from Getter, Reader or ObjectReader with a second object from Setter, Writer or
 * ObjectWriter, and every Getter, Reader, Setter and Writer is picked by a byte selector.
 * lookupOrFalse runs a Resolver on an input and returns false in place of a missing result.
 */
package unnamed;

public abstract class TypeRegistry {
	static {
		new FieldCodec(new Getter((byte) 18), new Setter((byte) 21), (byte) 0);
	}

	/**
	 * Every FieldCodec here passes (byte) 0 as its third argument, while ValueCodec takes only the
	 * pair.
	 */
	public static final FieldCodec stringField = new FieldCodec(new Getter((byte) 25), new Writer((byte) 3), (byte) 0);
	public static final FieldCodec intField = new FieldCodec(new Reader((byte) 7), new Writer((byte) 15), (byte) 0);
	public static final FieldCodec longField = new FieldCodec(new Reader((byte) 14), new Writer((byte) 17), (byte) 0);
	public static final FieldCodec shortField = new FieldCodec(new Reader((byte) 16), new Writer((byte) 18), (byte) 0);
	public static final FieldCodec byteField = new FieldCodec(new Getter((byte) 23), new Writer((byte) 0), (byte) 0);
	public static final FieldCodec doubleField = new FieldCodec(new Reader((byte) 4), new Writer((byte) 11), (byte) 0);
	public static final FieldCodec charField = new FieldCodec(new Reader((byte) 15), new Writer((byte) 19), (byte) 0);
	public static final FieldCodec boolField = new FieldCodec(new Reader((byte) 17), new Writer((byte) 20), (byte) 0);
	public static final FieldCodec dateField = new FieldCodec(new Reader((byte) 18), new Setter((byte) 20), (byte) 0);
	public static final FieldCodec uriField = new FieldCodec(new Getter((byte) 19), new Setter((byte) 22), (byte) 0);
	public static final FieldCodec pathField = new FieldCodec(new Getter((byte) 20), new Setter((byte) 23), (byte) 0);
	public static final FieldCodec listField = new FieldCodec(new Getter((byte) 21), new Setter((byte) 24), (byte) 0);
	public static final FieldCodec mapField = new FieldCodec(new Getter((byte) 22), new Setter((byte) 25), (byte) 0);
	public static final FieldCodec setField = new FieldCodec(new Getter((byte) 24), new Setter((byte) 26), (byte) 0);

	static {
		new FieldCodec(new Getter((byte) 26), new Setter((byte) 27), (byte) 0);
	}

	public static final FieldCodec objectField = new FieldCodec(new Getter((byte) 27), new Setter((byte) 28), (byte) 0);
	/**
	 * This is the only entry built from the INSTANCE fields of ObjectReader and ObjectWriter
	 * rather than from new selector-based objects.
	 */
	public static final ValueCodec pairField = new ValueCodec(ObjectReader.INSTANCE, ObjectWriter.INSTANCE);
	public static final ValueCodec tripleField = new ValueCodec(new Getter((byte) 28), new Setter((byte) 29));
	public static final ValueCodec tupleField = new ValueCodec(new Getter((byte) 29), new Writer((byte) 1));
	public static final ValueCodec quadField = new ValueCodec(new Reader((byte) 0), new Writer((byte) 2));
	public static final FieldCodec numberField = new FieldCodec(new Reader((byte) 1), new Writer((byte) 4), (byte) 0);
	public static final FieldCodec decimalField = new FieldCodec(new Reader((byte) 2), new Writer((byte) 5), (byte) 0);
	public static final ValueCodec rangeField = new ValueCodec(new Reader((byte) 3), new Writer((byte) 6));
	public static final ValueCodec spanField = new ValueCodec(new Reader((byte) 5), new Writer((byte) 7));
	public static final ValueCodec sliceField = new ValueCodec(new Reader((byte) 6), new Writer((byte) 8));
	public static final FieldCodec bufferField = new FieldCodec(new Reader((byte) 8), new Writer((byte) 9), (byte) 0);
	public static final FieldCodec streamField = new FieldCodec(new Reader((byte) 9), new Writer((byte) 10), (byte) 0);
	public static final FieldCodec readerField = new FieldCodec(new Reader((byte) 10), new Writer((byte) 12), (byte) 0);
	public static final ValueCodec writerField = new ValueCodec(new Reader((byte) 11), new Writer((byte) 13));
	public static final ValueCodec builderField = new ValueCodec(new Reader((byte) 12), new Writer((byte) 14));
	public static final ValueCodec factoryField = new ValueCodec(new Reader((byte) 13), new Writer((byte) 16));

	// Falls back to Boolean.FALSE when there is no input or nothing was resolved.
	public static final Object lookupOrFalse(Object input, Resolver resolver, SaverScope scope) {
		Object value = null;

		// A null input skips the resolver entirely, so resolve is never called with null.
		if (input != null) {
			value = resolver.resolve(scope, input);
		}

		// A resolver that returns null gets the same treatment as a missing input. Any non-null
		// result passes through unchanged: if resolve returns 5 the method returns 5, and if it
		// returns null the method returns false.
		if (value == null) {
			value = false;
		}

		// The result is never null.
		return value;
	}
}
