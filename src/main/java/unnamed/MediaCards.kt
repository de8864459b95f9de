// The pieces MediaUiUtils.kt's composables build: the card item and banner they draw, the lyric
// window and its content, the card rail's content, and the restart blocks that run each composable
// again with the same arguments.
package unnamed

import it.zaldeza.musyx.tv.R

/**
 * A media card (ContentBlockLambda's TrackInfo): artwork over its placeholder gradient, an optional
 * badge, the playing and liked marks, the title and subtitle, round for artists, and its clicks.
 */
class TrackInfo(
    @JvmField val title: String, @JvmField val subtitle: String, @JvmField val image: String?, @JvmField val gradient: ValuePair,
    @JvmField val round: Boolean, @JvmField val onClick: () -> Unit, @JvmField val onLongClick: (() -> Unit)?,
    @JvmField val badge: String?, @JvmField val hasAudio: Boolean, @JvmField val liked: Boolean?,
)

typealias Item = TrackInfo

/** The content blocks and composable lambdas of the Java screens, under the names MediaUiUtils builds them by. */
typealias CardContentLambda = ContentBlockLambda
typealias ThreeArgLambda = ComposeLambda

/** The "more" card at a rail's end. */
class Banner(@JvmField val onClick: () -> Unit)

/** The rail's focus handle (the rail content takes it to focus its first card). */
typealias ItemClickHandler = FocusHandle

/** The three lyric lines on show: before, current, after. */
data class Lines(@JvmField val previous: String?, @JvmField val current: String?, @JvmField val next: String?)

typealias Line = LyricsLine

/** The lyric window's transition: the lines fade into each other. */
class LyricsTransition(kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = Transitions.fadeIn(Animations.tween(300, 6, null), 2)
}

/** The lyric window: the current line in its style, the lines around it in the other style. */
class LyricsContent(
    private val alignStart: Boolean, private val lyrics: LyricsState, private val textAlign: Int, private val activeStyle: TextStyle,
    private val otherStyle: TextStyle,
) : Function4<Any?, Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, target: Any?, composer: Composer, changed: Int) {
        val lines = target as Lines
        val align = TextAlignment(textAlign)
        ColumnLayouts.column(null, SpacedArrangement(8f, true, null), ComposableLambda(-7, true, { _: Any?, c: Composer, _: Int ->
            val dim = Colors.withAlpha(0.55f, Colors.WHITE)
            if (lines.previous != null) Texts.text(lines.previous, null, dim, 0L, 0L, align, 0L, 2, false, 2, 0, null, otherStyle, c, 0, 0, 0)
            if (lines.current != null) Texts.text(lines.current, null, Colors.WHITE, 0L, 0L, align, 0L, 2, false, 3, 0, null, activeStyle, c, 0, 0, 0)
            if (lines.next != null) Texts.text(lines.next, null, dim, 0L, 0L, align, 0L, 2, false, 2, 0, null, otherStyle, c, 0, 0, 0)
        }), composer, 0, 0)
    }
}

/** The card rail's items: the content given to DrawCardRow, with the rail's focus handle. */
class CardRowContent(private val content: Function2<Any?, Any?, Any?>, private val focus: FocusHandle, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = content.invoke(scope, FocusModifiers.focusRequester(Modifier, focus))
}

/** The chip row: each entry as a chip label, spaced in a row. */
class ChipRowContent(private val spacing: Spacing, private val list: List<*>) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, RowMeasurePolicy(SpacedArrangement(12f, true, null), CoroutineKeys.CENTER_VERTICALLY))
        for (entry in list) ComponentLibrary.labelWithIcon(entry.toString(), null, null, composer, 0)
        composer.endGroup(true)
    }
}

/** The banner card's content: a chevron in the middle. */
class BannerContent(private val colors: ThemeColors, private val banner: Banner, kind: Byte) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        BoxLayout.box(Layouts.FILL_MAX_SIZE, CoroutineKeys.CENTER, ComposableLambda(-8, true, { _: Any?, c: Composer, _: Int ->
            ComponentLibrary.tintedIcon(R.drawable.ic_chevron_right, null, colors.primaryText, 32f, c, 0, 2)
        }), composer, 0, 0)
}

