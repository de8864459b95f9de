package it.zaldeza.musyx.tv;

import it.zaldeza.musyx.tv.player.PlaybackService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import stubs.MusicStub;
import unnamed.Credentials;
import unnamed.MusicViewModel;
import unnamed.ScreenState;
import unnamed.TokenStore;

/** Tests that start with MainActivity signed in as the stub's default user, the service bound. */
abstract class SignedInTest {
    MusicStub stub;
    MainActivity activity;
    MusicViewModel vm;
    private ServiceController<PlaybackService> service;

    @Before
    public void signIn() throws Exception {
        Musyx app = (Musyx) RuntimeEnvironment.getApplication();
        stub = StubHost.start(app);
        service = StubHost.bindPlaybackService(app);
        new TokenStore(app).save(new Credentials(stub.issueToken(stub.defaultUid()), null));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vm = (MusicViewModel) app.lazyAppGraph.getValue();
        StubHost.waitFor(() -> vm.screen() instanceof ScreenState.Ready);
    }

    @After
    public void stop() {
        service.destroy();
        stub.stop();
    }
}
