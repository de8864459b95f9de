// Stand-ins for kotlinx.coroutines' flow internals: the NULL symbol (no value seen yet) and the
// exception that ends a collection early, owned by the collector that threw it.
package unnamed

import kotlinx.coroutines.CancellationException

object FlowMarkers {
    @JvmField
    val NULL = Any()
}

class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
