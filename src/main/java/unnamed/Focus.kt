// Stands in for the Compose UI runtime: focus requesters, bound to the view their modifier is
// applied to.
package unnamed

import android.view.View

/** A focus requester: ModifierViews binds [view]; [requestFocus] moves focus there. */
class FocusHandle {
    @JvmField var view: View? = null
    /**
     * A request made while no view could take it (not composed yet, gone, or a page whose items are
     * still loading): the next pass that binds the view tries again.
     */
    private var pending = false

    fun requestFocus(): Boolean {
        val target = view?.takeIf { it.isAttachedToWindow }
        pending = target == null || !target.requestFocus()
        return !pending
    }

    /**
     * ModifierViews binds the view its modifier is applied to; a pending request moves focus there,
     * or ends when focus is there already (the window gave it to the view's first item).
     */
    fun bind(view: View) {
        this.view = view
        if (pending) view.post { if (pending && view.isAttachedToWindow && (view.hasFocus() || view.requestFocus())) pending = false }
    }
}

/** What a focusProperties block sets: [enter], where focus goes when it enters the group from outside. */
class FocusProperties {
    @JvmField var enter: FocusHandle? = null
}
