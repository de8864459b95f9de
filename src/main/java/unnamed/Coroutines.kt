// Stands in for the Kotlin runtime's coroutine machinery that the build merged into the project:
// the suspend-lambda base and the Result helpers.
package unnamed

/**
 * The body of a suspend lambda (SuspendLambda). `create` makes a copy bound to a completion,
 * `invokeSuspend` runs the next step and returns a value or COROUTINE_SUSPENDED; a resume runs the
 * next step (see Continuation).
 */
abstract class SuspendBlock(val arity: Int, completion: kotlin.coroutines.Continuation<Any?>?) : Continuation(completion) {
    abstract fun create(completion: kotlin.coroutines.Continuation<*>?, value: Any?): kotlin.coroutines.Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeStep(result: Any?): Any? = invokeSuspend(result)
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
