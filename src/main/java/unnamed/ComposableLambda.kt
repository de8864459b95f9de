// Stands in for the Compose UI runtime: a composable lambda (a block run inside a group of its own
// key) and the factory that remembers one across passes.
package unnamed

@Suppress("UNCHECKED_CAST")
class ComposableLambda(private val key: Int, tracked: Boolean, private var block: Any?) :
    Function2<Composer, Int, Unit>,
    Function3<Any?, Composer, Int, Unit>,
    Function4<Any?, Any?, Composer, Int, Unit> {

    fun update(block: Any?) {
        this.block = block
    }

    override fun invoke(composer: Composer, changed: Int) {
        composer.startReplaceGroup(key)
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        composer.endGroup(false)
    }

    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        composer.startReplaceGroup(key)
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, composer, changed)
        composer.endGroup(false)
    }

    override fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int) {
        composer.startReplaceGroup(key)
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, composer, changed)
        composer.endGroup(false)
    }

    companion object {
        /** rememberComposableLambda: the same lambda object across passes, running the latest [block]. */
        @JvmStatic
        fun remember(key: Int, block: Any?, composer: Composer): ComposableLambda {
            var lambda = composer.rememberedValue()
            if (lambda === ComposerSlots.EMPTY) {
                lambda = ComposableLambda(key, true, block)
                composer.updateRememberedValue(lambda)
            }
            return (lambda as ComposableLambda).also { it.update(block) }
        }
    }
}

typealias TrackedLambda = ComposableLambda

/** The factory and runtime helpers under the holder names other files use. */
object ComposeUtils {
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer) = ComposableLambda.remember(key, block, composer)

    /** Marks the content as the one whose bounds [bounds] keeps (a selection indicator's child). */
    @JvmStatic fun attachBounds(modifier: Modifier, bounds: BoundsHolder): Modifier = modifier.then(CarrierElement("bounds", bounds))
}

object ModifierKit {
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer) = ComposableLambda.remember(key, block, composer)
}

object ComposeHelpers {
    /** The artwork's address at [size] px (ListUtils.imageUrl). */
    @JvmStatic fun artworkUrl(uri: String?, size: Int) = ListUtils.imageUrl(uri, size)

    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer) = ComposableLambda.remember(key, block, composer)
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, init: Function0<Any?>, composer: Composer) = StateFactory.rememberSaveable(inputs, init, composer)
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setter: NodeSetter, node: Composer) = ComposerOps.setKeyHash(hash, composer, setter, node)

    /** stringResource in a group of its own key. */
    @JvmStatic
    fun resolveString(composer: Composer, key: Int, resId: Int, node: Composer, unused: Boolean): String {
        composer.startReplaceGroup(key)
        val text = getStringRes(resId, composer)
        composer.endGroup(false)
        return text
    }
}
