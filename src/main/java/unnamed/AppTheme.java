/*
 * Defines the app's theme: two fixed color palettes, two font families and a typography set whose
 * text sizes grow with a scale factor, plus two composable functions that use them. ProvideTheme
 * picks the dark or light palette, reuses or rebuilds the typography for its font scale, and binds
 * palette, typography, dimensions, shapes and states to the five composition locals made in the
 * static block before running its content. BackgroundGradient turns a pair of hues into a
 * three-stop linear gradient through hslToColor and draws it as a box background.
 */
package unnamed;

import it.zaldeza.musyx.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public abstract class AppTheme {
    /**
     * Ten colors and a flag that is true here and false in LightColors; ProvideTheme chooses
     * between the two palettes by its dark argument.
     */
    public static final ColorPalette DarkColors = new ColorPalette(Markers.argb(4280031778L), Markers.argb(4280492075L), Markers.argb(4281149751L), Markers.argb(4282004806L), Markers.argb(4293847795L), Markers.argb(4288912560L), Markers.argb(4293964350L), Markers.argb(4280950020L), Markers.argb(4294079110L), Markers.argb(4286565275L), true);
    /**
     * Read by createTextStyle, while UnboundedFontFamily is read by createStyle, so both must be
     * set before any style is built.
     */
    public static final FontFamily OnestFontFamily;
    public static final FontFamily UnboundedFontFamily;
    /**
     * These five locals are the keys ProvideTheme binds its theme values to.
     */
    public static final LocalProvidable LocalShapes;
    public static final LocalProvidable LocalStates;
    public static final LocalProvidable LocalColors;
    public static final LocalProvidable LocalTypography;
    public static final LocalProvidable LocalDimens;
    public static final ColorPalette LightColors = new ColorPalette(Markers.argb(4294046453L), Markers.argb(4294967295L), Markers.argb(4293257196L), Markers.argb(4292204767L), Markers.argb(4279966754L), Markers.argb(4284244076L), Markers.argb(4280246138L), Markers.argb(4294113530L), Markers.argb(4290064459L), Markers.argb(4280578122L), false);
    /**
     * Built once at class load with scale 1.5; ProvideTheme does not read this field and builds
     * its own typography from its fontScale.
     */
    public static final MusicTheme Typography;

    static {
        OnestFontFamily = new FontFamily(Objects.requireNonNull(Arrays.asList(new FontItem[]{new FontItem(R.font.onest_regular, FontWeight.REGULAR), new FontItem(R.font.onest_medium, FontWeight.MEDIUM), new FontItem(R.font.onest_semibold, FontWeight.SEMI_BOLD)})));
        UnboundedFontFamily = new FontFamily(Objects.requireNonNull(Arrays.asList(new FontItem[]{new FontItem(R.font.unbounded_semibold, FontWeight.SEMI_BOLD)})));
        // Built after the font families, which the text styles refer to
        Typography = createTypography(1.5f);
        LocalColors = new LocalProvidable(new LocalFactory((byte) 7), (byte) 1);
        LocalTypography = new LocalProvidable(new LocalFactory((byte) 8), (byte) 1);
        LocalDimens = new LocalProvidable(new LocalFactory((byte) 9), (byte) 1);
        LocalShapes = new LocalProvidable(new LocalFactory((byte) 10), (byte) 1);
        LocalStates = new LocalProvidable(new LocalFactory((byte) 11), (byte) 1);
    }

    /**
     * hues holds two numbers in degrees, first for the start of the gradient and second for its
     * end.
     */
    public static final void BackgroundGradient(final Pair hues, final Modifier modifier, Composer composer, final int changed) {
        composer.startRestartGroup(-1635719128);
        // Each parameter has a two-bit field in changed. When the caller left it empty, it is
        // filled here with 4 if the parameter changed and 2 if not.
        int dirty = (changed & 6) == 0 ? (composer.changed(hues) ? 4 : 2) | changed : changed;
        // The modifier's two-bit field sits at bits 4 and 5, so it is marked 32 when changed and
        // 16 when not.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // 19 masks bit 0 and the low bit of each field, so the second argument is false only for a
        // value such as 18, where both fields read unchanged (2 and 16) and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            float startHue = ((Number) hues.first).floatValue();
            float endHue = ((Number) hues.second).floatValue();
            // Lightness falls from 0.6 to 0.3 to 0.16 along the stops. The middle hue is the plain
            // average, so hues 200 and 260 give 230, and hues 350 and 10 give 180.
            Pair[] stops = {new Pair(Float.valueOf(0.0f), new Colors(hslToColor(startHue, 0.7f, 0.6f))), new Pair(Float.valueOf(0.55f), new Colors(hslToColor((startHue + endHue) / 2.0f, 0.45f, 0.3f))), new Pair(Float.valueOf(1.0f), new Colors(hslToColor(endHue, 0.4f, 0.16f)))};
            // The colors and offsets go into two parallel lists in the same order, so index i of
            // each belongs to the same stop.
            ArrayList colors = new ArrayList(3);
            for (int i3 = 0; i3 < 3; i3++) {
                colors.add((Colors) stops[i3].second);
            }
            ArrayList offsets = new ArrayList(3);
            for (int i4 = 0; i4 < 3; i4++) {
                offsets.add(Float.valueOf(((Number) stops[i4].first).floatValue()));
            }
            // The last argument packs two infinite float coordinates as the end point
            BoxLayout.box(Compose.background(modifier, new LinearGradientSpec(colors, offsets, 0L, 9187343241974906880L), null, 6), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, its block is set so a later recomposition can call back with
        // the same hues, modifier and changed.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BackgroundGradientBlock(hues, modifier, changed, (byte) 8);
        }
    }

    public static final void ProvideTheme(final boolean dark, final float fontScale, final ComposableLambda content, Composer composer, final int changed) {
        composer.startRestartGroup(1432140889);
        // Only dark and fontScale are checked for changes; content is not tracked.
        int dirty = (composer.changed(dark) ? 4 : 2) | changed | (composer.changed(fontScale) ? 32 : 16);
        // 147 covers bit 0, both tracked fields and bit 7, which only the caller's changed can set
        // because content is never checked, so skipping needs dark 2, fontScale 16 and bit 7
        // together.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ColorPalette colorPalette = dark ? DarkColors : LightColors;
            // Typography is rebuilt only when fontScale changed or the slot is still empty.
            // Otherwise the cached value is reused.
            boolean scaleChanged = (dirty & 112) == 32;
            // On the first composition this slot holds the EMPTY marker, which forces a build.
            Object remembered = composer.nextSlot();
            if (scaleChanged || remembered == ComposerSlots.EMPTY) {
                remembered = createTypography(fontScale);
                composer.updateRememberedValue(remembered);
            }
            MusicTheme typography = (MusicTheme) remembered;
            // One instance goes both to LocalShapes and to the content lambda, so both see the
            // same object; ElevationScale and StateScale are new on every run.
            ShapeScale shapeScale = new ShapeScale();
            Providers.provide(new ProvidedValue[]{LocalColors.provides(colorPalette), LocalTypography.provides(typography), LocalDimens.provides(new ElevationScale()), LocalShapes.provides(shapeScale), LocalStates.provides(new StateScale())}, ComposableLambda.remember(1836064665, new ComposeLambda(colorPalette, shapeScale, typography, content), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProvideThemeBlock(dark, fontScale, content, changed);
        }
    }

    /**
     * The weight here is always SEMI_BOLD. Only size is multiplied by scale; letter spacing and
     * line height are packed with their own unit and left unscaled.
     */
    public static final TextStyle createStyle(float scale, float size, float lineHeight, float letterSpacing) {
        FontWeight fontWeight = FontWeight.SEMI_BOLD;
        return new TextStyle(0L, Units.pack(size * scale, Units.SP), fontWeight, UnboundedFontFamily, Units.pack(letterSpacing, 8589934592L), 0, Units.pack(lineHeight, 8589934592L), 16645977);
    }

    // Converts hue (degrees), saturation and lightness to an opaque sRGB color
    public static final long hslToColor(float hue, float saturation, float lightness) {
        // Example: lightness 0.6 and saturation 0.7 give (1 - |0.2|) * 0.7 = 0.56.
        float chroma = (1.0f - Math.abs(lightness * 2.0f - 1.0f)) * saturation;
        float degrees = hue % 360.0f;
        // A negative remainder is moved into range, so hue -30 gives -30 % 360 = -30, then 330.
        if (degrees != 0.0f && Math.signum(degrees) != Math.signum(360.0f)) {
            degrees += 360.0f;
        }
        float segment = degrees / 60.0f;
        // This is the second-largest channel. At hue 90, segment is 1.5, so it is
        // (1 - |1.5 - 1|) * C = 0.5 * C.
        float secondary = (1.0f - Math.abs((segment % 2.0f) - 1.0f)) * chroma;
        // For a finite hue, degrees lies in [0, 360), so the sector is 0 to 5. Sector 5 falls
        // through to the final branch.
        int sector = (int) segment;
        // Each 60-degree sector puts chroma and secondary in a different pair of channels. At hue
        // 90, sector 1 gives (secondary, chroma, 0).
        Rgb rgb = sector != 0 ? sector != 1 ? sector != 2 ? sector != 3 ? sector != 4 ? new Rgb(chroma, 0.0f, secondary) : new Rgb(secondary, 0.0f, chroma) : new Rgb(0.0f, secondary, chroma) : new Rgb(0.0f, chroma, secondary) : new Rgb(secondary, chroma, 0.0f) : new Rgb(chroma, secondary, 0.0f);
        float red = ((Number) rgb.red).floatValue();
        float green = ((Number) rgb.green).floatValue();
        float blue = ((Number) rgb.blue).floatValue();
        // Adding lift to every channel sets the lightness. Hue 0 with saturation 0.7 and lightness
        // 0.6 gives (0.56, 0, 0), lift 0.32, and so (0.88, 0.32, 0.32).
        float lift = lightness - (chroma / 2.0f);
        return Markers.colorOf(red + lift, green + lift, blue + lift, 1.0f, ColorSpaces.Srgb);
    }

    /**
     * Each channel, alpha included, is interpolated linearly. fraction = 0 gives start and
     * fraction = 1 gives stop, and fraction is not clamped here.
     */
    public static final long lerpColor(long start, long stop, float fraction) {
        // Example: halfway between opaque black and opaque white gives 0.5 in each color channel
        // and alpha 1.
        return Markers.colorOf(Colors.red(start) + ((Colors.red(stop) - Colors.red(start)) * fraction), Colors.green(start) + ((Colors.green(stop) - Colors.green(start)) * fraction), Colors.blue(start) + ((Colors.blue(stop) - Colors.blue(start)) * fraction), Colors.alpha(start) + ((Colors.alpha(stop) - Colors.alpha(start)) * fraction), ColorSpaces.Srgb);
    }

    /**
     * Ten styles run from largest to smallest. The first five are Unbounded display styles and the
     * last five are Onest styles. scale is also passed on to the MusicTheme.
     */
    public static final MusicTheme createTypography(float scale) {
        // Only the sizes are multiplied by scale. At the default 1.5, 46 becomes 69, while the
        // other two numbers stay unscaled.
        TextStyle largest = createStyle(scale, 46.0f, 1.05f, -0.02f);
        // The sixth style starts from createTextStyle and is then copied with letter spacing
        // -0.005 and line height 1.2, which replace the default 1.45.
        return new MusicTheme(largest, createStyle(scale, 40.0f, 1.08f, -0.02f), createStyle(scale, 34.0f, 1.05f, -0.02f), createStyle(scale, 30.0f, 1.15f, -0.015f), createStyle(scale, 20.0f, 1.0f, -0.01f), TextStyle.copy(createTextStyle(scale, 19.0f, FontWeight.SEMI_BOLD), 0L, 0L, null, null, Units.pack(-0.005f, 8589934592L), null, Units.pack(1.2f, 8589934592L), null, 16646015), createTextStyle(scale, 14.0f, FontWeight.REGULAR), createTextStyle(scale, 14.0f, FontWeight.MEDIUM), createTextStyle(scale, 13.0f, FontWeight.REGULAR), createTextStyle(scale, 12.5f, FontWeight.REGULAR), scale);
    }

    /**
     * All Onest styles share line height 1.45 and no letter spacing; only size and weight vary.
     */
    public static final TextStyle createTextStyle(float scale, float size, FontWeight fontWeight) {
        return new TextStyle(0L, Units.pack(size * scale, Units.SP), fontWeight, OnestFontFamily, 0L, 0, Units.pack(1.45f, 8589934592L), 16646105);
    }

    /**
     * Every override argument is left at 0 or null.
     */
    public static final TextStyle copyTextStyle(TextStyle textStyle) {
        return TextStyle.copy(textStyle, 0L, 0L, null, null, 0L, null, 0L, null, 16777151);
    }
}
