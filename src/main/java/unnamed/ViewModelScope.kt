package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The scope MusicViewModel runs its work in: the application's scope. */
class ViewModelScope(parent: CoroutineScope) : CoroutineScope {
    override val coroutineContext: CoroutineContext = parent.coroutineContext
}
