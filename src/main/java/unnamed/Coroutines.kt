// Stands in for the Kotlin runtime's coroutine machinery that the build merged into the project:
// the suspend-lambda base, Continuation, CoroutineScope, Unit, COROUTINE_SUSPENDED and the Result helpers.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias TaskContinuation<T> = Continuation<T>
typealias TaskScope = CoroutineScope
typealias TaskContext = CoroutineContext

/** A suspend lambda with a receiver, as real coroutine builders (`launch`) call it: (scope, continuation). */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>

/**
 * The body of a suspend lambda (SuspendLambda). `create` makes a copy bound to a completion,
 * `invokeSuspend` runs the next step and returns a value or COROUTINE_SUSPENDED. A resume runs the
 * next step and, once the body returns, resumes the completion with its result.
 */
abstract class SuspendBlock(val arity: Int, @JvmField val completion: TaskContinuation<Any?>?) : TaskContinuation<Any?> {
    abstract fun create(completion: TaskContinuation<*>?, value: Any?): TaskContinuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { ResultUtils.createFailure(it) }))
            if (value === SuspendMarker.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

class UnitValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
}

object SuspendMarker {
    val COROUTINE_SUSPENDED: Any
        get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.Result's boxed form as a step receives it: a plain value, or a Failure made by createFailure. */
object ResultUtils {
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun createFailure(exception: Throwable): Any = Failure(exception)

    @JvmStatic
    fun throwOnFailure(value: Any?) {
        if (value is Failure) throw value.exception
    }
}
