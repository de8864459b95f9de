// The pieces MusicUtilKt.kt's composables build: the track list's item keys and rows
// (addTrackItems, TrackRowActions), the Play and Shuffle actions (PlayShuffleActions), their restart
// blocks, and the component library under the name those composables call it by.
package unnamed

/** How a track row is drawn. */
enum class RowStyle { DEFAULT }

/** What the row's trailing slot draws (nothing by default). */
fun interface SlotContent {
    fun render(composer: Composer, changed: Int)
}

object DefaultSlots {
    @JvmField val NONE = SlotContent { _, _ -> }
}

/** The focus holder a row shares with the list around it (the indicator's bounds). */
typealias FocusState = BoundsHolder

/** A click handler that the component library's Action-typed slots accept. */
class CallbackAction(private val callback: Callback) : Action {
    override fun invoke() {
        callback.invoke(null)
    }
}

/**
 * The component library as MusicUtilKt's composables call it: its Callback-typed handlers go to the
 * library's Action-typed slots.
 */
object TvComponents {
    @JvmField val localFocusState = LocalProvidable({ FocusState() }, 1.toByte())

    /** A primary chip: textChip with the icon in the counter slot. */
    fun primaryButton(text: String, onClick: Callback, modifier: Modifier?, icon: Int, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        ComponentLibrary.textChip(text, CallbackAction(onClick), modifier, icon, enabled, composer, changed, defaults)

    fun secondaryButton(text: String, onClick: Callback, modifier: Modifier?, icon: Int, enabled: Boolean, primary: Boolean, composer: Composer, changed: Int, defaults: Int) =
        ComponentLibrary.chipWithIcon(text, CallbackAction(onClick), modifier, icon, enabled, primary, composer, changed, defaults)

    fun clickableSurface(
        onClick: Callback, modifier: Modifier?, onLongClick: Callback?, showBorder: Boolean, shape: Shape?, containerColor: Long, contentColor: Long,
        scale: Float, lifted: Boolean, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = ComponentLibrary.animatedSurface(
        CallbackAction(onClick), modifier, onLongClick?.let { CallbackAction(it) }, showBorder, shape, containerColor, contentColor, scale, lifted, content,
        composer, changed, defaults,
    )

    fun iconButton(icon: Int, onClick: Callback, modifier: Modifier?, tint: Long, size: Float, iconSize: Float, filled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        ComponentLibrary.iconStep(icon, CallbackAction(onClick), modifier, tint, size, iconSize, filled, composer, changed, defaults)
}

/** Play (kind 0) or shuffle-play (kind 1) the list. */
class TrackListAction(private val kind: Byte, private val viewModel: MusicViewModel, private val tracks: List<*>) : Callback {
    override fun invoke(arg: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val list = tracks as List<Track>
        if (kind.toInt() == 0) viewModel.queueTracks(list, 0, true) else viewModel.queueTracks(list.shuffled(), 0, true)
        return Unit
    }
}

/** A call with its argument bound: kind 14 calls the handler with the row's track; kind 0 answers the new query whatever the old one was. */
class BoundCall(private val first: Any?, private val second: Any?, private val kind: Byte) : Callback {
    override fun invoke(arg: Any?): Any? = if (kind.toInt() == 14) (second as Callback).invoke(first) else second
}

/** MutableStateFlow.update for a Compose state: the value becomes what [function] makes of it. */
@Suppress("UNCHECKED_CAST")
fun <T> androidx.compose.runtime.MutableState<T>.update(function: (Any?) -> Any?) {
    value = function(value) as T
}

/** A row's focus listener: the indicator follows the focused row; the views draw no indicator. */
class FocusLambda(private val state: FocusState, kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(focus: Any?): Any? = Unit
}

private fun callback(block: () -> Unit): Callback = object : Callback {
    override fun invoke(arg: Any?): Any? = block()
}

class ItemKeyPrefix(@JvmField val prefix: String)

/** An item's key: the prefix and the track's id (kind 12). */
class TrackKeyLambda(private val prefix: ItemKeyPrefix, private val tracks: List<*>, kind: Byte) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = prefix.prefix + ":" + (tracks[index] as Track).id
}

class ContentTypeLambda(private val tracks: List<*>, kind: Byte) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = "track"
}

/**
 * One track row of addTrackItems: a click plays the list from the row, the heart likes or unlikes,
 * the ellipsis (or a long click) opens the track's overlay.
 */
class TrackItemContent(
    private val tracks: List<*>, private val viewModel: MusicViewModel, private val style: RowStyle, private val artists: ArrayList<*>?,
    private val items: List<*>, private val showIndex: Boolean, private val extraArtists: ArrayList<*>?, private val playlistId: PlaylistId?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val i = index as Int
        val track = tracks[i] as Track
        val current = viewModel.playbackController.state().current
        val liked = viewModel.likes().trackIds()?.contains(track.id) == true
        @Suppress("UNCHECKED_CAST")
        val play = callback { viewModel.queueTracks(tracks as List<Track>, i, true) }
        val like = callback { viewModel.likeTrack(track, !liked) }
        val more = callback { viewModel.setOverlay(Overlay(track)) }
        TrackRowActions(i, track, current?.id == track.id, liked, style, if (showIndex) i + 1 else null, play, like, more, null, composer as Composer, 0)
        return Unit
    }
}

