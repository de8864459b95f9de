/*
 * Checks LyricsProvider against the stub's lyrics routes: each test fetches a catalog track
 * through MusicApi, then asks the provider for its lyrics and counts which lyrics paths the
 * provider called, using the stub's request log.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.MusicStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LyricsProviderTest {
    private MusicStub stub;
    private MusicApi api;
    private final LyricsProvider provider = new LyricsProvider((byte) 0);
    private int seen;

    @Before
    public void start() throws Exception {
        stub = MusicStub.start(0);
        // baseUrl is static, so it is set again for every test to point at that test's new stub
        // and port.
        LyricsProvider.baseUrl = stub.baseUrl() + "/lyrics";
        api = new MusicApi(stub.baseUrl(), stub.issueToken(stub.defaultUid()), e -> false, new okhttp3.OkHttpClient());
    }

    @After
    public void stop() {
        stub.stop();
    }

    private Lyrics lyricsOf(String trackId) throws Exception {
        Track track = (Track) Coroutines.<LoadState>run((scope, c) -> api.track(trackId, c)).get();
        // Marks the log position after the track fetch, so lyricsRequests counts only the calls
        // the provider made for the lyrics.
        seen = stub.requests().size();
        return Coroutines.run((scope, c) -> provider.fetchLyrics(track, c));
    }

    private long lyricsRequests(String path) {
        // Counts only GETs to exactly that lyrics path that carry a query string, so /get and
        // /search are told apart by the path alone.
        return stub.requests().subList(seen, stub.requests().size()).stream().filter(r -> r.startsWith("GET /lyrics" + path + "?")).count();
    }

    @Test
    public void syncedLyricsFromTheExactMatch() throws Exception {
        Lyrics lyrics = lyricsOf("1001");
        assertTrue(lyrics.isSynced);
        assertEquals("Headlights on the empty road", lyrics.lines.get(0).text);
        assertEquals(Integer.valueOf(1), lyrics.lineIndexAt(2000L));
        assertEquals(0, lyricsRequests("/search"));
    }

    @Test
    public void plainLyricsAreUpgradedToSyncedFromTheSearch() throws Exception {
        Lyrics lyrics = lyricsOf("1006");
        assertTrue(lyrics.isSynced);
        assertEquals("Fold the letter, set it free", lyrics.lines.get(0).text);
        assertEquals(List.of(1L, 1L), List.of(lyricsRequests("/get"), lyricsRequests("/search")));
    }

    @Test
    public void anInstrumentalTrackHasNoLyrics() throws Exception {
        assertNull(lyricsOf("1012"));
    }

    @Test
    public void aThrottledRequestIsRetriedAfterRetryAfter() throws Exception {
        // The stub answers the first lyrics request with 429 and Retry-After: 1, so the provider's
        // second /get is the one that succeeds and the whole fetch takes at least a second.
        stub.throttleLyrics(1);
        long start = System.nanoTime();
        Lyrics lyrics = lyricsOf("1001");
        assertTrue(lyrics.isSynced);
        assertEquals(2, lyricsRequests("/get"));
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 1000);
    }
}
