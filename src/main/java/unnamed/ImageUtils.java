package unnamed;

import android.graphics.Bitmap;

/** The Android bitmap of an image bitmap (for compose-ui's library fragments). */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap toBitmap(BitmapImage image) {
        return image.bitmap;
    }
}
