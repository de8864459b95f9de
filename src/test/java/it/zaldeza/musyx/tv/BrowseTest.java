/*
 * Drives the signed-in app's browse pages through the view model and the views that `SignedInTest`
 * provides as `activity`, `vm` and `stub`. Each test opens a route, waits for a text to show, and
 * clicks the view holding that text or an icon in a track's row. It then waits for the result to
 * appear in the playback state, in the stub's recorded requests and likes, in the loaded lists, or
 * in the settings and prefs. The helpers search from the activity's decor view and idle the main
 * looper after each click or route change, so the next wait sees the new frame.
 */
package it.zaldeza.musyx.tv;

import static it.zaldeza.musyx.tv.StubHost.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.*;

/** The browse pages, signed in against the stub: what they show, and what picking on them does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class BrowseTest extends SignedInTest {
    /**
     * Every click and icon lookup waits here first, so `text()` only searches once the page has
     * loaded enough to show the text.
     */
    private void waitForText(String text) throws InterruptedException {
        waitFor(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Clicks what shows [text]: the nearest clickable view around it, or a card's surface beside its title. */
    private void click(String text) throws InterruptedException {
        waitForText(text);
        View view = text(activity.getWindow().getDecorView(), text);
        // Climbs from the text view until something clickable is found. At each step, if the
        // parent's first child is clickable (a card's surface beside its title), it jumps there;
        // otherwise it moves up to the parent. Example: a title in a card laid out as [surface,
        // title, subtitle] resolves to the surface. A title whose row is clickable resolves to the
        // row. A clickable text view is clicked as it is.
        while (!view.isClickable()) {
            ViewGroup parent = (ViewGroup) view.getParent();
            View card = parent.getChildAt(0);
            view = card.isClickable() ? card : parent;
        }
        view.performClick();
        // Lets the click's posted work run, so a following `waitFor` starts from the clicked
        // state.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The icon (one of [ids]) in the row of the track titled [title]. */
    private ImageView iconOf(String title, int... ids) throws InterruptedException {
        waitForText(title);
        View view = text(activity.getWindow().getDecorView(), title);
        while (icon(view, ids) == null) view = (View) view.getParent();
        return icon(view, ids);
    }

    private void open(Route route) throws InterruptedException {
        // Idling afterwards lays out the new page before any lookup searches it.
        vm.navigate(route);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private String playing() {
        // The id of the current track, or null with nothing loaded. Tests compare it with
        // `"id".equals(playing())`, so null never throws.
        Track track = vm.playbackController.state().track;
        return track == null ? null : track.id;
    }

    @Test
    public void eachDrawerRouteShowsItsContent() throws Exception {
        // Home is the start page. Each route below is checked by one text that it shows.
        waitForText("New releases");
        waitForText("Night Drive");
        open(WaveRoute.INSTANCE);
        waitForText("Electronic");
        open(CollectionRoute.INSTANCE);
        waitForText("Tracks");
        open(PodcastsRoute.INSTANCE);
        waitForText("Audiobooks");
        open(SearchRoute.INSTANCE);
        // Search shows results only after a query is changed and submitted.
        vm.getSearchState().change("night");
        vm.getSearchState().submit();
        waitForText("Top result");
        open(Routes.INSTANCE);
        waitForText("Sound quality");
    }

    @Test
    public void aTrackPlaysFromHomeAndFromAnAlbum() throws Exception {
        // The stub's tracks last seconds: the picked one repeats while the test looks.
        vm.playbackController.getState().repeatMode = RepeatMode.One;
        // The saved queue comes first once loaded: the cards below it move down then.
        waitForText("Continue listening");
        click("Paper Boats");
        waitFor(() -> "1006".equals(playing()));
        click("Engine Room");
        waitForText("Steel Heart");
        click("Steel Heart");
        waitFor(() -> "1010".equals(playing()));
    }

    @Test
    public void aTrackPlaysFromSearchCollectionAnArtistAndAPlaylist() throws Exception {
        vm.playbackController.getState().repeatMode = RepeatMode.One;
        open(SearchRoute.INSTANCE);
        vm.getSearchState().change("river");
        vm.getSearchState().submit();
        click("River Song");
        waitFor(() -> "1007".equals(playing()));
        open(CollectionRoute.INSTANCE);
        click("Pixel Hymn");
        waitFor(() -> "1015".equals(playing()));
        open(new ArtistRoute(2));
        click("Lantern");
        waitFor(() -> "1008".equals(playing()));
        open(new PlaylistRoute(new PlaylistId(500, 4)));
        click("Slow Smoke");
        waitFor(() -> "1013".equals(playing()));
    }

    @Test
    public void theChartRailsMoreCardOpensTheChartPage() throws Exception {
        // The stub's tracks last seconds: repeating one keeps "1001" current long enough to be
        // seen.
        vm.playbackController.getState().repeatMode = RepeatMode.One;
        StubHost.click(iconOf("Chart", R.drawable.ic_chevron_right));
        waitForText("The most played tracks this week");
        click("Play");
        waitFor(() -> "1001".equals(playing()));
        // Keeps the queue list itself, so the wait below can tell when shuffling has put a
        // different list in its place.
        List<Track> places = vm.playbackController.getState().queue;
        click("Shuffle");
        waitFor(() -> vm.playbackController.getState().queue != places);
        List<Track> shuffled = vm.playbackController.getState().queue;
        // Shuffled means the same tracks, as many of them, in another order.
        assertTrue(!shuffled.equals(places) && shuffled.containsAll(places) && shuffled.size() == places.size());
        // Back leaves the chart page for Home, where it was opened.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForText("New releases");
        assertEquals(HomeRoute.INSTANCE, vm.navigator.currentRoute());
    }

    @Test
    public void homeTitlesComeInTheContentLanguageChosenInSettings() throws Exception {
        waitForText("Your likes");
        open(Routes.INSTANCE);
        // Picks the Russian content language, after which Home's titles come in Russian: "Your
        // likes" shows as "Мне нравится".
        click("Русский");
        open(HomeRoute.INSTANCE);
        waitForText("Мне нравится");
    }

    @Test
    public void anotherUsersPlaylistOffersNoMoveAndOnceFollowedShowsInTheCollection() throws Exception {
        // The follows loaded at sign-in (Mira's Mix among them) are in, so their answer cannot undo the follow below.
        waitFor(() -> vm.library().likedPlaylists.contains(new PlaylistId(501, 1)));
        open(new PlaylistRoute(new PlaylistId(502, 1)));
        StubHost.click(iconOf("Late Night Waltz", R.drawable.ic_ellipsis));
        waitForText("Add to playlist");
        // A playlist owned by another user offers neither Move up nor Move down in its track menu.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Move up") || texts(activity.getWindow().getDecorView()).contains("Move down"));
        // The Follow button shows an outline heart before following and a filled one, labelled
        // Following, after.
        assertEquals(R.drawable.ic_heart, iconId(iconOf("Follow", R.drawable.ic_heart)));
        click("Follow");
        // The stub keeps followed playlists as "owner:kind" strings, here for `PlaylistId(502,
        // 1)`.
        waitFor(() -> stub.liked(stub.defaultUid(), "playlists").contains("502:1"));
        assertEquals(R.drawable.ic_heart_fill, iconId(iconOf("Following", R.drawable.ic_heart_fill)));
        open(CollectionRoute.INSTANCE);
        click("Playlists");
        waitForText("Late Night Jazz");
    }

    @Test
    public void theTrackMenuOnAnAlbumAddsToOneOfTheUsersOwnPlaylists() throws Exception {
        open(new AlbumRoute(104));
        StubHost.click(iconOf("Rust", R.drawable.ic_ellipsis));
        click("Add to playlist");
        waitForText("Focus");
        // Only the user's own playlists are offered: Focus, user 500's playlist 4, is listed,
        // while the followed Mira's Mix is not. Picking Focus posts a change to that playlist.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("Mira's Mix"));
        click("Focus");
        waitFor(() -> stub.requests().stream().anyMatch(r -> r.startsWith("POST /users/500/playlists/4/change")));
    }

    @Test
    public void likingATrackFillsItsHeartAndTellsTheStub() throws Exception {
        open(new AlbumRoute(104));
        ImageView heart = iconOf("Rust", R.drawable.ic_heart, R.drawable.ic_heart_fill);
        assertEquals(R.drawable.ic_heart, iconId(heart));
        StubHost.click(heart);
        waitFor(() -> stub.liked(stub.defaultUid(), "tracks").contains("1011"));
        // Looked up again rather than reusing `heart`, so the check reads the row as it shows
        // after the like.
        assertEquals(R.drawable.ic_heart_fill, iconId(iconOf("Rust", R.drawable.ic_heart, R.drawable.ic_heart_fill)));
    }

    @Test
    public void aPlaylistTrackMovesAndATrackGoesToANewPlaylist() throws Exception {
        open(new PlaylistRoute(new PlaylistId(500, 3)));
        waitForText("Road Trip");
        StubHost.click(iconOf("Harbor Lights", R.drawable.ic_ellipsis));
        // The menu takes focus as it opens, on its first button, Move up, which the remote's Enter presses.
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> root.findFocus() != null && texts(root.findFocus()).equals(List.of("Move up")));
        pressAndWait(activity, KeyEvent.KEYCODE_ENTER);
        // Moving up puts Harbor Lights before Night Drive in the shown order, so the change shows
        // before the stub answers.
        assertTrue(texts(activity.getWindow().getDecorView()).indexOf("Harbor Lights") < texts(activity.getWindow().getDecorView()).indexOf("Night Drive"));
        waitFor(() -> stub.requests().stream().anyMatch(r -> r.startsWith("POST /users/500/playlists/3/change")));
        // Loads the playlist again and waits until its first track is Harbor Lights, so the order
        // is the stub's and not only the page's.
        vm.loadRequest(new Destination.Playlist(new PlaylistId(500, 3)), true);
        waitFor(() -> {
            LoadState load = vm.getLoadingRequests().get(new Destination.Playlist(new PlaylistId(500, 3)));
            return load.get() != null && ((PlaylistDetails) load.get()).tracks.get(0).title.equals("Harbor Lights");
        });
        // Moving closes the menu; it opens again on the moved track.
        StubHost.click(iconOf("Harbor Lights", R.drawable.ic_ellipsis));
        click("Add to playlist");
        click("New playlist");
        // A new playlist made from a track takes that track's title, so the index gains "Harbor
        // Lights".
        waitFor(() -> vm.playlists().get() != null && ((PlaylistIndex) vm.playlists().get()).getTitles().contains("Harbor Lights"));
    }

    @Test
    public void aSettingsChangeIsSavedAndShown() throws Exception {
        open(Routes.INSTANCE);
        click("Light");
        waitFor(() -> vm.settings().appearance == Appearance.Light);
        // The choice is saved under the "appearance" key as "light", besides showing in
        // `vm.settings()`.
        assertEquals("light", vm.getPrefs().preferences.getString("appearance", null));
    }
}
