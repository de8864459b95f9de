package unnamed;

/** MusicPlayerUi's loading line, and compose-ui's rectangle from an offset and a size (for its library fragments). */
public final class LayoutHelpers {
    private LayoutHelpers() {
    }

    /** A line of secondary text saying something is loading. */
    public static void loadingText(String text, Modifier modifier, Composer composer, int changed, int defaults) {
        AppColors colors = (AppColors) composer.consume(Locals.LocalColors);
        TextStyle body = ((MusicThemeController) composer.consume(Locals.LocalTypography)).body;
        Text.basic(text, modifier, colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 65528);
    }

    /** Rect(offset, size), both packed as two floats. */
    public static GeometryRect rectOf(long offset, long size) {
        float left = Float.intBitsToFloat((int) (offset >> 32));
        float top = Float.intBitsToFloat((int) offset);
        return new GeometryRect(left, top, left + Float.intBitsToFloat((int) (size >> 32)), top + Float.intBitsToFloat((int) size));
    }
}
