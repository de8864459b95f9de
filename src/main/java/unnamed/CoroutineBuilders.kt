// Stands in for kotlinx.coroutines' builders and delay as the build inlined them into compiled
// suspend code: launch/async with the scope, context and block first and a defaults mask last, and
// delay called with an explicit continuation.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope?, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope!!.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun async(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Any?, defaults: Int): Deferred<Any?> =
        scope.async(context ?: EmptyCoroutineContext, block = block)
}

object Timing {
    /** delay(ms): COROUTINE_SUSPENDED, then [continuation] resumes once the time is over. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun delay(ms: Long, continuation: Continuation<*>): Any? =
        (suspend { kotlinx.coroutines.delay(ms) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
