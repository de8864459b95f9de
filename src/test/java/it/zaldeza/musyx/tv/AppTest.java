/*
 * Drives the application under Robolectric against the stub music server: device-code sign-in,
 * resuming and forgetting a saved session, media keys, the screensaver's key handling, the saved
 * language and server failures. Each test gets a freshly started stub and a bound playback
 * service, and both are torn down afterwards along with the default locale. The view model is
 * taken from the application's lazy graph. Most checks wait on its screen or playback state first,
 * then on the text shown under the activity's content view.
 */
package it.zaldeza.musyx.tv;

import static it.zaldeza.musyx.tv.StubHost.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import it.zaldeza.musyx.tv.player.PlaybackService;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import stubs.MusicStub;
import unnamed.*;

/** Start, session, playback keys, media session and language, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MusicStub stub;
    private Musyx app;
    private ServiceController<PlaybackService> service;
    /**
     * Captured when the test instance is built and put back after each test, since a language test
     * may change it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void start() throws Exception {
        app = (Musyx) RuntimeEnvironment.getApplication();
        stub = StubHost.start(app);
        // The host binds MainActivity's media controller to the service.
        service = StubHost.bindPlaybackService(app);
    }

    /**
     * Destroys the service before stopping the stub, then restores the captured default locale.
     */
    @After
    public void stop() {
        service.destroy();
        stub.stop();
        Locale.setDefault(locale);
    }

    /**
     * The application's lazily built graph, cast to the view model the tests drive.
     */
    private MusicViewModel graph() {
        return (MusicViewModel) app.lazyAppGraph.getValue();
    }

    /** Signed in with a saved token, MainActivity started, and the stub's first track playing. */
    private MainActivity playing() throws Exception {
        MainActivity activity = StubHost.signIn(app, stub);
        MusicViewModel vm = graph();
        // Loads track 1001 from the stub through the client, blocking the test thread until the
        // call returns, and reads the track out of the load state.
        Track track = (Track) ((LoadState) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            (scope, c) -> vm.getClient().track("1001", c))).get();
        // The stub's tracks last a few seconds: the one track repeats while the test runs.
        vm.playbackController.getState().repeatMode = RepeatMode.One;
        // Queues only that track from index 0 and starts it, and the helper returns only once the
        // controller reports Playing.
        vm.queueTracks(List.of(track), 0, true);
        waitFor(() -> vm.playbackController.state().status == PlaybackStatus.Playing);
        return activity;
    }

    @Test
    public void opensOnTheDeviceCodeAndSignsIn() throws Exception {
        android.view.View root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        MusicViewModel vm = graph();
        // The device code arrives asynchronously, so both the screen type and a non-null code are
        // awaited before it is read.
        waitFor(() -> vm.screen() instanceof ScreenState.SignIn && ((ScreenState.SignIn) vm.screen()).flow.code.getValue() != null);
        String code = ((ScreenState.SignIn) vm.screen()).flow.code.getValue().userCode;
        assertFalse(code.isEmpty());
        waitFor(() -> shows(root, code));
        // The test takes no action here: the grant comes from the stub, after which the code
        // leaves the screen.
        waitFor(() -> vm.screen() instanceof ScreenState.Ready && !shows(root, code));
        assertEquals("alex", ((ScreenState.Ready) vm.screen()).account.login);
        assertNotNull(new TokenStore(app).load());
    }

    @Test
    public void aSecondStartResumesWithRenewedTokensAndSignOutForgetsThem() throws Exception {
        MusicStub.Grant grant = stub.issueGrant(stub.defaultUid());
        new TokenStore(app).save(new Credentials(grant.accessToken(), grant.refreshToken()));
        MusicViewModel vm = graph();
        vm.ensureLoaded();
        // The assertion inside the wait is meant to fail the test if the sign-in screen shows at
        // any point while resuming.
        waitFor(() -> {
            assertFalse(vm.screen() instanceof ScreenState.SignIn);
            return vm.screen() instanceof ScreenState.Ready;
        });
        // A stored refresh token different from the granted one shows the session was renewed at
        // start.
        assertNotEquals(grant.refreshToken(), new TokenStore(app).load().refreshToken);
        // Signing out clears the store and switches to sign-in right away, so neither check waits.
        vm.signOut();
        assertNull(new TokenStore(app).load());
        assertTrue(vm.screen() instanceof ScreenState.SignIn);
    }

    @Test
    public void mediaKeysPauseAndPlayTheQueuedTrack() throws Exception {
        MainActivity activity = playing();
        PlaybackController playback = graph().playbackController;
        assertEquals("1001", playback.state().engine.output.getCurrentMediaItem().mediaId);
        // The pause key must be reported as consumed.
        assertTrue(press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE));
        waitFor(() -> playback.state().status == PlaybackStatus.Paused);
        // A second pause while paused must not toggle, so the status is still Paused after half a
        // second of main-looper time.
        press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(PlaybackStatus.Paused, playback.state().status);
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        waitFor(() -> playback.state().status == PlaybackStatus.Playing);
    }

    @Test
    public void remoteInputSwallowsTheKeyThatWakesTheScreensaver() throws Exception {
        MainActivity activity = playing();
        // With the screensaver showing, the next key only wakes it: the key is consumed and no key
        // code is left pending.
        activity.remoteInputMonitor.idle.visibility.setValue(true);
        assertTrue(press(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        assertNull(activity.pendingKeyCode);
    }

    @Test
    public void aDeniedSignInShowsTheDeclinedMessage() throws Exception {
        // With no auto-granted polls the stub never signs in on its own, so the denial below
        // decides the flow.
        stub.setAutoGrantPolls(0);
        android.view.View root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        MusicViewModel vm = graph();
        waitFor(() -> vm.screen() instanceof ScreenState.SignIn && ((ScreenState.SignIn) vm.screen()).flow.code.getValue() != null);
        DeviceCode code = ((ScreenState.SignIn) vm.screen()).flow.code.getValue();
        waitFor(() -> shows(root, code.userCode));
        // Denied at the sign-in page, as the user would.
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("user_code", code.userCode).add("action", "deny").build();
        // The form is posted to the code's verification address as a browser would post it, and
        // the page must answer 200.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(code.verificationUrl).post(form).build()).execute()) {
            assertEquals(200, page.code());
        }
        waitFor(() -> shows(root, "sign-in was declined"));
    }

    @Test
    public void aSessionWhoseServerDoesNotAnswerShowsTheFailure() throws Exception {
        new TokenStore(app).save(new Credentials(stub.issueToken(stub.defaultUid()), null));
        // Stopping the stub after saving the token makes the start's requests fail at the network
        // level.
        stub.stop();
        android.view.View root = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        MusicViewModel vm = graph();
        waitFor(() -> vm.screen() instanceof SessionFailed);
        String message = ((SessionFailed) vm.screen()).message;
        // The message is passed to assertTrue so that a failure prints it.
        assertTrue(message, message.startsWith("network: "));
        waitFor(() -> shows(root, "Could not sign in") && shows(root, message));
        // A network failure keeps the saved token, unlike a refusal by the server.
        assertNotNull(new TokenStore(app).load());
    }

    @Test
    public void aRefusedSavedTokenSignsOut() throws Exception {
        String token = stub.issueToken(stub.defaultUid());
        new TokenStore(app).save(new Credentials(token, null));
        // Revoking the token on the stub makes the server refuse it, which must sign out and empty
        // the store.
        stub.revokeToken(token);
        MusicViewModel vm = graph();
        vm.ensureLoaded();
        waitFor(() -> vm.screen() instanceof ScreenState.SignIn);
        assertNull(new TokenStore(app).load());
    }

    @Test
    public void aSavedLanguageSetsTheActivityLocaleAtTheNextStart() {
        MusicViewModel vm = graph();
        AppSettings settings = vm.settings();
        // Only the language changes, and the other settings are copied from the current ones.
        vm.updateSettings(new AppSettings(settings.quality, settings.appearance, settings.fontSize, ContentLanguage.Russian, settings.saverLyrics));
        // The activity built after the change must carry the Russian locale in its configuration.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void playPauseWithNothingQueuedIsNotLoading() throws Exception {
        new TokenStore(app).save(new Credentials(stub.issueToken(stub.defaultUid()), null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> graph().screen() instanceof ScreenState.Ready);
        // With nothing queued, play/pause must leave the status Paused rather than loading,
        // checked after half a second of looper time.
        press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(PlaybackStatus.Paused, graph().playbackController.state().status);
    }
}
