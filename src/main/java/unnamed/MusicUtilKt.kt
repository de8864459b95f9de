/*
 * Provides top-level helpers for a track-list screen: composable pieces (a play/shuffle row, a
 * trend marker and a track row with like and more buttons), text-selection anchor math, set views
 * and set equality, playlist JSON parsing, error mapping, a binary search over newline-separated
 * bytes, and string lookups through the composer. The composable functions first fold their
 * arguments into change flags. They then run their body or skip it, and at the end attach a
 * restart block holding their arguments. Selection code keeps two offsets in one Long, with the
 * start in the high 32 bits and the end in the low 32. The functions keep no state of their own
 * between calls.
 */
@file:JvmName("MusicUtilKt")

package unnamed

import android.content.res.Resources
import androidx.media3.common.C
import com.google.common.base.Preconditions
import it.zaldeza.musyx.tv.R
import java.io.IOException
import java.math.RoundingMode
import java.util.Arrays
import java.util.Locale
import java.util.SortedSet
import kotlinx.serialization.json.JsonElement

/**
 * Only the range is replaced, with a new RangeValue built from its start() and end(); every other
 * field passes through the builder unchanged.
 */
fun copyWithBounds(config: ItemConfig): ItemConfig {
    val builder = config.toBuilder()
    val range = config.range
    builder.range = RangeValue(range.start(), range.end())
    return builder.build()
}

/**
 * Registers tracks.size items in the list scope, so an empty list adds no rows. Keys and content
 * types are computed per index from the same tracks list, and keyPrefix is wrapped in
 * ItemKeyPrefix so the keys of this group can be told apart from other groups in the same scope.
 */
fun addTrackItems(
    scope: ListScope,
    viewModel: MusicViewModel,
    tracks: List<*>,
    style: RowStyle = RowStyle.DEFAULT,
    artists: ArrayList<*>? = null,
    playlistId: PlaylistId? = null,
    extraArtists: ArrayList<*>? = null,
    keyPrefix: String,
    showIndex: Boolean = true
) {
    val prefix = ItemKeyPrefix(keyPrefix)
    val size = tracks.size
    val key = TrackKeyLambda(prefix, tracks, 12.toByte())
    val contentType = ContentTypeLambda(tracks, 3.toByte())
    val content = TrackItemContent(tracks, viewModel, style, artists, tracks, showIndex, extraArtists, playlistId)
    scope.items(size, key, contentType, TrackedLambda(2039820996, true, content))
}

/**
 * Picks the anchor for the handle being dragged. offset is the start offset for the start handle
 * and the end offset otherwise, and otherOffset is the opposite end. Both lazies use
 * LazyMode.NONE, so the current line and the adjusted anchor are computed only by the branches
 * that read them.
 */
fun adjustSelection(layout: SelectionLayout, info: SelectableInfo, previous: SelectionAnchor): SelectionAnchor {
    val end = info.endOffset
    val start = info.startOffset
    val isStartHandle = layout.isStartHandle
    val offset = if (isStartHandle) start else end
    val textLayout = info.layoutResult as TextLayout
    val previousOffset = info.previousOffset
    val currentLine = LazyFactory.lazyOf(LazyMode.NONE, LineOfOffset(info, offset, 1.toByte()))
    val otherOffset = if (isStartHandle) end else start
    val adjusted = LazyFactory.lazyOf(LazyMode.NONE, AdjustedAnchor(info, offset, otherOffset, layout, currentLine))
    // An anchor from another selectable goes straight to the adjusted anchor, without the line
    // and word checks below.
    if (previous.selectableId != info.selectableId) {
        return adjusted.value as SelectionAnchor
    }
    // An unmoved handle returns the previous anchor unchanged, which saves any layout queries.
    if (offset == previousOffset) {
        return previous
    }
    // A move onto a different line than the previous offset's line always snaps to the adjusted
    // anchor.
    val previousLine = textLayout.paragraphs.lineIndex(previousOffset)
    if ((currentLine.value as Number).toInt() != previousLine) {
        return adjusted.value as SelectionAnchor
    }
    val anchorOffset = previous.offset
    val word = textLayout.wordBoundary(anchorOffset)
    // A previousOffset of -1 skips the direction test and goes straight to the word-edge test
    // below.
    if (previousOffset != -1) {
        if (offset == previousOffset) {
            return info.anchorAt(offset)
        }
        // Equal start and end give COLLAPSED, which counts as not crossed in the test below.
        val status = if (start < end) CrossStatus.NOT_CROSSED else if (start > end) CrossStatus.CROSSED else CrossStatus.COLLAPSED
        val crossed = status == CrossStatus.CROSSED
        // Moving back over the previous handle keeps the raw offset
        if (if (isStartHandle xor crossed) offset >= previousOffset else offset <= previousOffset) {
            return info.anchorAt(offset)
        }
    }
    // The word boundary holds its start in the high 32 bits and its end in the low 32. For
    // example, in "hello world" at offset 7 the boundary is (6, 11); a previous anchor at 8
    // matches neither edge, so the raw offset is used, while an anchor at 6 or 11 falls through to
    // the adjusted anchor.
    if (anchorOffset != (word shr 32).toInt() && anchorOffset != (word and 0xffffffffL).toInt()) {
        return info.anchorAt(offset)
    }
    return adjusted.value as SelectionAnchor
}

