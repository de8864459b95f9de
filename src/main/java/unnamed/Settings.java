/*
 * Wraps the given Setting varargs as a list and bases equality, hashing and the string form on
 * that list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class Settings {
	public final List values;

	public Settings(Setting... settings) {
		this.values = ArraysKt.asList(settings);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			return (obj instanceof Settings)
					&& this.values.equals(((Settings) obj).values);
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		return values.hashCode();
	}

	@Override
	public final String toString() {
		return "Settings(settings=" + this.values + ")";
	}
}
