// Stands in for the Kotlin runtime's coroutine machinery that the build merged into the project:
// the suspend-lambda base, Continuation, CoroutineScope, Unit, COROUTINE_SUSPENDED and the Result helpers.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias TaskContinuation<T> = kotlin.coroutines.Continuation<T>
typealias SuspendContinuation<T> = kotlin.coroutines.Continuation<T>
typealias TaskScope = CoroutineScope
typealias TaskContext = CoroutineContext

/** A suspend lambda with a receiver, as real coroutine builders (`launch`) call it: (scope, continuation). */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>

/**
 * The body of a suspend lambda (SuspendLambda). `create` makes a copy bound to a completion,
 * `invokeSuspend` runs the next step and returns a value or COROUTINE_SUSPENDED; a resume runs the
 * next step (see Continuation).
 */
abstract class SuspendBlock(val arity: Int, completion: TaskContinuation<Any?>?) : Continuation(completion) {
    abstract fun create(completion: TaskContinuation<*>?, value: Any?): TaskContinuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeStep(result: Any?): Any? = invokeSuspend(result)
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
