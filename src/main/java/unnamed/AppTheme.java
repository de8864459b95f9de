package unnamed;

import it.zaldeza.musyx.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public abstract class AppTheme {
    public static final ColorPalette DarkColors = new ColorPalette(Markers.argb(4280031778L), Markers.argb(4280492075L), Markers.argb(4281149751L), Markers.argb(4282004806L), Markers.argb(4293847795L), Markers.argb(4288912560L), Markers.argb(4293964350L), Markers.argb(4280950020L), Markers.argb(4294079110L), Markers.argb(4286565275L), true);
    public static final FontFamily OnestFontFamily;
    public static final FontFamily UnboundedFontFamily;
    public static final LocalProvidable Scale10;
    public static final LocalProvidable Scale11;
    public static final LocalProvidable Scale7;
    public static final LocalProvidable Scale8;
    public static final LocalProvidable Scale9;
    public static final ColorPalette LightColors = new ColorPalette(Markers.argb(4294046453L), Markers.argb(4294967295L), Markers.argb(4293257196L), Markers.argb(4292204767L), Markers.argb(4279966754L), Markers.argb(4284244076L), Markers.argb(4280246138L), Markers.argb(4294113530L), Markers.argb(4290064459L), Markers.argb(4280578122L), false);
    public static final MusicTheme Typography;

    static {
        OnestFontFamily = new FontFamily(Objects.requireNonNull(Arrays.asList(new FontItem[]{new FontItem(R.font.onest_regular, FontWeight.REGULAR), new FontItem(R.font.onest_medium, FontWeight.MEDIUM), new FontItem(R.font.onest_semibold, FontWeight.SEMI_BOLD)})));
        UnboundedFontFamily = new FontFamily(Objects.requireNonNull(Arrays.asList(new FontItem[]{new FontItem(R.font.unbounded_semibold, FontWeight.SEMI_BOLD)})));
        // Built after the font families, which the text styles refer to
        Typography = createTypography(1.5f);
        Scale7 = new LocalProvidable(new LocalFactory((byte) 7), (byte) 1);
        Scale8 = new LocalProvidable(new LocalFactory((byte) 8), (byte) 1);
        Scale9 = new LocalProvidable(new LocalFactory((byte) 9), (byte) 1);
        Scale10 = new LocalProvidable(new LocalFactory((byte) 10), (byte) 1);
        Scale11 = new LocalProvidable(new LocalFactory((byte) 11), (byte) 1);
    }

    public static final void BackgroundGradient(final Pair pair, final Modifier modifier, Composer composer, final int i) {
        composer.startRestartGroup(-1635719128);
        // Each parameter has a two-bit field in i. When the caller left it empty, it is filled
        // here with 4 if the parameter changed and 2 if not.
        int i2 = (i & 6) == 0 ? (composer.changed(pair) ? 4 : 2) | i : i;
        if ((i & 48) == 0) {
            i2 |= composer.changed(modifier) ? 32 : 16;
        }
        // The body is skipped only when both fields report unchanged (2 | 16 = 18) and bit 0 is
        // clear.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            float floatValue = ((Number) pair.first).floatValue();
            float floatValue2 = ((Number) pair.second).floatValue();
            // Lightness falls from 0.6 through 0.3 to 0.16 across the stops at 0, 0.55 and 1.
            Pair[] pairArr = {new Pair(Float.valueOf(0.0f), new Colors(hsvToColor(floatValue, 0.7f, 0.6f))), new Pair(Float.valueOf(0.55f), new Colors(hsvToColor((floatValue + floatValue2) / 2.0f, 0.45f, 0.3f))), new Pair(Float.valueOf(1.0f), new Colors(hsvToColor(floatValue2, 0.4f, 0.16f)))};
            // The colors and stop offsets are split into two lists in the same order, so their
            // lengths and indices match.
            ArrayList arrayList = new ArrayList(3);
            for (int i3 = 0; i3 < 3; i3++) {
                arrayList.add((Colors) pairArr[i3].second);
            }
            ArrayList arrayList2 = new ArrayList(3);
            for (int i4 = 0; i4 < 3; i4++) {
                arrayList2.add(Float.valueOf(((Number) pairArr[i4].first).floatValue()));
            }
            // The last argument packs two infinite float coordinates as the end point
            BoxLayout.box(Compose.background(modifier, new LinearGradientSpec(arrayList, arrayList2, 0L, 9187343241974906880L), null, 6), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition the block reruns this function with the same arguments.
            endRestartGroup.block = new BackgroundGradientBlock(pair, modifier, i, (byte) 8);
        }
    }

    public static final void ProvideTheme(final boolean z, final float f, final ComposableLambda animationSpec, Composer composer, final int i) {
        composer.startRestartGroup(1432140889);
        // Only z and f are checked for changes; animationSpec is not tracked.
        int i2 = (composer.changed(z) ? 4 : 2) | i | (composer.changed(f) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ColorPalette colorPalette = z ? DarkColors : LightColors;
            // Typography is rebuilt only when f changed or the slot is still empty. Otherwise the
            // cached value is reused.
            boolean changed = (i2 & 112) == 32;
            Object nextSlot = composer.nextSlot();
            if (changed || nextSlot == ComposerSlots.EMPTY) {
                nextSlot = createTypography(f);
                composer.updateRememberedValue(nextSlot);
            }
            MusicTheme typography = (MusicTheme) nextSlot;
            ShapeScale shapeScale = new ShapeScale();
            // The same ShapeScale instance is both provided and passed to the content lambda.
            Providers.provide(new ProvidedValue[]{Scale7.provides(colorPalette), Scale8.provides(typography), Scale9.provides(new ElevationScale()), Scale10.provides(shapeScale), Scale11.provides(new StateScale())}, ComposableLambda.remember(1836064665, new ComposeLambda(colorPalette, shapeScale, typography, animationSpec), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ProvideThemeBlock(z, f, animationSpec, i);
        }
    }

    public static final TextStyle createStyle(float f, float f2, float f3, float f4) {
        FontWeight fontWeight = FontWeight.SEMI_BOLD;
        return new TextStyle(0L, Units.pack(f2 * f, 4294967296L), fontWeight, UnboundedFontFamily, Units.pack(f4, 8589934592L), 0, Units.pack(f3, 8589934592L), 16645977);
    }

    // Converts hue (degrees), saturation and lightness to an opaque sRGB color
    public static final long hsvToColor(float f, float f2, float f3) {
        // Chroma is (1 - |2L - 1|) * S. For the first gradient stop, L = 0.6 and S = 0.7 give (1 -
        // 0.2) * 0.7 = 0.56.
        float m = (1.0f - Math.abs(f3 * 2.0f - 1.0f)) * f2;
        float f4 = f % 360.0f;
        // Java's % keeps the dividend's sign, so a negative hue is shifted into range. For
        // example, -30 % 360 is -30, which becomes 330. Comparing the sign with that of 360
        // amounts to a "less than zero" test.
        if (f4 != 0.0f && Math.signum(f4) != Math.signum(360.0f)) {
            f4 += 360.0f;
        }
        float f5 = f4 / 60.0f;
        // This is the second-largest channel. At hue 90, f5 is 1.5, so it is (1 - |1.5 - 1|) * C =
        // 0.5 * C.
        float abs = (1.0f - Math.abs((f5 % 2.0f) - 1.0f)) * m;
        // For a finite hue, f4 lies in [0, 360), so the sector is 0 to 5. Sector 5 falls through
        // to the final branch.
        int i = (int) f5;
        Rgb rgb = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? new Rgb(m, 0.0f, abs) : new Rgb(abs, 0.0f, m) : new Rgb(0.0f, abs, m) : new Rgb(0.0f, m, abs) : new Rgb(abs, m, 0.0f) : new Rgb(m, abs, 0.0f);
        float floatValue = ((Number) rgb.red).floatValue();
        float floatValue2 = ((Number) rgb.green).floatValue();
        float floatValue3 = ((Number) rgb.blue).floatValue();
        // Each channel is lifted by L - C/2. With L = 0.6 and C = 0.56, that is 0.32.
        float f6 = f3 - (m / 2.0f);
        return Markers.colorOf(floatValue + f6, floatValue2 + f6, floatValue3 + f6, 1.0f, ColorSpaces.Srgb);
    }

    /**
     * Each channel, alpha included, is interpolated linearly. f = 0 gives j and f = 1 gives j2,
     * and f is not clamped here.
     */
    public static final long lerpColor(long j, long j2, float f) {
        return Markers.colorOf(Colors.red(j) + ((Colors.red(j2) - Colors.red(j)) * f), Colors.green(j) + ((Colors.green(j2) - Colors.green(j)) * f), Colors.blue(j) + ((Colors.blue(j2) - Colors.blue(j)) * f), Colors.alpha(j) + ((Colors.alpha(j2) - Colors.alpha(j)) * f), ColorSpaces.Srgb);
    }

    public static final MusicTheme createTypography(float f) {
        // Only the sizes are multiplied by f. At the default 1.5, 46 becomes 69, while the other
        // two numbers stay unscaled.
        TextStyle createStyle = createStyle(f, 46.0f, 1.05f, -0.02f);
        return new MusicTheme(createStyle, createStyle(f, 40.0f, 1.08f, -0.02f), createStyle(f, 34.0f, 1.05f, -0.02f), createStyle(f, 30.0f, 1.15f, -0.015f), createStyle(f, 20.0f, 1.0f, -0.01f), TextStyle.copy(createTextStyle(f, 19.0f, FontWeight.SEMI_BOLD), 0L, 0L, null, null, Units.pack(-0.005f, 8589934592L), null, Units.pack(1.2f, 8589934592L), null, 16646015), createTextStyle(f, 14.0f, FontWeight.REGULAR), createTextStyle(f, 14.0f, FontWeight.MEDIUM), createTextStyle(f, 13.0f, FontWeight.REGULAR), createTextStyle(f, 12.5f, FontWeight.REGULAR), f);
    }

    public static final TextStyle createTextStyle(float f, float f2, FontWeight fontWeight) {
        // Every body style uses a fixed 1.45, whatever its size.
        return new TextStyle(0L, Units.pack(f2 * f, 4294967296L), fontWeight, OnestFontFamily, 0L, 0, Units.pack(1.45f, 8589934592L), 16646105);
    }

    public static final TextStyle copyTextStyle(TextStyle textStyle) {
        return TextStyle.copy(textStyle, 0L, 0L, null, null, 0L, null, 0L, null, 16777151);
    }
}