/**
 * Draws a full-width row holding Play and Shuffle buttons, the trailing slot, and an optional
 * label. Bits 8, 0x10 and 0x20 of defaults mark label, focusTarget and trailing as omitted. Each
 * parameter gets its own field in flags, where the higher value records that the composer saw a
 * change.
 */
fun PlayShuffleActions(
    viewModel: MusicViewModel,
    tracks: List<*>,
    modifier: UiModifier?,
    label: String?,
    focusTarget: FocusHandle?,
    trailing: SlotContent?,
    composer: UiComposer,
    changed: Int,
    defaults: Int
) {
    var modifierOut = modifier
    composer.startRestartGroup(-471799293)
    // Here the viewModel field gets 4 when changed and 2 when not, and the tracks field gets 32 or
    // 16. The modifier bits are always set as unchanged by OR-ing in 0x180.
    val baseFlags = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or (if (composer.changed(tracks)) 32 else 16)
    val withModifier = baseFlags or 0x180
    val labelDefault = defaults and 8
    var labelText = label
    var flags = if (labelDefault != 0) {
        baseFlags or 0xd80
    } else {
        withModifier or (if (composer.changed(label)) 2048 else 1024)
    }
    val focusDefault = defaults and 0x10
    var focus = focusTarget
    flags = if (focusDefault != 0) {
        flags or 0x6000
    } else {
        flags or (if (composer.changed(focusTarget)) 16384 else 8192)
    }
    val trailingDefault = defaults and 0x20
    var trailingContent = trailing
    if (trailingDefault != 0) {
        flags = flags or 0x30000
    } else if ((changed and 0x30000) == 0) {
        // A trailing state already encoded by the caller in changed is kept, and the composer is
        // asked only when those bits are zero.
        flags = flags or (if (composer.changedInstance(trailing)) 131072 else 65536)
    }
    // The body runs when the composer demands it or when the masked flags differ from the
    // all-unchanged pattern; otherwise the whole group is skipped.
    if (composer.shouldExecute(flags and 1, (flags and 0x12493) != 74898)) {
        // Omitted parameters get their defaults only inside the executing branch: "" for the
        // label, null for focus and DefaultSlots.NONE for the trailing slot.
        if (labelDefault != 0) {
            labelText = ""
        }
        if (focusDefault != 0) {
            focus = null
        }
        if (trailingDefault != 0) {
            trailingContent = DefaultSlots.NONE
        }
        val dimens = composer.consume(ThemeLocals.dimens) as Dimens
        val base = EmptyModifier.INSTANCE
        val fullWidth = Sizing.fillMaxWidth(base, 1.0f)
        val rowModifier = Sizing.paddingSymmetric(fullWidth, 48.0f, 0.0f, 2)
        val policy = RowPolicies.of(SpacedArrangement(12.0f, true, CommonOps(3.toByte())), LayoutNodes.centerVertically, composer, 48)
        val keyHash = composer.compoundKeyHash
        // Folds the 64-bit compound key hash into an Int by XOR-ing its halves.
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
        // A node is created on first insertion and reused afterwards. Policy, locals, key hash and
        // modifier are then applied in this order before any child is emitted.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode()
        } else {
            composer.useNode()
        }
        NodeOps.apply(LayoutNodes.setPolicy, composer, policy)
        NodeOps.apply(LayoutNodes.setLocals, composer, locals)
        NodeOps.apply(LayoutNodes.setKeyHash, composer, hash)
        NodeOps.updateHash(composer)
        NodeOps.apply(LayoutNodes.setModifier, composer, materialized)
        val play = getStringRes(R.string.action_play, composer)
        // Both buttons are enabled only when tracks is non-empty.
        val nonEmpty = !tracks.isEmpty()
        val playModifier = FocusModifiers.focusRequester(base, focus)
        val viewModelFlags = flags and 0xe
        // The play callback is rebuilt when viewModel or tracks changed, or when no remembered
        // value exists yet, so a click always uses the current list.
        val viewModelChanged = if (viewModelFlags != 4 && !composer.changedInstance(viewModel)) 0 else 1
        val tracksFlags = flags and 0x70
        val playChanged = viewModelChanged or (if (tracksFlags != 32) 0 else 1)
        var playAction = composer.rememberedValue()
        val empty = RememberSlots.EMPTY
        if (playChanged != 0 || playAction === empty) {
            playAction = TrackListAction(0.toByte(), viewModel, tracks)
            composer.updateRememberedValue(playAction)
        }
        TvComponents.primaryButton(play, playAction as Callback, playModifier, R.drawable.ic_play_fill, nonEmpty, composer, 0, 0)
        val shuffle = getStringRes(R.string.action_shuffle, composer)
        // The shuffle callback follows the same rebuild rule as play but occupies its own
        // remembered slot, which is read right after play's.
        val shuffleChanged = (if (viewModelFlags != 4 && !composer.changedInstance(viewModel)) 0 else 1) or (if (tracksFlags != 32) 0 else 1)
        var shuffleAction = composer.rememberedValue()
        if (shuffleChanged != 0 || shuffleAction === empty) {
            shuffleAction = TrackListAction(1.toByte(), viewModel, tracks)
            composer.updateRememberedValue(shuffleAction)
        }
        TvComponents.secondaryButton(shuffle, shuffleAction as Callback, null, R.drawable.ic_shuffle, !tracks.isEmpty(), false, composer, 0, 36)
        trailingContent!!.render(composer, (flags shr 15) and 0xe)
        // Each branch opens a replace group with a different key, so the slot layout differs
        // between the labelled and unlabelled forms.
        if (labelText!!.length > 0) {
            composer.startReplaceGroup(-1033348951)
            val style = (composer.consume(ThemeLocals.typography) as TextStyles).label
            val color = (composer.consume(ThemeLocals.colors) as Palette).secondaryText
            val labelModifier = Sizing.paddingEdges(base, 8.0f, 0.0f, 0.0f, 14)
            modifierOut = base
            Texts.text(labelText, labelModifier, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, composer, (flags shr 9) and 0xe, 0, 65528)
            composer.endGroup(false)
        } else {
            modifierOut = base
            composer.startReplaceGroup(-1033221789)
            composer.endGroup(false)
        }
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns null when no restart is needed. Otherwise the stored block replays
    // this call with the resolved defaults and the original changed and defaults.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = ActionsRestart(viewModel, tracks, modifierOut, labelText, focus, trailingContent, changed, defaults)
    }
}

