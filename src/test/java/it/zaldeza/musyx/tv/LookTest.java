package it.zaldeza.musyx.tv;

import static org.junit.Assert.*;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.*;

/** How focus shows and enters the drawer, and the cards' artwork, signed in against the stub. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class LookTest extends SignedInTest {

    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private View focused() {
        return activity.getWindow().getDecorView().findFocus();
    }

    private static TextView text(View view) {
        if (view instanceof TextView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The container colour a surface's background fills with. */
    private static int fill(View view) {
        Drawable background = view.getBackground();
        if (background instanceof LayerDrawable) background = ((LayerDrawable) background).getDrawable(0);
        GradientDrawable shape = (GradientDrawable) background;
        return shape.getColor() == null ? 0 : shape.getColor().getDefaultColor();
    }

    @Test
    public void aFocusedDrawerRowChangesColour() throws Exception {
        StubHost.waitFor(() -> find(activity.getWindow().getDecorView(), TextView.class, "Night Drive") != null);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        // A drawer row: the drawer expands (its rows get labels) in the pass that shows the focus.
        StubHost.waitFor(() -> text(focused()) != null);
        View row = focused();
        int whileFocused = fill(row);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertFalse(row.isFocused());
        StubHost.waitFor(() -> fill(row) != whileFocused);
    }

    @Test
    public void focusEntersTheDrawerOnTheSelectedRow() throws Exception {
        vm.navigate(Routes.INSTANCE);
        StubHost.waitFor(() -> find(activity.getWindow().getDecorView(), TextView.class, "Font size") != null);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Settings", text(focused()).getText().toString());
    }

    @Test
    public void aHomeCardShowsItsArtwork() throws Exception {
        StubHost.waitFor(() -> find(activity.getWindow().getDecorView(), TextView.class, "Night Drive") != null);
        View card = (View) find(activity.getWindow().getDecorView(), TextView.class, "Night Drive").getParent().getParent();
        ArtworkView artwork = find(card, ArtworkView.class, null);
        StubHost.waitFor(() -> artwork.getHeight() > 0);
        assertEquals(artwork.getWidth(), artwork.getHeight());
    }
}
