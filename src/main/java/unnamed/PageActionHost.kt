// Stands in for the owner of a page whose two jobs PageActionJob.kt's effects run (kind 0 awaits the
// primary job, kind 1 runs the secondary one); ComposeLambda calls it PageActionHost.
package unnamed

import kotlin.coroutines.Continuation

class PageActionHost(@JvmField val jobs: PageJobs) {
    /** The key the page's effects and kept state go by (ComposeLambda's keyed page host). */
    @JvmField val key = PageKey()
}

class PageKey

typealias PageOwner = PageActionHost

class PageJobs(@JvmField val primaryJob: AwaitableJob, @JvmField val secondaryJob: RunnableJob)

/** Awaited with an explicit continuation: returns the result or COROUTINE_SUSPENDED. */
fun interface AwaitableJob {
    fun await(continuation: Continuation<*>): Any?
}

/** Run with an explicit continuation: returns the result or COROUTINE_SUSPENDED. */
fun interface RunnableJob {
    fun run(continuation: Continuation<*>): Any?
}