/**
 * Draws a single 18-unit glyph for the sign of trend. For example, 3 gives "▲" in
 * palette.positive, -1 gives "▼" in palette.negative, and 0 gives "–" in palette.secondaryText.
 */
fun TrendIndicator(trend: Int, composer: UiComposer, changed: Int) {
    composer.startRestartGroup(-1477742576)
    val flags = changed or (if (composer.changedInt(trend)) 4 else 2)
    // Only trend is tracked, so an unchanged trend with no forced run skips the whole body.
    if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
        val palette = composer.consume(ThemeLocals.colors) as Palette
        val marker = if (trend > 0) {
            Tuple("\u25b2", ColorValue(palette.positive))
        } else if (trend < 0) {
            Tuple("\u25bc", ColorValue(palette.negative))
        } else {
            Tuple("\u2013", ColorValue(palette.secondaryText))
        }
        val symbol = marker.first as String
        val color = (marker.second as ColorValue).value
        val style = (composer.consume(ThemeLocals.typography) as TextStyles).caption
        Texts.text(symbol, Sizing.size(EmptyModifier.INSTANCE, 18.0f), color, 0L, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65016)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = TrendRestart(trend, changed)
    }
}

/**
 * Renders one track row: a clickable surface that fills the free width, an optional like button
 * and a more button. Each of the ten parameters gets a two-bit field in flags, and a field the
 * caller already filled in changed is not asked about again.
 */
