package unnamed

/** The holder a selection indicator and its selected child share for the child's bounds: the child's view. */
class BoundsHolder {
    @JvmField var view: android.view.View? = null
}

/** A selection overlay over some content: the bounds it covers. */
class SelectionOverlay(@JvmField val bounds: BoundsHolder)
