// Stands in for the Kotlin runtime's ContinuationImpl: the state of a suspend function across its
// suspensions. A resume runs resumeStep (which re-enters the function with this state) and, once the
// function returns something other than COROUTINE_SUSPENDED, resumes the completion with it.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class Continuation(@JvmField val completion: kotlin.coroutines.Continuation<Any?>?) : kotlin.coroutines.Continuation<Any?> {
    abstract fun resumeStep(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = resumeStep(result.fold({ it }, { ResultUtils.createFailure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
