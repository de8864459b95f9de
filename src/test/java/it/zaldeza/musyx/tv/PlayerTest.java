package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import it.zaldeza.musyx.tv.MainActivity;
import it.zaldeza.musyx.tv.Musyx;
import it.zaldeza.musyx.tv.R;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubs.MusicStub;

/** The player screen and the mini player over a queue of the stub's tracks. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private MusicStub stub;
    private MusicViewModel vm;
    private View root;

    private org.robolectric.android.controller.ServiceController<it.zaldeza.musyx.tv.player.PlaybackService> service;

    @Before
    public void start() throws Exception {
        stub = MusicStub.start(0, null);
        Musyx app = (Musyx) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", 0).edit().putString("api_url", stub.baseUrl())
            .putString("auth_url", stub.baseUrl()).putString("lyrics_url", stub.baseUrl() + "/lyrics").commit();
        // The host binds MainActivity's media controller to the service.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            new android.content.ComponentName(RuntimeEnvironment.getApplication(), it.zaldeza.musyx.tv.player.PlaybackService.class),
            (service = Robolectric.buildService(it.zaldeza.musyx.tv.player.PlaybackService.class).create()).get()
                .onBind(new android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)));
        new TokenStore(app).save(new Credentials(stub.issueToken(stub.defaultUid()), null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vm = (MusicViewModel) app.lazyAppGraph.getValue();
        waitFor(() -> vm.screen() instanceof ScreenState.Ready);
        root = activity.findViewById(android.R.id.content);
        vm.playbackController.setQueue(List.of(track("1001", "Night Drive", 6400), track("1002", "Neon Rain", 5200)), 0, false);
    }

    @After
    public void stop() {
        service.destroy();
        stub.stop();
    }

    private static Track track(String id, String title, long durationMs) {
        return new Track(id, title, null, List.of(new ArtistCredit("Neon Harbor", 1L)), null, durationMs, null, List.of(), true, false);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The shown text view with this text, or null. */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown icon drawn from this drawable, or null. */
    private static View icon(View view, int drawable) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = icon(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around [view], as the remote's centre key does. */
    private static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aQueuedTrackShowsOnTheMiniPlayerAndThePlayer() throws Exception {
        waitFor(() -> text(root, "Night Drive") != null && icon(root, R.drawable.ic_skip_forward) != null);
        click(text(root, "Night Drive"));
        waitFor(() -> vm.navigator.currentRoute() == PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "Night Drive") != null && text(root, "Neon Harbor") != null && text(root, "0:06") != null);
    }

    @Test
    public void thePlayersControlsPlayAndSkip() throws Exception {
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> icon(root, R.drawable.ic_play_fill) != null);
        click(icon(root, R.drawable.ic_play_fill));
        waitFor(() -> vm.playbackController.state().status != PlaybackStatus.Paused && icon(root, R.drawable.ic_pause_fill) != null);

        click(icon(root, R.drawable.ic_skip_forward));
        waitFor(() -> "1002".equals(vm.playbackController.state().track.id) && text(root, "Neon Rain") != null);
    }

    @Test
    public void theLyricsTabShowsTheLineSungAtThePosition() throws Exception {
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "Lyrics") != null);
        click(text(root, "Lyrics"));
        vm.playbackController.position.value.setLongValue(2000L);
        waitFor(() -> text(root, "City fading in the mirror") != null);
        // The line sung is in the primary text colour, as the title is; the others are not.
        int primary = text(root, "Night Drive").getCurrentTextColor();
        assertEquals(primary, text(root, "City fading in the mirror").getCurrentTextColor());
        assertNotEquals(primary, text(root, "Headlights on the empty road").getCurrentTextColor());
    }
}
