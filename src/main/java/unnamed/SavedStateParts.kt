// Stand-ins for lifecycle-viewmodel-savedstate internals that MusicPlayerUi.attachSavedStateHandle
// (the library's attachHandleIfNeeded) reads: the view model's closeables, the saved-state handle
// controller, the saved-state registry and the lifecycle. The fragment is compiled, not run; the
// types carry only the members it uses.
package unnamed

/** A ViewModel: [impl] holds its closeables. */
class ViewModelBase(@JvmField val impl: CloseableStore)

class CloseableStore {
    @JvmField val lock = Any()
    @JvmField val closeables: MutableMap<String, AutoCloseable> = HashMap()
}

/** The saved-state handle of a view model, attached to a registry once (SavedStateHandleController). */
class HandleController : AutoCloseable {
    @JvmField var attached: Boolean = false

    fun attach(registry: StateRegistry, lifecycle: AppLifecycle) {
        attached = true
    }

    override fun close() {}
}

/** The saved-state registry (SavedStateRegistry). */
interface StateRegistry {
    fun scheduleRecreation()
}

enum class LifecycleStage { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** A lifecycle (Lifecycle). */
abstract class AppLifecycle(@JvmField val currentState: LifecycleStage) {
    abstract fun addObserver(observer: Any)
}

/** Schedules the recreation once the lifecycle has started (the library's LifecycleEventObserver). */
class RecreateObserver(@JvmField val lifecycle: AppLifecycle, @JvmField val registry: StateRegistry, kind: Byte)
