package it.zaldeza.musyx.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.media3.session.MediaSessionService;
import it.zaldeza.musyx.tv.player.PlaybackService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import stubs.MusicStub;
import unnamed.Credentials;
import unnamed.MusicViewModel;
import unnamed.ScreenState;
import unnamed.TokenStore;

/** The host's part in the tests: the stub started in-process, the app's addresses pointed at it, the service bound. */
final class StubHost {
    private StubHost() {}

    /** Starts the stub on a free port and saves its addresses as the app's settings. */
    static MusicStub start(Musyx app) throws Exception {
        MusicStub stub = MusicStub.start(0);
        app.getSharedPreferences("settings", 0).edit().putString("api_url", stub.baseUrl())
            .putString("auth_url", stub.baseUrl()).putString("lyrics_url", stub.baseUrl() + "/lyrics").commit();
        return stub;
    }

    /** Creates PlaybackService and hands its binder to whoever binds it, as the host does for MainActivity's controller. */
    static ServiceController<PlaybackService> bindPlaybackService(Musyx app) {
        ServiceController<PlaybackService> service = Robolectric.buildService(PlaybackService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
            service.get().onBind(new Intent(MediaSessionService.SERVICE_INTERFACE)));
        return service;
    }

    /** Runs the main looper until the condition holds, for 20 seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Signed in as the stub's default user with a saved token: MainActivity started, once the session is ready. */
    static MainActivity signIn(Musyx app, MusicStub stub) throws InterruptedException {
        new TokenStore(app).save(new Credentials(stub.issueToken(stub.defaultUid()), null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((MusicViewModel) app.lazyAppGraph.getValue()).screen() instanceof ScreenState.Ready);
        return activity;
    }

    /** The drawable resource an image view shows, 0 for none. */
    static int iconId(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The shown icon under [view] drawn from one of [ids], or null. */
    static ImageView icon(View view, int... ids) {
        for (int id : ids) if (view instanceof ImageView && view.isShown() && iconId((ImageView) view) == id) return (ImageView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = icon(((ViewGroup) view).getChildAt(i), ids);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether a shown text view under [view] reads [text]. */
    static boolean shows(View view, String text) {
        return text(view, text) != null;
    }

    /** The shown text view under [view] that reads [text], or null. */
    static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the shown text views under [view], in order. */
    static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) into.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return into;
    }

    /** A key pressed on the remote; whether the activity took it. */
    static boolean press(Activity activity, int keyCode) {
        boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return down;
    }

    /** A key pressed on the remote, then 100 ms of the main looper, as a user pauses between keys. */
    static void pressAndWait(Activity activity, int keyCode) {
        press(activity, keyCode);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Clicks the nearest clickable view around [view], as the remote's centre key does. */
    static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
