/*
 * Tests the player screen and the mini player over a queue of the stub's tracks. Before each test,
 * `start` sets a two-track queue on the playback controller: Night Drive (6.4 s), then Neon Rain
 * (5.2 s). JUnit runs the superclass's `@Before` first, so `activity` and `vm` are ready by then.
 * Each test navigates, clicks icons and texts or presses keys, then waits on the controller's
 * state, the shown times and lyrics, or a `MediaController` bound to `PlaybackService`.
 */
package it.zaldeza.musyx.tv;

import static org.junit.Assert.*;
import static it.zaldeza.musyx.tv.StubHost.*;

import android.content.ComponentName;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;
import com.google.common.util.concurrent.ListenableFuture;
import it.zaldeza.musyx.tv.player.PlaybackService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.*;

/** The player screen and the mini player over a queue of the stub's tracks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class PlayerTest extends SignedInTest {
    /**
     * The content view that every lookup in these tests searches.
     */
    private View root;

    @Before
    public void start() throws Exception {
        root = activity.findViewById(android.R.id.content);
        // Tests that need other tracks call `setQueue` again and replace this queue.
        vm.playbackController.setQueue(List.of(track("1001", "Night Drive", 6400), track("1002", "Neon Rain", 5200)), 0, false);
    }

    /**
     * Fills only what the tests read: id, title, one artist credit and duration. The rest is left
     * null, empty or fixed.
     */
    private static Track track(String id, String title, long durationMs) {
        return new Track(id, title, null, List.of(new ArtistCredit("Neon Harbor", 1L)), null, durationMs, null, List.of(), true, false);
    }

    /** The shown text view with this text in [view] or in its nearest ancestor that has one. */
    private static TextView textNear(View view, String text) {
        while (text(view, text) == null) view = (View) view.getParent();
        // Called from the mini player's skip icon, this finds the mini player's own title rather
        // than the same text on Home.
        return text(view, text);
    }

    @Test
    public void aQueuedTrackShowsOnTheMiniPlayerAndThePlayer() throws Exception {
        waitFor(() -> text(root, "Night Drive") != null && icon(root, R.drawable.ic_skip_forward) != null);
        // Home shows the track too; the mini player's title is the one beside its skip button.
        click(textNear(icon(root, R.drawable.ic_skip_forward), "Night Drive"));
        waitFor(() -> vm.navigator.currentRoute() == PlayerRoute.INSTANCE);
        // "0:06" is the 6400 ms duration in minutes and seconds, cut to whole seconds.
        waitFor(() -> text(root, "Night Drive") != null && text(root, "Neon Harbor") != null && text(root, "0:06") != null);
    }

    @Test
    public void theLosslessBadgeReadsOnItsAccent() throws Exception {
        AppSettings settings = vm.settings();
        vm.updateSettings(new AppSettings(Quality.Lossless, settings.appearance, settings.fontSize, settings.language, settings.saverLyrics));
        // The stream is chosen as a track loads: the queue loads again in the new quality.
        vm.playbackController.setQueue(List.of(track("1001", "Night Drive", 6400)), 0, false);
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "FLAC") != null);
        TextView badge = text(root, "FLAC");
        // The badge's text colour must differ from its background fill to be readable.
        assertNotEquals(((GradientDrawable) badge.getBackground()).getColor().getDefaultColor(), badge.getCurrentTextColor());
    }

    @Test
    public void thePlayersControlsPlayAndSkip() throws Exception {
        // The stub's tracks last seconds and may play out between two looks: the one playing repeats.
        vm.playbackController.getState().repeatMode = RepeatMode.One;
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "Lyrics") != null && icon(root, R.drawable.ic_play_fill) != null);
        click(icon(root, R.drawable.ic_play_fill));
        // Playing shows as a status other than Paused, with the play icon replaced by pause.
        waitFor(() -> vm.playbackController.state().status != PlaybackStatus.Paused && icon(root, R.drawable.ic_pause_fill) != null);

        click(icon(root, R.drawable.ic_skip_forward));
        // Skip forward moves to the queue's second track, "1002".
        waitFor(() -> "1002".equals(vm.playbackController.state().track.id) && text(root, "Neon Rain") != null);
    }

    @Test
    public void theLyricsTabShowsTheLineSungAtThePosition() throws Exception {
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "Lyrics") != null);
        click(text(root, "Lyrics"));
        // Sets the position straight to 2 s, with no need for playback to reach it.
        vm.playbackController.position.value.setLongValue(2000L);
        // The line sung turns the primary text colour, as the title is (the lines may show before the
        // new position does); the others are not.
        int primary = text(root, "Night Drive").getCurrentTextColor();
        // Only the line at the position takes the title's colour. The wait covers lines drawn
        // before the new position arrives.
        waitFor(() -> text(root, "City fading in the mirror") != null && text(root, "City fading in the mirror").getCurrentTextColor() == primary);
        assertNotEquals(primary, text(root, "Headlights on the empty road").getCurrentTextColor());
    }

    @Test
    public void theQueueTabTakesFocusAndItsRowPlaysOnEnter() throws Exception {
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "Queue") != null);
        click(text(root, "Queue"));
        waitFor(() -> text(root, "Neon Rain") != null);
        // Focus starts elsewhere on the tab: up to five presses down move it until it sits in Neon
        // Rain's row.
        for (int i = 0; i < 5 && text(root.findFocus(), "Neon Rain") == null; i++) {
            pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(activity, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> "1002".equals(vm.playbackController.state().track.id));
    }

    @Test
    public void leftAndRightOnTheFocusedProgressBarSeek() throws Exception {
        vm.navigate(PlayerRoute.INSTANCE);
        // The player opens with focus on the play button; up from there reaches the progress bar.
        waitFor(() -> root.findFocus() != null && icon(root.findFocus(), R.drawable.ic_play_fill) != null);
        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_UP);
        // A step is 10 s: forward runs to the end of the 6.4 s track, back to its start.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // One 10 s step from 0 is past the 6.4 s track's length, so the position stops near its
        // end. One step back from there stops at 0.
        assertTrue(vm.playbackController.player.getCurrentPosition() > 6000);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, vm.playbackController.player.getCurrentPosition());
    }

    @Test
    public void aMediaControllerSeesTheQueueAndDrivesItAcrossANewSignIn() throws Exception {
        ListenableFuture<MediaController> connecting = new MediaController.Builder(activity,
            new SessionToken(activity, new ComponentName(activity, PlaybackService.class))).buildAsync();
        // `get()` is only called once the future is done, so it returns at once.
        waitFor(connecting::isDone);
        MediaController controller = connecting.get();
        // The controller sees the queue that `start` set: two items, the second being Neon Rain.
        waitFor(() -> controller.getMediaItemCount() == 2);
        assertEquals("Neon Rain", String.valueOf(controller.getMediaItemAt(1).mediaMetadata.title));
        vm.navigate(PlayerRoute.INSTANCE);
        controller.seekToNext();
        waitFor(() -> text(root, "Neon Rain") != null && controller.getPlaybackState() == Player.STATE_READY);
        // Paused: only the seek moves the shown position.
        controller.seekTo(3000);
        waitFor(() -> text(root, "0:03") != null);

        vm.signOut();
        // Signing out empties the session's queue; a queue set afterwards through the view model
        // reaches the same controller.
        waitFor(() -> vm.screen() instanceof ScreenState.Ready && controller.getMediaItemCount() == 0);
        vm.queueTracks(List.of(track("1003", "Midnight Coast", 7100)), 0, false);
        waitFor(() -> "Midnight Coast".equals(String.valueOf(controller.getMediaMetadata().title)));
        controller.setRepeatMode(Player.REPEAT_MODE_ONE);
        controller.play();
        waitFor(() -> vm.playbackController.state().status == PlaybackStatus.Playing);
        controller.release();
    }

    @Test
    public void previousWhilePausedShowsTheStart() throws Exception {
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> vm.playbackController.player.getPlaybackState() == Player.STATE_READY);
        vm.playbackController.seekBy(4000L);
        waitFor(() -> text(root, "0:04") != null);
        press(activity, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        // Previous while paused at 4 s returns to the start, and the shown time follows without
        // playback.
        waitFor(() -> text(root, "0:00") != null && text(root, "0:04") == null);
    }

    @Test
    public void anUnplayableTrackIsSkippedToTheNextWithItsNotice() throws Exception {
        vm.playbackController.setQueue(List.of(track("1011", "Rust", 4200), track("1001", "Night Drive", 6400)), 0, false);
        vm.navigate(PlayerRoute.INSTANCE);
        // Rust, "1011", fails to play from the stub: the player moves on to Night Drive and names
        // the skipped track.
        waitFor(() -> "1001".equals(vm.playbackController.state().track.id) && text(root, "Skipped Rust: it could not be played") != null);
    }

    @Test
    public void aQueueThatFailsAllRoundStopsWithTooMany() throws Exception {
        vm.playbackController.getState().repeatMode = RepeatMode.All;
        // With repeat all, a queue whose only track fails would loop forever; the player stops
        // instead and shows the notice.
        vm.playbackController.setQueue(List.of(track("1011", "Rust", 4200)), 0, true);
        vm.navigate(PlayerRoute.INSTANCE);
        waitFor(() -> text(root, "Too many tracks could not be played") != null);
    }
}
