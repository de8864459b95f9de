package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key whose equals and hashCode both use all four fields.
 */
final class RequestKey extends ValueHolder {
	public final Orientation scope;
	public final ZoneTarget target;
	public final boolean isInline;
	public final boolean isCached;

	public RequestKey(ZoneTarget zoneTarget, Orientation scope, boolean isInline, boolean isCached) {
		this.target = zoneTarget;
		this.scope = scope;
		this.isInline = isInline;
		this.isCached = isCached;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			// Scope is compared by identity, while target uses Intrinsics.areEqual.
			return (obj instanceof RequestKey) && Intrinsics.areEqual(this.target, ((RequestKey) obj).target) && this.scope == ((RequestKey) obj).scope && this.isInline == ((RequestKey) obj).isInline && this.isCached == ((RequestKey) obj).isCached;
		} else {
			return true;
		}
	}

	@Override
	public final NodeChain create() {
		// create and update pass the same fields in the same order, so updated and new nodes
		// match.
		return new NodeChainState(null, null, null, null, this.scope, this.target, this.isInline, this.isCached);
	}

	@Override
	public final int hashCode() {
		// 1231 and 1237 are Boolean.hashCode values. 961 is 31 squared and 29791 is 31 cubed.
		return (((((this.scope.hashCode() + (this.target.hashCode() * 31)) * 961) + (this.isInline ? 1231 : 1237)) * 31) + (this.isCached ? 1231 : 1237)) * 29791;
	}

	@Override
	public final void update(NodeChain node) {
		((NodeChainState) node).update(null, null, null, null, this.scope, this.target, this.isInline, this.isCached);
	}
}
