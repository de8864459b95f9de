/*
 * Gives each test a fresh in-process stub, the playback service's binder registered and
 * MainActivity signed in with a saved token; after the test it destroys the service and stops the
 * stub.
 */
package it.zaldeza.musyx.tv;

import it.zaldeza.musyx.tv.player.PlaybackService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import stubs.MusicStub;
import unnamed.MusicViewModel;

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
        // The binder is registered before signIn starts the activity, so a bind made while the
        // activity starts finds it.
        service = StubHost.bindPlaybackService(app);
        activity = StubHost.signIn(app, stub);
        vm = (MusicViewModel) app.lazyAppGraph.getValue();
    }

    @After
    public void stop() {
        service.destroy();
        stub.stop();
    }
}
