/*
 * Runs one of owner's jobs as a two-argument suspend block: invoke builds a fresh copy bound to
 * the given completion and starts it, and the copy's kind decides which job its body calls.
 * started is set before the call that may suspend. A resume therefore takes the resuming branch,
 * rethrows any failure carried in result and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class PageActionJob(val owner: PageOwner, completion: Continuation<Any?>?, val kind: Byte) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        // scope is passed on to create, but the copy does not keep it.
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<Any?>?
        return when(kind) {
            0.toByte() ->
                (create(completion, scope) as PageActionJob).invokeSuspend(unit)
            else ->
                (create(completion, scope) as PageActionJob).invokeSuspend(unit)
        }
    }

    /**
     * Any nonzero kind is normalized to 1, which selects the same branch, so copies behave like
     * the original.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when(kind) {
            0.toByte() ->
                PageActionJob(owner, completion as Continuation<Any?>?, 0.toByte())
            else ->
                PageActionJob(owner, completion as Continuation<Any?>?, 1.toByte())
        }
    }

    /**
     * Stays false only until the first run reaches its job; after that every entry is treated as a
     * resume.
     */
    var started = false

    // kind 0 awaits the primary job, any other kind runs the secondary one
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        return when(kind) {
            0.toByte() -> {
                val resuming = started
                if (resuming) {
                    if (!resuming) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val jobs = owner.jobs
                    started = true
                    val jobResult = jobs.primaryJob.await(this)
                    // COROUTINE_SUSPENDED is passed up to the caller; a job that finished at once
                    // falls through to return Unit.
                    if ((if (jobResult === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit) === suspended) return suspended
                }
                unit
            }
            else -> {
                val resuming = started
                if (resuming) {
                    if (!resuming) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val jobs = owner.jobs
                    started = true
                    val jobResult = jobs.secondaryJob.run(this)
                    if ((if (jobResult === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit) === suspended) return suspended
                }
                unit
            }
        }
    }
}
