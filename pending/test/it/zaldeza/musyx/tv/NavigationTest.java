package it.zaldeza.musyx.tv;

import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowUiAutomation;
import stubs.MusicStub;
import unnamed.*;

/** The root: the drawer and its routes, the keys that move between them, Back, and the saved appearance. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private MusicStub stub;
    private Musyx app;

    private org.robolectric.android.controller.ServiceController<it.zaldeza.musyx.tv.player.PlaybackService> service;

    @Before
    public void start() throws Exception {
        stub = MusicStub.start(0, null);
        app = (Musyx) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settings", 0).edit().putString("api_url", stub.baseUrl())
            .putString("auth_url", stub.baseUrl()).putString("lyrics_url", stub.baseUrl() + "/lyrics").commit();
        // The host binds MainActivity's media controller to the service.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            new android.content.ComponentName(RuntimeEnvironment.getApplication(), it.zaldeza.musyx.tv.player.PlaybackService.class),
            (service = Robolectric.buildService(it.zaldeza.musyx.tv.player.PlaybackService.class).create()).get()
                .onBind(new android.content.Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)));
    }

    @After
    public void stop() {
        service.destroy();
        stub.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private MusicViewModel graph() {
        return (MusicViewModel) app.lazyAppGraph.getValue();
    }

    /** A key pressed on the remote: through the window, which moves focus for the D-pad. */
    private static void press(int keyCode) {
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void theDrawerMovesBetweenRoutesAndBackReturns() throws Exception {
        new TokenStore(app).save(new Credentials(stub.issueToken(stub.defaultUid()), null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MusicViewModel vm = graph();
        waitFor(() -> vm.screen() instanceof ScreenState.Ready);
        View root = activity.findViewById(android.R.id.content);
        // Focus enters the drawer, which expands it with its labels.
        for (int i = 0; i < 3 && !texts(root, new ArrayList<>()).contains("Podcasts"); i++) press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(texts(root, new ArrayList<>()).containsAll(List.of("Home", "Wave", "Search", "Collection", "Podcasts", "Settings")));
        assertEquals(HomeRoute.INSTANCE, vm.navigator.currentRoute());

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_ENTER);
        waitFor(() -> vm.navigator.currentRoute() == SearchRoute.INSTANCE);

        press(KeyEvent.KEYCODE_BACK);
        waitFor(() -> vm.navigator.currentRoute() == HomeRoute.INSTANCE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theSavedAppearanceSetsTheTheme() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putString("appearance", "light").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> background(content) != 0);
        assertEquals((int) Colors.toArgb(AppTheme.LightColors.background), background(content));

        MusicViewModel vm = graph();
        vm.updateSettings(new AppSettings(Quality.Best, Appearance.Dark, FontSize.Normal, ContentLanguage.System, true));
        waitFor(() -> background(content) == Colors.toArgb(AppTheme.DarkColors.background));
    }

    /** The colour of the root's full-screen background, the first view that has one. */
    private static int background(View view) {
        if (view.getBackground() instanceof GradientDrawable) {
            return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int color = background(((ViewGroup) view).getChildAt(i));
                if (color != 0) return color;
            }
        }
        return 0;
    }
}
