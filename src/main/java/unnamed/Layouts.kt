// Stands in for the Compose UI runtime: the layout modifiers (padding, size, fill, weight) as
// element data; ModifierViews turns them into view padding and layout parameters. Sizes are dp.
package unnamed

import it.zaldeza.musyx.tv.R

object Layouts {
    @JvmField val FILL_MAX_SIZE = FillElement(1f, 1f)

    /** A position or length as the player shows it: "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return if (seconds < 3600) String.format("%d:%02d", seconds / 60, seconds % 60)
        else String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** The player's line under the title: the track's artists. */
    @JvmStatic fun artistLine(track: Track, composer: Composer): String = track.artistNames()

    @JvmField val ARRANGE_TOP = Arrangements.TOP
    @JvmField val VERTICAL_TOP = Arrangements.TOP
    @JvmField val ARRANGE_START = Arrangements.START
    @JvmField val SPACE_BETWEEN = Arrangements.SPACE_BETWEEN

    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.then(FillElement(fraction, Float.NaN))

    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.then(FillElement(Float.NaN, fraction))

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.then(SizeElement(width, Float.NaN))

    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.then(SizeElement(Float.NaN, height))

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.then(SizeElement(size, size))

    @JvmStatic fun requiredSize(modifier: Modifier, size: Float): Modifier = modifier.then(SizeElement(size, size, true))

    /** The same padding on every side. */
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.then(PaddingElement(all, all, all, all))

    @JvmStatic fun paddingAll(modifier: Modifier, all: Float) = padding(modifier, all)

    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.then(PaddingElement(horizontal, vertical, horizontal, vertical))

    /** padding(horizontal, vertical) with Compose's default mask; the left-out sides arrive as 0. */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        paddingSymmetric(modifier, horizontal, vertical)

    @JvmStatic fun horizontalPadding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        paddingSymmetric(modifier, horizontal, vertical)

    /** padding(start, top, end, bottom) with its default mask; the callers pass start, top and bottom, end is left out. */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, bottom: Float, defaults: Int): Modifier =
        modifier.then(PaddingElement(start, top, 0f, bottom))

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, bottom: Float, defaults: Int) =
        paddingEdges(modifier, start, top, bottom, defaults)

    /** The count in the plural [resId]: "48200 listeners a month". */
    @JvmStatic fun pluralString(count: Long, resId: Int, composer: Composer): String = getPluralString(resId, count.toInt(), arrayOf(count), composer)

    @JvmStatic fun albumTypeLabel(type: AlbumType, composer: Composer): String = getStringRes(when (type) {
        AlbumType.Album -> R.string.kind_album
        AlbumType.Single -> R.string.kind_single
        AlbumType.Compilation -> R.string.kind_compilation
        AlbumType.Podcast -> R.string.kind_podcast
        AlbumType.Audiobook -> R.string.kind_audiobook
    }, composer)

    @JvmStatic fun trackCountLabel(count: Int, composer: Composer): String = getPluralString(R.plurals.tracks, count, arrayOf(count), composer)

    /** "42 min", or "1 h 5 min" from an hour on. */
    @JvmStatic fun durationLabel(millis: Long, composer: Composer): String {
        val minutes = millis / 60000
        return if (minutes < 60) getFormattedString(R.string.duration_minutes, arrayOf(minutes), composer)
        else getFormattedString(R.string.duration_hours, arrayOf(minutes / 60, minutes % 60), composer)
    }

    /** A track's line under its title: its artists. */
    @JvmStatic fun trackSubtitle(track: Track, composer: Composer): String = track.artistNames()
}

typealias Sizing = Layouts

typealias WeightModifier = WeightElement
