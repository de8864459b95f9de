package unnamed;

import android.graphics.Bitmap;

/** The player's artwork (MediaUiUtils.DrawLabeledIcon), and the Android bitmap of an image bitmap (for compose-ui's library fragments). */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void artwork(String url, Pair gradient, Modifier modifier, Shape shape, Composer composer, int changed) {
        MediaUiUtils.DrawLabeledIcon(url, gradient, modifier, shape, composer, changed);
    }

    public static Bitmap toBitmap(BitmapImage image) {
        return image.bitmap;
    }
}
