// Stands in for the Compose UI runtime: focus requesters, bound to the view their modifier is
// applied to.
package unnamed

import android.view.View

/** A focus requester: ModifierViews binds [view]; [requestFocus] moves focus there. */
class FocusHandle {
    @JvmField var view: View? = null

    fun requestFocus(): Boolean {
        val target = view ?: return false
        if (target.requestFocus()) return true
        target.post { target.requestFocus() }
        return false
    }
}

/** What a focusProperties block sets: [enter], where focus goes when it enters the group from outside. */
class FocusProperties {
    @JvmField var enter: FocusHandle? = null
}