fun TrackRowActions(
    index: Int,
    track: TrackItem,
    isCurrent: Boolean,
    isLiked: Boolean,
    style: RowStyle?,
    number: Int?,
    onClick: Callback,
    onLike: Callback?,
    onMore: Callback,
    modifier: UiModifier?,
    composer: UiComposer,
    changed: Int
) {
    composer.startRestartGroup(2047303883)
    var flags = if ((changed and 6) == 0) {
        (if (composer.changedInt(index)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // Bit 0x40 of changed chooses an instance comparison for track instead of an equality
        // comparison.
        flags = flags or (if (if ((changed and 0x40) == 0) composer.changed(track) else composer.changedInstance(track)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (composer.changedBoolean(isCurrent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (composer.changedBoolean(isLiked)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or (if (composer.changed(style)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        flags = flags or (if (composer.changed(number)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        flags = flags or (if (composer.changedInstance(onClick)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        flags = flags or (if (composer.changedInstance(onLike)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        flags = flags or (if (composer.changedInstance(onMore)) 67108864 else 33554432)
    }
    val allFlags = if ((changed and 0x30000000) == 0) flags or (if (composer.changed(modifier)) 536870912 else 268435456) else flags
    if (composer.shouldExecute(allFlags and 1, (allFlags and 0x12492493) != 306783378)) {
        val palette = composer.consume(ThemeLocals.colors) as Palette
        val dimens = composer.consume(ThemeLocals.dimens) as Dimens
        // Unavailable tracks always use secondaryText, even when current. Otherwise the current
        // track uses accent and other tracks use primaryText.
        val textColor = if (!track.isAvailable) palette.secondaryText else if (isCurrent) palette.accent else palette.primaryText
        // The row's FocusState is created once and kept across recompositions, because it is only
        // built when the slot is empty.
        var remembered = composer.rememberedValue()
        val empty = RememberSlots.EMPTY
        if (remembered === empty) {
            remembered = FocusState()
            composer.updateRememberedValue(remembered)
        }
        val rowFocus = remembered as FocusState
        // sharedFocus is read from TvComponents.localFocusState, so every row under the same
        // provider reports to the same object.
        val sharedFocus = composer.consume(TvComponents.localFocusState) as FocusState
        val fullWidth = Sizing.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)
        val padded = Sizing.paddingSymmetric(fullWidth, 36.0f, 0.0f, 2)
        var rowFocusCallback = composer.rememberedValue()
        if (rowFocusCallback === empty) {
            rowFocusCallback = FocusLambda(rowFocus, 4.toByte())
            composer.updateRememberedValue(rowFocusCallback)
        }
        // The row is made a focus group, and its focus changes go to a callback on the row's own
        // FocusState.
        val rowModifier = FocusModifiers.focusGroup(ModifierExt.onFocusChange(padded, rowFocusCallback as Function1<Any?, Any?>))
        val policy = RowPolicies.of(SpacedArrangement(6.0f, true, CommonOps(3.toByte())), LayoutNodes.centerVertically, composer, 54)
        val keyHash = composer.compoundKeyHash
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode()
        } else {
            composer.useNode()
        }
        NodeOps.apply(LayoutNodes.setPolicy, composer, policy)
        NodeOps.apply(LayoutNodes.setLocals, composer, locals)
        NodeOps.apply(LayoutNodes.setKeyHash, composer, hash)
        NodeOps.updateHash(composer)
        NodeOps.apply(LayoutNodes.setModifier, composer, materialized)
        // The caller's modifier gets the row's focus requester, so the row's FocusState can move
        // focus to the surface.
        val surfaceBase = FocusModifiers.focusRequester(modifier, rowFocus)
        val sharedChanged = composer.changed(sharedFocus)
        var sharedCallback = composer.rememberedValue()
        // This callback is rebuilt whenever the shared FocusState instance changes, so it never
        // reports to a stale one.
        if (sharedChanged || sharedCallback === empty) {
            sharedCallback = FocusLambda(sharedFocus, 5.toByte())
            composer.updateRememberedValue(sharedCallback)
        }
        // A weight of 1 with fill lets the surface take whatever width the icon buttons leave.
        val surfaceModifier = ModifierExt.onFocusChange(surfaceBase, sharedCallback as Function1<Any?, Any?>).then(WeightModifier(1.0f, true))
        // The click action is rebuilt when the track field or the onClick field shows a change. It
        // binds the current track to onClick.
        val clickChanged = (if ((allFlags and 0x70) != 32 && ((allFlags and 0x40) == 0 || !composer.changedInstance(track))) 0 else 1) or
            (if ((allFlags and 0x380000) == 1048576) 1 else 0)
        var clickAction = composer.rememberedValue()
        if (clickChanged != 0 || clickAction === empty) {
            clickAction = BoundCall(track, onClick, 14.toByte())
            composer.updateRememberedValue(clickAction)
        }
        val content = ComposableLambda.remember(716956118, TrackRowContent(number, style, track, isCurrent, palette, index, textColor), composer)
        // Shifting by 18, and by 21 below, moves the change bits of the later parameters into the
        // positions that the called components read.
        val shifted = allFlags shr 18
        TvComponents.clickableSurface(clickAction as Callback, surfaceModifier, onMore, false, null, 0L, 0L, 0.0f, false, content, composer, (shifted and 0x380) or 0x30000000, 504)
        // The like button appears only when onLike is non-null. Liked rows show a filled heart in
        // palette.negative, and others show an outline in secondaryText at half alpha.
        if (onLike != null) {
            composer.startReplaceGroup(-1191540120)
            val resId = if (isLiked) R.drawable.ic_heart_fill else R.drawable.ic_heart
            val tint = if (isLiked) palette.negative else ColorValue.withAlpha(0.5f, palette.secondaryText)
            TvComponents.iconButton(resId, onLike, null, tint, 0.0f, 0.0f, false, composer, shifted and 0x70, 116)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1191314285)
            composer.endGroup(false)
        }
        TvComponents.iconButton(R.drawable.ic_ellipsis, onMore, null, 0L, 0.0f, 0.0f, false, composer, (allFlags shr 21) and 0x70, 124)
        composer.endGroup(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.block = TrackRowRestart(index, track, isCurrent, isLiked, style, number, onClick, onLike, onMore, modifier, changed)
    }
}

/**
 * Both ends use one crossed flag, taken from the layout's cross status, so they expand in matching
 * directions.
 */
fun computeSelectionRange(layout: SelectionLayout, adjustment: Adjustment): TextSelection {
    val status = layout.crossStatus()
    val info = layout.currentInfo as SelectableInfo
    val crossed = status == CrossStatus.CROSSED
    val start = resolveOffset(info, crossed, true, adjustment)
    val end = resolveOffset(info, crossed, false, adjustment)
    return TextSelection(start, end, crossed)
}

/**
 * Expands the start or end offset to a boundary range, then chooses one edge. Adjustment kind 12
 * builds the range from StringBoundaries before and after the offset in the raw text; every other
 * kind uses the layout's word boundary.
 */
fun resolveOffset(info: SelectableInfo, crossed: Boolean, isStart: Boolean, adjustment: Adjustment): SelectionAnchor {
    val offset = if (isStart) info.startOffset else info.endOffset
    val range = when (adjustment.kind) {
        12 -> {
            val text = (info.layoutResult as TextLayout).input.text.value
            RangePacker.pack(StringBoundaries.before(text, offset), StringBoundaries.after(text, offset))
        }
        else -> (info.layoutResult as TextLayout).wordBoundary(offset)
    }
    // The high half (range start) is chosen when crossed differs from isStart. For example, with a
    // range of (6, 11) and no crossing, the start handle gets 6 and the end handle gets 11, so the
    // selection grows outward; crossing swaps the two.
    val edge = if (crossed xor isStart) range shr 32 else range and 0xffffffffL
    return info.anchorAt(edge.toInt())
}

/**
 * Loops over pointer events until one has a bit of 0x42 set in its flags and all its changes are
 * settled. It then returns the event's first change, and it suspends for as long as no such event
 * arrives.
 */
suspend fun collectFirstItem(scope: PointerScope): Any? {
    while (true) {
        val event = PointerEvents.awaitEvent(scope) as PointerEventData
        val changes = event.changes
        if ((event.flags and 0x42) != 0) {
            val size = changes.size
            var allSettled = true
            var index = 0
            while (index < size) {
                if (!NodeOps.isSettled(changes[index] as PointerChange)) {
                    allSettled = false
                    break
                }
                index++
            }
            if (allSettled) {
                return changes[0]
            }
        }
    }
}

// Binary search over newline-separated entries, matching the labels joined with '.'
fun findMatchingLine(bytes: ByteSequence, labels: Array<ByteSequence>, labelIndex: Int): String? {
    // Lines must be sorted by unsigned byte value, and every entry, including the last, must end
    // in byte 10, because the scan forward below stops only at a newline.
    var high = bytes.size()
    var low = 0
    while (low < high) {
        var mid = (low + high) / 2
        // Walks back from the midpoint to the newline before it, or to -1 at the start of the
        // data, so start is always the first byte of a line.
        while (mid > -1 && bytes.byteAt(mid) != 10.toByte()) {
            mid--
        }
        val start = mid + 1
        var length = 1
        var end: Int
        while (true) {
            end = start + length
            if (bytes.byteAt(end) == 10.toByte()) {
                break
            }
            length++
        }
        val lineLength = end - start
        var currentLabel = labelIndex
        var expectDot = false
        var labelByte = 0
        var lineByte = 0
        var compare: Int
        // Compares the labels from labelIndex onward against the line byte by byte, treating the
        // bytes as unsigned. Between labels it compares a '.' (46) against the line.
        while (true) {
            val labelValue: Int
            if (expectDot) {
                labelValue = 46
                expectDot = false
            } else {
                labelValue = labels[currentLabel].byteAt(labelByte).toInt() and 0xff
            }
            val lineValue = bytes.byteAt(start + lineByte).toInt() and 0xff
            compare = labelValue - lineValue
            if (compare != 0) {
                break
            }
            lineByte++
            labelByte++
            if (lineByte == lineLength) {
                break
            }
            if (labels[currentLabel].size() != labelByte) {
                continue
            }
            if (currentLabel == labels.size - 1) {
                break
            }
            // labelByte is set to -1 because the dot step increments it, which leaves it at 0 for
            // the first byte of the next label.
            currentLabel++
            labelByte = -1
            expectDot = true
        }
        // A positive difference means the target sorts after this line, so the search continues
        // past its newline; a negative one goes to high = mid below.
        if (compare >= 0) {
            if (compare > 0) {
                low = end + 1
                continue
            }
            // On a matching prefix the remaining lengths decide the result. For example, with
            // labels ["b", "c"] and line "b.c", all three bytes match, both remainders are 0, and
            // "b.c" is returned. A longer target searches right, and a shorter one searches left.
            val lineRemaining = lineLength - lineByte
            var labelRemaining = labels[currentLabel].size() - labelByte
            currentLabel++
            while (currentLabel < labels.size) {
                labelRemaining += labels[currentLabel].size()
                currentLabel++
            }
            if (labelRemaining >= lineRemaining) {
                if (labelRemaining <= lineRemaining) {
                    return bytes.slice(start, lineLength + start).decode(TextCharsets.UTF8)
                }
                low = end + 1
                continue
            }
        }
        // mid is the newline before the current line, or -1, so every line from this one onward
        // leaves the range.
        high = mid
    }
    return null
}

/**
 * Keeps the anchor's selectableId and takes a new offset, with the text direction read from the
 * layout at that offset.
 */
fun copyAtOffset(anchor: SelectionAnchor, info: SelectableInfo, offset: Int): SelectionAnchor {
    val direction = (info.layoutResult as TextLayout).directionAt(offset)
    val selectableId = anchor.selectableId
    return SelectionAnchor(direction, offset, selectableId)
}

/**
 * Zero passes the check; only negative values throw, and the message names the argument and its
 * value.
 */
fun requireNonNegative(value: Long, name: String) {
    if (value >= 0L) {
        return
    }
    throw IllegalArgumentException("$name ($value) must be >= 0")
}

fun checkRoundingExact(condition: Boolean) {
    if (condition) {
        return
    }
    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
}

/**
 * Computes byteCount × 8,000,000 ÷ durationUs with half-up rounding. For example, 1,000 bytes over
 * 1,000,000 gives 8,000. A non-positive input, a zero result or a result above Int.MAX_VALUE
 * returns C.RATE_UNSET_INT.
 */
fun safeDivideClamped(byteCount: Long, durationUs: Long): Int {
    if (byteCount > 0L && durationUs > 0L) {
        val scaled = ScaleMath.scale(byteCount, 8000000L, durationUs, RoundingMode.HALF_UP)
        if (scaled > 0L && scaled <= Int.MAX_VALUE) {
            return scaled.toInt()
        }
    }
    return C.RATE_UNSET_INT
}

/**
 * Two identical references, including two nulls, are equal. Otherwise other must be a Set with the
 * same size whose elements are all in set. A NullPointerException or ClassCastException, including
 * the one from set!! on a null set, gives false.
 */
fun isSetEqual(set: Set<*>?, other: Any?): Boolean {
    if (set !== other) {
        if (other is Set<*>) {
            try {
                @Suppress("UNCHECKED_CAST")
                if (set!!.size == other.size && (set as Set<Any?>).containsAll(other)) {
                    return true
                }
            } catch (e: NullPointerException) {
            } catch (e: ClassCastException) {
            }
        }
        return false
    }
    return true
}

/**
 * When set is already a FilteredSet, its filter and the new one are combined with AllOfFilter over
 * the unfiltered set, so repeated calls never nest views. Sorted input keeps a sorted view.
 */
fun withFilter(set: Set<*>, filter: ElementFilter): FilteredSet {
    if (set is SortedSet<*>) {
        if (set is FilteredSet) {
            val combined = AllOfFilter(Arrays.asList(set.filter, filter))
            val unfiltered = set.unfiltered as SortedSet<*>
            return FilteredSortedSet(unfiltered, combined)
        }
        return FilteredSortedSet(set, filter)
    }
    if (set is FilteredSet) {
        val combined = AllOfFilter(Arrays.asList(set.filter, filter))
        val unfiltered = set.unfiltered as Set<*>
        return FilteredSet(unfiltered, combined)
    }
    return FilteredSet(set, filter)
}

/**
 * Returns null when neither node.uid nor owner.uid is a number, or when kind is missing. The id
 * combines the owner uid and kind.
 */
fun parsePlaylist(node: JsonElement?): Playlist? {
    val owner = JsonAccess.get(node, "owner")
    val uid = JsonAccess.asLong(JsonAccess.get(node, "uid"))
    val ownerUid: Long
    if (uid != null) {
        ownerUid = uid
    } else {
        val fallbackUid = JsonAccess.asLong(JsonAccess.get(owner, "uid")) ?: return null
        ownerUid = fallbackUid
    }
    val kind = JsonAccess.asLong(JsonAccess.get(node, "kind")) ?: return null
    val cover = JsonAccess.get(node, "cover")
    val id = PlaylistId(ownerUid, kind)
    // Missing fields get fallbacks: the title falls back to "Untitled playlist", and the owner
    // name falls back to owner.login and then to "".
    val title = JsonAccess.asString(JsonAccess.get(node, "title")) ?: "Untitled playlist"
    var ownerName = JsonAccess.asString(JsonAccess.get(owner, "name"))
    if (ownerName == null) {
        ownerName = JsonAccess.asString(JsonAccess.get(owner, "login"))
        if (ownerName == null) {
            ownerName = ""
        }
    }
    val trackCount = JsonAccess.asLong(JsonAccess.get(node, "trackCount")) ?: 0L
    // Negative counts and durations are clamped to 0.
    val count = (if (trackCount < 0L) 0L else trackCount).toInt()
    val duration = JsonAccess.asLong(JsonAccess.get(node, "durationMs")) ?: 0L
    val durationMs = if (duration < 0L) 0L else duration
    // Only the exact string "public" marks a playlist as public; a missing or different visibility
    // is not public.
    val isPublic = JsonAccess.asString(JsonAccess.get(node, "visibility")) == "public"
    // The cover comes from cover.uri, then the first entry of cover.itemsUri, then node.ogImage,
    // and it stays null if all three are missing.
    var coverUri = JsonAccess.asString(JsonAccess.get(cover, "uri"))
    if (coverUri == null) {
        coverUri = JsonAccess.stringList(cover, "itemsUri").firstOrNull() as String?
        if (coverUri == null) {
            coverUri = JsonAccess.asString(JsonAccess.get(node, "ogImage"))
        }
    }
    return Playlist(id, title, ownerName, count, durationMs, isPublic, coverUri)
}

/**
 * Matching ignores case because of the Locale.ROOT lowercasing, and the checks run in order. For
 * example, "Token EXPIRED, access denied" gives ExpiredError because expiry is tested before
 * "denied". The Unauthorized and Generic messages keep the original text.
 */
fun mapErrorMessage(message: String): ApiError {
    val normalized = message.lowercase(Locale.ROOT)
    if (!normalized.contains("expired") && !normalized.contains("timed out")) {
        if (normalized.contains("denied")) {
            return DeclinedError("sign-in was declined")
        }
        if (!normalized.contains("invalid_grant") && !normalized.contains("bad refresh")) {
            return GenericApiError("api: " + message)
        }
        return UnauthorizedError("unauthorized: " + message)
    }
    return ExpiredError()
}

/**
 * Adds up the elements' hash codes, with null counting as 0, so the result does not depend on
 * iteration order; Int addition wraps on overflow.
 */
fun setHashCode(set: Set<*>): Int {
    var hash = 0
    for (element in set) {
        // Double inversion keeps the sum within int range as in the set contract
        hash = (hash + (element?.hashCode() ?: 0)).inv().inv()
    }
    return hash
}

fun unionOf(first: Set<*>?, second: SetView?): UnionSet {
    // Both arguments must be non-null; the check messages name them "set1" and "set2".
    Preconditions.checkNotNull(first, "set1")
    Preconditions.checkNotNull(second, "set2")
    return UnionSet(first, second)
}

fun notifyFocusedRect(
    value: TextFieldState,
    delegate: TextDelegate,
    layout: TextLayout,
    coordinates: LayoutCoords,
    session: InputSession,
    hasFocus: Boolean,
    offsetMap: OffsetMap
) {
    // Reports the caret rectangle to the input session only while the field has focus.
    if (!hasFocus) {
        return
    }
    // The selection start is mapped into transformed-text coordinates before it is measured.
    var offset = offsetMap.toTransformed(TextRanges.startOf(value.selection))
    val rect: Bounds
    if (offset < layout.input.text.value.length) {
        rect = layout.cursorRect(offset)
    } else if (offset != 0) {
        offset--
        rect = layout.cursorRect(offset)
    } else {
        // With empty text, a rectangle 1 wide is built whose height is the low 32 bits of the
        // measured size.
        val size = TextMeasure.computeSize(delegate.style as TextStyleSpec, delegate.density as DensityInfo, delegate.fontLoader as FontLoader)
        rect = Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
    }
    val top = rect.top
    val left = rect.left
    // The top-left corner is packed with the x bits high and the y bits low, converted to window
    // coordinates, and unpacked again.
    val origin = coordinates.toWindow((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
    val x = Float.fromBits((origin shr 32).toInt())
    val y = Float.fromBits((origin and 0xffffffffL).toInt())
    val packedOrigin = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
    val width = rect.right - left
    val height = rect.bottom - top
    val focusRect = Rects.fromOffsetSize(packedOrigin, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
    // Only the session that is still current in the service gets the rectangle.
    if ((session.service.current.get() as InputSession?) == session) {
        session.client.notifyFocusedRect(focusRect)
    }
}

/**
 * An ApiError is returned unchanged. An IOException becomes a NetworkError, and anything else
 * becomes a GenericApiError; both fall back to the class's simple name when there is no message.
 */
fun mapThrowable(error: Throwable): ApiError {
    if (error is ApiError) {
        return error
    }
    if (error is IOException) {
        val message = error.message
        val text = "network: " + (message ?: error.javaClass.simpleName)
        return NetworkError(text)
    }
    val message = error.message
    val text = "api: " + (message ?: error.javaClass.simpleName)
    return GenericApiError(text)
}

/**
 * The query state is updated before SearchRoute is opened.
 */
fun updateQuery(viewModel: MusicViewModel, query: String) {
    val state = viewModel.queryState
    state.update(BoundCall(state, query, 0.toByte()))
    viewModel.navigate(SearchRoute)
}

/**
 * Reads Resources from AndroidLocals.resources and spreads args into the quantity-string format.
 */
fun getPluralString(resId: Int, quantity: Int, args: Array<Any?>, composer: UiComposer): String {
    val resources = composer.consume(AndroidLocals.resources) as Resources
    return resources.getQuantityString(resId, quantity, *args)
}

/**
 * Indexes relative to the top frame's slots: base = top − slotCount of the last frame. For
 * example, with top 20 and slotCount 5, index 2 writes slot 17. At least one frame must exist.
 */
fun setSlotValue(writer: SlotWriter, index: Int, value: Any?) {
    writer.slots[writer.top - writer.frames[writer.frameCount - 1].slotCount + index] = value
}

/**
 * Both writes use the same base, taken from the topmost frame.
 */
fun setTwoSlotValues(writer: SlotWriter, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
    val base = writer.top - writer.frames[writer.frameCount - 1].slotCount
    val slots = writer.slots
    slots[index + base] = value
    slots[base + otherIndex] = otherValue
}

/**
 * Wraps the callback in a SuspendBlock with no second argument before handing it to FlowWrapper.
 */
fun Callback.wrapAsFlow(): FlowWrapper {
    val block = SuspendBlock(this, null)
    return FlowWrapper(block, 29.toByte())
}

/**
 * Resources come from AndroidLocals.resources through the composer.
 */
fun getStringRes(resId: Int, composer: UiComposer): String {
    return (composer.consume(AndroidLocals.resources) as Resources).getString(resId)
}

/**
 * args are spread into the format string.
 */
fun getFormattedString(resId: Int, args: Array<Any?>, composer: UiComposer): String {
    val resources = composer.consume(AndroidLocals.resources) as Resources
    return resources.getString(resId, *args)
}

/** getStringRes and getFormattedString under the name MusicPlayerUi calls them by. */
fun stringResource(resId: Int, composer: UiComposer): String = getStringRes(resId, composer)

/**
 * Same forwarding as above for the formatted overload.
 */
fun stringResource(resId: Int, args: Array<Any?>, composer: UiComposer): String = getFormattedString(resId, args, composer)
