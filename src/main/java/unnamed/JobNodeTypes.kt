// Stand-ins for kotlinx.coroutines' job internals that ChildJobHandle.java (ChildHandleNode) uses:
// JobSupport is JobNode, bound to the job it is installed on; that job takes a child's cancellation
// (CancellableJob); ChildHandle is what the parent holds; ParentJob is the child that the parent cancels.
package unnamed

import kotlinx.coroutines.Job

abstract class JobSupport {
    lateinit var job: CancellableJob

    abstract fun handlesCancelling(): Boolean

    abstract fun onCompletion(cause: Throwable?)
}

interface CancellableJob : Job {
    fun cancelFromChild(cause: Throwable): Boolean
}

interface ChildHandle {
    fun childCancelled(cause: Throwable): Boolean

    fun getParent(): Job?
}

interface ParentJob {
    fun cancelFromParent(job: Job)
}
