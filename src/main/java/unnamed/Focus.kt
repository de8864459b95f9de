// Stands in for the Compose UI runtime: focus requesters, bound to the view their modifier is
// applied to.
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * A focus requester: ModifierViews binds [view]; [requestFocus] moves focus there, or to the view
 * at the child indices [line] under it (each index kept to the children there are then).
 */
class FocusHandle internal constructor(view: View?, private val line: List<Int>) {
    @JvmField var view: View? = view

    constructor() : this(null, emptyList())

    /**
     * Moves focus to its view (a group: to its first item in sight). A view not laid out yet (a
     * page just mounted) or that cannot take focus yet (its items still loading) takes it after a
     * later layout, unless a key has moved focus since.
     */
    fun requestFocus(): Boolean {
        val group = view
        var target = group
        for (index in line) target = (target as? ViewGroup)?.let { it.getChildAt(minOf(index, it.childCount - 1)) }
        if (group != null && target != null && group.isAttachedToWindow && group.isLaidOut && !group.isLayoutRequested && target.requestFocus()) {
            waiting.remove(this)
            return true
        }
        if (this !in waiting) waiting.add(this)
        return false
    }

    /** ModifierViews binds the view its modifier is applied to. */
    fun bind(view: View) {
        this.view = view
    }

    companion object {
        /** The requests no view has taken yet, oldest first. */
        private val waiting = ArrayList<FocusHandle>()

        /** After a layout: the waiting requests are tried again, oldest first, so the latest one wins. */
        @JvmStatic fun retryWaiting() = ArrayList(waiting).forEach { it.requestFocus() }

        /** A key moved focus: the user has overtaken the waiting requests, which end. */
        @JvmStatic fun keyMovedFocus() = waiting.clear()
    }
}

/** What a focusProperties block sets: [enter], where focus goes when it enters the group from outside. */
class FocusProperties {
    @JvmField var enter: FocusHandle? = null
}