/** The row's content: its number, the title over the artists, and the duration. */
class TrackRowContent(
    private val number: Int?, private val style: RowStyle?, private val track: Track, private val isCurrent: Boolean,
    private val palette: Palette, private val index: Int, private val textColor: Long,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val typography = composer.consume(Locals.typography) as TextStyles
        val row = Layouts.paddingSymmetric(Layouts.fillMaxWidth(Modifier, 1f), 12f, 8f, 0)
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, RowMeasurePolicy(SpacedArrangement(12f, true, null), CoroutineKeys.CENTER_VERTICALLY))
        ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, row)
        run {
            if (number != null) Texts.text(number.toString(), Layouts.width(Modifier, 32f), palette.secondaryText, 0L, 0L, null, 0L, 0, false, 1, 0, null, typography.body, composer, 0, 0, 0)
            ColumnLayouts.column(WeightModifier(1f, true), null, ComposableLambda(-5, true, { _: Any?, c: Composer, _: Int ->
                // The primary text is the surface's content colour, which turns dark on a focused row's light container.
                Texts.text(track.title(), null, if (textColor == palette.primaryText) Colors.UNSPECIFIED else textColor, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography.body, c, 0, 0, 0)
                Texts.text(track.artistNames(), null, palette.secondaryText, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography.caption, c, 0, 0, 0)
            }), composer, 0, 0)
            val seconds = track.durationMs / 1000
            Texts.text("%d:%02d".format(seconds / 60, seconds % 60), null, palette.secondaryText, 0L, 0L, null, 0L, 0, false, 1, 0, null, typography.caption, composer, 0, 0, 0)
        }
        composer.endGroup(true)
    }
}

class TrackRowRestart(
    private val index: Int, private val track: TrackItem, private val isCurrent: Boolean, private val isLiked: Boolean, private val style: RowStyle?,
    private val number: Int?, private val onClick: Callback, private val onLike: Callback?, private val onMore: Callback, private val modifier: Modifier?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) =
        TrackRowActions(index, track, isCurrent, isLiked, style, number, onClick, onLike, onMore, modifier, composer, changed or 1)
}

class ActionsRestart(
    private val viewModel: MusicViewModel, private val tracks: List<*>, private val modifier: Modifier?, private val label: String?,
    private val focus: FocusHandle?, private val trailing: SlotContent?, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) =
        PlayShuffleActions(viewModel, tracks, modifier, label, focus, trailing, composer, changed or 1, defaults)
}

class TrendRestart(private val trend: Int, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) = TrendIndicator(trend, composer, changed or 1)
}
