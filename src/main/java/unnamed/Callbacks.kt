package unnamed

/** A click handler: what the composables call a no-argument callback (Function0). */
interface Action : () -> Unit

/** A one-argument callback, such as a draw block or a focus listener (Function1). */
interface Callback : (Any?) -> Any?
