// Stands in for the Compose UI runtime: focus requesters, bound to the view their modifier is
// applied to.
package unnamed

import android.view.View

/** A focus requester: ModifierViews binds [view]; [requestFocus] moves focus there. */
class FocusHandle {
    @JvmField var view: View? = null
    /** A request made while no view was there (not composed yet, or gone): the next bound view takes it. */
    private var pending = false

    fun requestFocus(): Boolean {
        val target = view?.takeIf { it.isAttachedToWindow }
        pending = target == null
        if (target == null) return false
        if (target.requestFocus()) return true
        target.post { target.requestFocus() }
        return false
    }

    /** ModifierViews binds the view its modifier is applied to; a pending request moves focus there. */
    fun bind(view: View) {
        this.view = view
        if (!pending) return
        pending = false
        view.post { view.requestFocus() }
    }
}

/** What a focusProperties block sets: [enter], where focus goes when it enters the group from outside. */
class FocusProperties {
    @JvmField var enter: FocusHandle? = null
}
