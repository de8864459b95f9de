/*
 * Runs MusicApi and its fetchers against a fresh in-process stub as the stub's default user,
 * checking that artist and playlist answers are parsed, that an unknown artist fails, and that a
 * 401 reaching MusicViewModel's failure handler returns the app to the sign-in screen.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import java.util.List;
import java.util.stream.Collectors;
import kotlinx.coroutines.CoroutineScopeKt;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubs.MusicStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicApiTest {
    private MusicStub stub;
    private MusicApi api;

    @Before
    public void start() throws Exception {
        stub = MusicStub.start(0);
        api = new MusicApi(stub.baseUrl(), stub.issueToken(stub.defaultUid()), e -> false, new OkHttpClient());
        Coroutines.run((scope, c) -> api.account(c));
    }

    @After
    public void stop() {
        stub.stop();
    }

    private List<String> titles(List<Playlist> playlists) {
        return playlists.stream().map(p -> p.title).collect(Collectors.toList());
    }

    @Test
    public void artistBriefInfoIsParsedWithItsExtras() throws Exception {
        ArtistInfo info = Coroutines.run((scope, c) -> new ArtistInfoFetcher(api, 1L).fetch(scope, c));
        assertEquals("Neon Harbor", info.artist.name);
        assertEquals(Long.valueOf(48200), info.lastMonthListeners);
        assertFalse(info.popularTracks.isEmpty());
        assertFalse(info.albums.isEmpty());
        assertEquals(List.of(3001L), info.extras.stream().map(clip -> clip.id).collect(Collectors.toList()));
    }

    @Test
    public void aMissingArtistIsNotFound() throws Exception {
        // The stub answers 404 for an artist id it does not hold, such as 999, and the fetcher
        // surfaces that answer as NotFoundException.
        assertThrows(NotFoundException.class, () -> Coroutines.run((scope, c) -> new ArtistInfoFetcher(api, 999L).fetch(scope, c)));
    }

    @Test
    public void userPlaylistsAreListedAndParsed() throws Exception {
        @SuppressWarnings("unchecked")
        List<Playlist> playlists = (List<Playlist>) Coroutines.run((scope, c) -> new UserPlaylistsFetcher(api, (byte) 0).run(c));
        assertEquals(List.of("Road Trip", "Focus"), titles(playlists));
        assertEquals(new PlaylistId(500, 3), playlists.get(0).id);
        assertTrue(playlists.get(0).isPublic);
        assertFalse(playlists.get(1).isPublic);
    }

    @Test
    public void anUnauthorizedAnswerSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TokenStore tokens = new TokenStore(app);
        MusicViewModel vm = new MusicViewModel(app, new ViewModelScope(CoroutineScopeKt.MainScope()), new PlayerHolder(tokens), new PrefsHolder(app), new LocaleProvider(app), tokens);
        // The stub knows no such token, so every call answers 401, and vm::failed receives the
        // failure here, in place of the e -> false the other tests pass.
        MusicApi revoked = new MusicApi(stub.baseUrl(), "revoked-token", vm::failed, new OkHttpClient());
        vm.onSignedIn(revoked, new Account(stub.defaultUid(), "alex", null));
        // Ready holds right after onSignedIn; the switch to SignIn comes only once a 401 answer
        // has been handled on the main looper.
        assertTrue(vm.screen() instanceof ScreenState.Ready);
        // Polls up to 100 times, 50 ms apart with a main-looper run each time, so the sign-out has
        // about 5 seconds to happen before the assert fails.
        for (int i = 0; i < 100 && !(vm.screen() instanceof ScreenState.SignIn); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(vm.screen() instanceof ScreenState.SignIn);
    }
}