/** DrawTrackCaption (kind 2) or DrawLyricsPanel (kinds 0 and 1) again. */
class TrackOverlayLambda(
    private val viewModel: MusicViewModel, private val subject: Any?, private val alignStart: Boolean, private val modifier: Modifier,
    private val changed: Int, private val kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = if (kind.toInt() == 2) {
        MediaUiUtils.DrawTrackCaption(viewModel, subject as Track, alignStart, modifier, composer, changed or 1)
    } else {
        MediaUiUtils.DrawLyricsPanel(viewModel, subject as LyricsState, alignStart, modifier, composer, changed or 1)
    }
}

class ListRestartLambda(private val list: ArrayList<*>, private val changed: Int, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawChipRow(list, composer, changed or 1)
}

class SectionRestartLambda(
    private val title: String?, private val list: List<*>, private val modifier: Modifier, private val clickHandler: ItemClickHandler,
    private val banner: Banner, private val changed: Int, kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawCardRail(title, list, modifier, clickHandler, banner, composer, changed or 1)
}

class IconRestartLambda(
    private val url: String?, private val pair: ValuePair, private val modifier: Modifier, private val shape: Shape, private val changed: Int, kind: Byte,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawShapedArtwork(url, pair, modifier, shape, composer, changed or 1)
}

class GridRestartLambda(private val list: ArrayList<*>, private val columns: Int, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawGroupedRows(list, columns, composer, changed or 1)
}

/** DrawItemCard (kind 0) or DrawArtwork (kind 1) again. */
class CardRestartLambda(private val first: Any?, private val second: Any?, private val size: Float, private val changed: Int, private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = if (kind.toInt() == 0) {
        MediaUiUtils.DrawItemCard(first as Item, second as Modifier, size, composer, changed or 1)
    } else {
        MediaUiUtils.DrawArtwork(first as String?, second as ValuePair, size, composer, changed or 1)
    }
}

class BannerRestartLambda(private val banner: Banner, private val changed: Int, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawBannerCard(banner, composer, changed or 1)
}

class BadgeRestartLambda(private val modifier: Modifier, private val changed: Int, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawPlayingBadge(modifier, composer, changed or 1)
}

class RowRestartLambda(private val spacing: Float, private val content: Function2<Any?, Any?, Any?>, private val changed: Int, private val defaults: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = MediaUiUtils.DrawCardRow(spacing, content, composer, changed or 1, defaults)
}

/** DrawPulsingPhoto (kind 6) or DrawCaptionText (kind 5) again; the two call sites order the arguments differently. */
class TwoArgLambda private constructor(private val kind: Byte, private val changed: Int, private val first: Any?, private val second: Any?, unused: Unit) :
    (Composer, Int) -> Unit {
    constructor(kind: Byte, changed: Int, first: Any?, second: Any?) : this(kind, changed, first, second, Unit)
    constructor(first: Any?, second: Any?, changed: Int, kind: Byte) : this(kind, changed, first, second, Unit)

    override fun invoke(composer: Composer, flags: Int) = if (kind.toInt() == 6) {
        MediaUiUtils.DrawPulsingPhoto(first as Status, second as ValuePair, composer, changed or 1)
    } else {
        MediaUiUtils.DrawCaptionText(first as String, second as Modifier, composer, changed or 1)
    }
}

/** DrawScreensaver (kind 21) or DrawTitleText (kind 18) again. */
class PairRestartLambda(private val kind: Byte, private val changed: Int, private val first: Any?, private val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = if (kind.toInt() == 21) {
        MediaUiUtils.DrawScreensaver(first as MusicViewModel, second as IdleState, composer, changed or 1)
    } else {
        MediaUiUtils.DrawTitleText(first as String, second as Modifier, composer, changed or 1)
    }
}

/** The title a card shows for a track: its title with the version. */
fun Layouts.trackTitle(track: Track, composer: Composer): String = track.title()

object UiKit {
    /** The modifier that gives a grid's first card the initial focus (none is provided here). */
    @JvmField val FIRST_FOCUS_LOCAL = LocalProvidable({ null }, 1.toByte())
}
