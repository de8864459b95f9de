package it.zaldeza.musyx.tv;

import static it.zaldeza.musyx.tv.StubHost.*;
import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.media3.session.MediaSessionService;
import it.zaldeza.musyx.tv.player.PlaybackService;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import stubs.MusicStub;
import unnamed.*;

/** The root: the drawer and its routes, the keys that move between them, Back, and the saved appearance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class NavigationTest {
    private MusicStub stub;
    private Musyx app;
    private ServiceController<PlaybackService> service;

    @Before
    public void start() throws Exception {
        app = (Musyx) RuntimeEnvironment.getApplication();
        stub = StubHost.start(app);
    }

    /** The service MainActivity's controller binds to, then MainActivity. */
    private MainActivity launch() {
        service = StubHost.bindPlaybackService(app);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        service.destroy();
        stub.stop();
    }

    /** MainActivity started with a saved token, once the session is ready. */
    private MainActivity signedIn() throws InterruptedException {
        service = StubHost.bindPlaybackService(app);
        return StubHost.signIn(app, stub);
    }

    private MusicViewModel graph() {
        return (MusicViewModel) app.lazyAppGraph.getValue();
    }

    @Test
    public void theDrawerMovesBetweenRoutesAndBackReturns() throws Exception {
        MainActivity activity = signedIn();
        MusicViewModel vm = graph();
        View root = activity.findViewById(android.R.id.content);
        waitForHomesFirstCard(root);
        // Left from the page: focus enters the drawer, which expands with its labels.
        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(texts(root).containsAll(List.of("Home", "Wave", "Search", "Collection", "Podcasts", "Settings")));
        assertEquals(HomeRoute.INSTANCE, vm.navigator.currentRoute());

        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        String label = texts(root.findFocus()).get(0);
        pressAndWait(activity, KeyEvent.KEYCODE_ENTER);
        Route picked = List.of(HomeRoute.INSTANCE, WaveRoute.INSTANCE, SearchRoute.INSTANCE, CollectionRoute.INSTANCE, PodcastsRoute.INSTANCE, Routes.INSTANCE)
            .get(List.of("Home", "Wave", "Search", "Collection", "Podcasts", "Settings").indexOf(label));
        assertNotEquals(HomeRoute.INSTANCE, picked);
        waitFor(() -> vm.navigator.currentRoute() == picked);
        // The new page takes focus at once, with no further key: its first item (Wave's first station), and the drawer closes.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("My Wave"), texts(root.findFocus()));
        assertFalse(texts(root).contains("Search"));

        pressAndWait(activity, KeyEvent.KEYCODE_BACK);
        waitFor(() -> vm.navigator.currentRoute() == HomeRoute.INSTANCE);
        assertFalse(activity.isFinishing());
    }

    /**
     * Home's content takes focus once it has loaded: the first card of its first rail, whose surface holds only the artwork (the
     * saved queue's first track, or My Wave's first station when the sections load before the queue). Returns the card's title.
     */
    private static String waitForHomesFirstCard(View root) throws InterruptedException {
        waitFor(() -> root.findFocus() != null && root.findFocus().isClickable() && texts(root.findFocus()).isEmpty()
            && List.of(List.of("Night Drive", "Neon Harbor"), List.of("My Wave", "Endless music picked for you")).contains(texts((View) root.findFocus().getParent())));
        return texts((View) root.findFocus().getParent()).get(0);
    }

    @Test
    public void downMovesOneRailAPressAndACardOpensItsPageOnItsFirstItem() throws Exception {
        MainActivity activity = signedIn();
        MusicViewModel vm = graph();
        View root = activity.findViewById(android.R.id.content);
        if (waitForHomesFirstCard(root).equals("Night Drive")) pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // To My Wave's fourth card, then down: each press moves to the next rail (Recently played's "more" card, then Your likes), none only scrolls.
        for (int i = 0; i < 3; i++) pressAndWait(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(List.of("Jazz", "Late night jazz"), texts((View) root.findFocus().getParent()));
        View before = root.findFocus();
        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertNotSame(before, root.findFocus());
        before = root.findFocus();
        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertNotSame(before, root.findFocus());
        // Your likes' "more" card opens the section's page, which starts on its first item.
        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        pressAndWait(activity, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> vm.navigator.currentRoute() instanceof DetailsRoute && shows(root, "Your likes") && shows(root, "Play"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("Play"), texts(root.findFocus()));
    }

    /** The index in its list of the item (a rail on Home) that holds the focus, -1 outside a list. */
    private static int focusedItem(View root) {
        for (View view = root.findFocus(); view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent().getParent() instanceof ScrollView) return ((ViewGroup) view.getParent()).indexOfChild(view);
        }
        return -1;
    }

    @Test
    public void withATrackQueuedDownWalksEachRailThenReachesTheMiniPlayer() throws Exception {
        MainActivity activity = signedIn();
        MusicViewModel vm = graph();
        View root = activity.findViewById(android.R.id.content);
        waitForHomesFirstCard(root);
        waitFor(() -> shows(root, "Continue listening") && shows(root, "Podcasts and books"));
        if (focusedItem(root) > 0) pressAndWait(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, focusedItem(root));
        // Enter on Continue listening's first card plays it: the mini player shows below the rails.
        pressAndWait(activity, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> vm.playbackController.state().track != null && icon(root, R.drawable.ic_skip_forward) != null);
        for (int rail = 1; rail < 9; rail++) {
            pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            assertEquals(rail, focusedItem(root));
        }
        pressAndWait(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(-1, focusedItem(root));
        pressAndWait(activity, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> vm.navigator.currentRoute() == PlayerRoute.INSTANCE);
    }

    @Test
    public void aNewPageTakesFocusOnceItsItemsLoad() throws Exception {
        MainActivity activity = signedIn();
        MusicViewModel vm = graph();
        View root = activity.findViewById(android.R.id.content);
        vm.navigate(new AlbumRoute(104));
        // The album still loads when the route asks for focus: its header's first link, the artist, takes it once shown.
        waitFor(() -> root.findFocus() != null && root.findFocus().isClickable() && texts(root.findFocus()).equals(List.of("The Quiet Engines")));
    }

    @Test
    public void theSavedAppearanceSetsTheTheme() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putString("appearance", "light").commit();
        MainActivity activity = launch();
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
