package unnamed

/** The restart blocks of AppTheme's composables: each runs its composable again with the same arguments. */
class BackgroundGradientBlock(private val hues: Pair<*, *>, private val modifier: Modifier, private val flags: Int, kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = AppTheme.BackgroundGradient(hues, modifier, composer, flags or 1)
}

class ProvideThemeBlock(private val dark: Boolean, private val scale: Float, private val content: ComposableLambda, private val flags: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = AppTheme.ProvideTheme(dark, scale, content, composer, flags or 1)
}
