package unnamed

/**
 * MainActivity's input watch for the screensaver: every key or touch restarts the idle timer, and
 * one that comes while the screensaver shows hides it and is active input the activity swallows
 * (but for media keys).
 */
class RemoteInputMonitor(kind: Byte) {
    /** The app's one idle state; the root hosts the screensaver with it (AppContent). */
    @JvmField val idle = IdleState(IdleState.TIMEOUT_MS)

    fun isRemoteInputActive(): Boolean {
        idle.timer.touch()
        val shown = idle.visibility.value
        idle.visibility.value = false
        return shown
    }
}
