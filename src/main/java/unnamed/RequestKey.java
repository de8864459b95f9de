/*
 * Holds the state, orientation, enabled flag and reverse-direction flag used to build a
 * NodeChainState node or to refresh one. equals and hashCode cover all four values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class RequestKey extends ValueHolder {
	public final Orientation orientation;
	public final ZoneTarget state;
	public final boolean enabled;
	public final boolean reverseDirection;

	public RequestKey(ZoneTarget state, Orientation orientation, boolean enabled, boolean reverseDirection) {
		this.state = state;
		this.orientation = orientation;
		this.enabled = enabled;
		this.reverseDirection = reverseDirection;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			// Orientation is compared by identity, while state uses Intrinsics.areEqual.
			return (obj instanceof RequestKey) && Intrinsics.areEqual(this.state, ((RequestKey) obj).state) && this.orientation == ((RequestKey) obj).orientation && this.enabled == ((RequestKey) obj).enabled && this.reverseDirection == ((RequestKey) obj).reverseDirection;
		} else {
			return true;
		}
	}

	@Override
	public final NodeChain create() {
		// Passes four leading nulls followed by the stored values. update passes the same
		// arguments, so a freshly created node and an updated one end up configured alike.
		return new NodeChainState(null, null, null, null, this.orientation, this.state, this.enabled, this.reverseDirection);
	}

	@Override
	public final int hashCode() {
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false, and 961 is 31
		// squared. The formula uses the same four fields as equals. Both state and orientation
		// must be non-null, or calling hashCode on them throws.
		return (((((this.orientation.hashCode() + (this.state.hashCode() * 31)) * 961) + (this.enabled ? 1231 : 1237)) * 31) + (this.reverseDirection ? 1231 : 1237)) * 29791;
	}

	/**
	 * The cast requires a node made by create or another NodeChainState. Any other NodeChain type
	 * throws ClassCastException.
	 */
	@Override
	public final void update(NodeChain node) {
		((NodeChainState) node).update(null, null, null, null, this.orientation, this.state, this.enabled, this.reverseDirection);
	}
}
