// Stands in for the Kotlin runtime's error helpers that the build merged into one class.
package unnamed

class Logger() {
    /** Kind 3: the start alignment that Arrangement.spacedBy carries (data only here; the mount places children). */
    constructor(kind: Byte) : this()

    companion object {
        /** A `when` over a sealed type that matched no branch. */
        @JvmStatic
        fun noWhenBranch() {
            throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun illegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /** An IllegalStateException, as a coroutine body raises on a resume before its first step. */
        @JvmStatic
        fun fail(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic fun noSuchElement(message: String): Nothing = throw NoSuchElementException(message)

        @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

        /** A `when` that matched no branch (NoWhenBranchMatchedException). */
        @JvmStatic
        fun missingBranch() {
            throw NoWhenBranchMatchedException()
        }
    }
}
