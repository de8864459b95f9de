package it.zaldeza.musyx.tv;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.*;

/** The screensaver over the root: it shows after the idle time while a track plays, and a key hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class ScreensaverTest extends SignedInTest {
    private static final List<String> LYRICS = List.of("Headlights on the empty road", "City fading in the mirror",
        "Radio hum and neon glow", "Driving till the night is over");

    /** Plays track 1001 (synced lyrics) on repeat, then leaves the remote alone for the idle time. */
    private void playAndIdle() throws Exception {
        playAndIdle((Track) ((LoadState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> vm.getClient().track("1001", c))).get());
    }

    /** Plays [track] on repeat and idles until the screensaver shows its caption. */
    private void playAndIdle(Track track) throws Exception {
        vm.playbackController.getState().repeatMode = RepeatMode.One;
        vm.queueTracks(List.of(track), 0, true);
        // Loading counts as playing for the screensaver.
        StubHost.waitFor(() -> vm.playbackController.state().status != PlaybackStatus.Paused);
        assertTrue(saverTexts().isEmpty());
        ShadowLooper.idleMainLooper(IdleState.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        idleUntil(() -> saverTexts().contains(track.title()) && saverTexts().contains(track.artistNames()));
    }

    /** Runs the clock on a second a step until the condition holds: the short track's repeat restarts the idle timer. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** The screensaver, the view drawn over the root's content, or null while it is hidden. */
    private View saver() {
        ViewGroup compose = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return compose.getChildAt(1);
    }

    private List<String> saverTexts() {
        return saver() == null ? List.of() : StubHost.texts(saver());
    }

    /** The drawable of the first image in [view]. */
    private static Object image(View view) {
        if (view instanceof ImageView) return ((ImageView) view).getDrawable();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = image(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void afterTheIdleTimeTheCaptionAndLyricsShowUntilAKey() throws Exception {
        playAndIdle();
        StubHost.waitFor(() -> saverTexts().stream().anyMatch(LYRICS::contains));
        // The rotation's artwork has loaded into the photo.
        StubHost.waitFor(() -> image(saver()) != null);
        // The key that wakes the app is swallowed.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertEquals(Integer.valueOf(KeyEvent.KEYCODE_DPAD_DOWN), activity.pendingKeyCode);
        ShadowLooper.idleMainLooper();
        assertNull(saver());
        // The key restarted the idle timer: the screensaver comes back an idle time later (the
        // player's thread moves the clock on a little too, so the check in between is halfway).
        ShadowLooper.idleMainLooper(IdleState.TIMEOUT_MS / 2, TimeUnit.MILLISECONDS);
        assertNull(saver());
        ShadowLooper.idleMainLooper(IdleState.TIMEOUT_MS / 2, TimeUnit.MILLISECONDS);
        idleUntil(() -> saver() != null);
    }

    @Test
    public void lyricsWhoseLoadAKeyCutOffShowAtTheNextShowing() throws Exception {
        // The lyrics service answers "too many requests" twice: the load waits a second after each.
        stub.throttleLyrics(2);
        playAndIdle();
        assertTrue(saverTexts().stream().noneMatch(LYRICS::contains));
        // The key hides the screensaver while the load waits, which cancels the load.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        ShadowLooper.idleMainLooper();
        assertNull(saver());
        ShadowLooper.idleMainLooper(IdleState.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        idleUntil(() -> saver() != null);
        StubHost.waitFor(() -> saverTexts().stream().anyMatch(LYRICS::contains));
    }

    @Test
    public void aTrackWithNoCoverOrArtworkRotatesItsArtistsPhotos() throws Exception {
        playAndIdle(new Track("1008", "Lantern", null, List.of(new ArtistCredit("Marta Vell", 2L), new ArtistCredit("Ада Северная", 6L)), null, 5500, null, List.of(), true, false));
        assertNull(image(saver()));
        // The rotation's next turn shows an artist's photo.
        idleUntil(() -> image(saver()) != null);
    }

    @Test
    public void withTheLyricsSettingOffNoLyricsShow() throws Exception {
        AppSettings settings = vm.settings();
        vm.updateSettings(new AppSettings(settings.quality, settings.appearance, settings.fontSize, settings.language, false));
        playAndIdle();
        // As long as the lyrics took to show with the setting on: until the artwork is there, and a second more.
        StubHost.waitFor(() -> image(saver()) != null);
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(saverTexts().stream().noneMatch(LYRICS::contains));
    }
}
