// Stand-ins for compose's Animatable<Offset>, its MutatorMutex and its animateTo and snapTo blocks,
// as GuardedFlowCollector.kt (kind 3, an animated position) uses them. Animations go straight to
// their target, as everywhere in the UI stand-in.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OffsetAnimatable(var value: Offset) {
    val mutex = MutatorMutex()
}

class MutatorMutex {
    private val lock = Mutex()

    suspend fun mutate(block: suspend () -> Unit) = lock.withLock { block() }
}

class AnimateToBlock(private val animatable: OffsetAnimatable, private val target: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animatable.mutex.mutate { animatable.value = Offset(target) }
}

class SnapToBlock(private val animatable: OffsetAnimatable, private val target: Offset) : suspend () -> Unit {
    override suspend fun invoke() {
        animatable.value = target
    }
}
