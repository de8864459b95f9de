// Stands in for the Compose UI runtime: colours as packed longs (an sRGB colour holds its ARGB in
// the high 32 bits and colour space 0 in the low bits) and text units as packed longs.
package unnamed

/** A packed colour, boxed. */
data class Colors(@JvmField val value: Long) {
    companion object {
        @JvmField val TRANSPARENT = 0L
        @JvmField val BLACK = Markers.argb(0xFF000000L)
        @JvmField val WHITE = Markers.argb(0xFFFFFFFFL)
        /** No colour given: the packed value of the unspecified colour space (id 16). */
        @JvmField val UNSPECIFIED = 16L

        @JvmStatic fun alpha(color: Long) = (color ushr 56 and 0xFF) / 255f
        @JvmStatic fun red(color: Long) = (color ushr 48 and 0xFF) / 255f
        @JvmStatic fun green(color: Long) = (color ushr 40 and 0xFF) / 255f
        @JvmStatic fun blue(color: Long) = (color ushr 32 and 0xFF) / 255f

        @JvmStatic fun withAlpha(alpha: Float, color: Long) =
            Markers.colorOf(red(color), green(color), blue(color), alpha, ColorSpaces.Srgb)

        /** Every colour here is sRGB already. */
        @JvmStatic fun convert(color: Long, space: ColorSpace) = color

        /** The Android colour int of a packed colour, or null when it is unspecified. */
        @JvmStatic fun toArgb(color: Long): Int? = if (color == UNSPECIFIED) null else (color ushr 32).toInt()
    }
}

typealias ColorValue = Colors

object Markers {
    /** Packs an ARGB colour int (given as a long) as an sRGB colour. */
    @JvmStatic fun argb(argb: Long) = (argb and 0xFFFFFFFFL) shl 32

    @JvmStatic fun colorOf(red: Float, green: Float, blue: Float, alpha: Float, space: ColorSpace): Long {
        fun channel(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
        return argb(channel(alpha) shl 24 or (channel(red) shl 16) or (channel(green) shl 8) or channel(blue))
    }

    /** A section of the settings page (SettingsScreens.section), as ComposeLambda's restart calls it. */
    @JvmStatic fun settings(section: SettingsSection, flow: SettingsFlow, focus: FocusHandle?, composer: Composer, changed: Int) =
        SettingsScreens.section(section, flow, focus, composer)
}

class ColorSpace(@JvmField val id: Int)

/** The colour spaces by the ids of the packed format. */
object ColorSpaces {
    @JvmField val Srgb = ColorSpace(0)
    @JvmField val LINEAR_EXTENDED_SRGB = ColorSpace(3)
    @JvmField val CIE_XYZ = ColorSpace(14)
    @JvmField val CIE_LAB = ColorSpace(15)
    @JvmField val LATE_ADDED = ColorSpace(17)
    @JvmField val BT2020_HLG = ColorSpace(18)
    @JvmField val BT2020_PQ = ColorSpace(19)
}

/** Text units: the unit type (1L shl 32 = sp, 2L shl 32 = em) beside the value's float bits; 0 is unspecified. */
object Units {
    const val SP = 1L shl 32

    @JvmStatic fun pack(value: Float, type: Long) = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic fun value(packed: Long) = Float.fromBits(packed.toInt())

    @JvmStatic fun type(packed: Long) = packed and (0xFFL shl 32)
}

/** Red, green and blue channels (0..1) as a triple with fields. */
class Rgb(@JvmField val red: Any?, @JvmField val green: Any?, @JvmField val blue: Any?)

/** A length in dp, boxed (as animated values hold it). */
class Dp(@JvmField val value: Float)

/** The display density (px per dp), as LocalDensity gives it. */
open class Density(@JvmField val density: Float) {
    fun toPx(dp: Float) = dp * density
}
