package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Emits the transformed form of each value it receives. */
class SuspendCollector(
  private val transform: suspend (Any?) -> Any?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

  /**
   * The transform finishes before emit; if it throws, nothing is emitted.
   */
  override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
    val result: Any? = transform(value)
    collector.emit(result)
  }
}
