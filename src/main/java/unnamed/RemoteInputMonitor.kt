package unnamed

/**
 * Tells MainActivity whether another controller (such as the screensaver) owns the input; while
 * it is active, keys other than media keys and touches are swallowed.
 */
class RemoteInputMonitor(kind: Byte) {
    @Volatile @JvmField var active: Boolean = false

    fun isRemoteInputActive(): Boolean = active
}
