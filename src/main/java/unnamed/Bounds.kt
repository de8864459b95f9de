package unnamed

/** The holder a selection indicator and its selected child share for the child's bounds. */
class BoundsHolder

/** A selection overlay over some content: the bounds it covers. */
class SelectionOverlay(@JvmField val bounds: BoundsHolder)
