package unnamed

/** A two-argument lambda as ComposeLambda implements it (composer and flags, a list scope and its data, or two floats). */
interface SuspendLambda : Function2<Any?, Any?, Any?>
