// The theme's locals and helpers under the names MediaUiUtils.kt and MusicUtilKt.kt read them by:
// each is one of Locals' locals or AppTheme's members, not a thing of its own.
package unnamed

val ThemeLocals.colors: LocalProvidable get() = Locals.colors
val ThemeLocals.typography: LocalProvidable get() = Locals.typography
val ThemeLocals.dimens: LocalProvidable get() = Locals.dimens

/** The placeholder behind missing artwork is AppTheme's background gradient. */
fun Locals.placeholder(pair: ValuePair, modifier: Modifier, composer: Composer, changed: Int) =
    AppTheme.BackgroundGradient(pair, modifier, composer, changed)

/** The fixed colours of icons drawn over artwork. */
class IconPalette(@JvmField val iconColor: Long)

val Locals.PALETTE: IconPalette get() = IconPalettes.OVER_ARTWORK

object IconPalettes {
    @JvmField val OVER_ARTWORK = IconPalette(Colors.WHITE)
}
