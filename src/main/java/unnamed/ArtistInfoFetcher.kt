/*
 * Builds an artist's page data from one brief-info request while a separate extras request runs at
 * the same time in the caller's scope. The brief info is parsed first into an ArtistInfo with an
 * empty extras list, and the finished result copies those fields and adds the extras once they
 * arrive.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonElement

class ArtistInfoFetcher(private val api: MusicApi, private val artistId: Long) {
  suspend fun fetch(scope: CoroutineScope): ArtistInfo {
    // Loaded alongside the brief info; a failure leaves the list empty.
    val deferred = scope.async {
      api.fetchArtistExtras(artistId)
    }
    val json: JsonElement = api.client.get("/artists/$artistId/brief-info")
    // A missing or unparseable artist is the one failure here; for the lists, mapNotNull drops
    // entries their parser rejects.
    val artist = ArtistParser.parseArtist(JsonUtils.child(json, "artist")) ?: throw NotFoundException("not found: artist $artistId")
    val popularTracks = JsonUtils.elements(json, "popularTracks").mapNotNull { TrackParser.parseTrack(it) }
    val albums = JsonUtils.elements(json, "albums").mapNotNull { AlbumParser.parseAlbum(it) }
    val alsoAlbums = JsonUtils.elements(json, "alsoAlbums").mapNotNull { AlbumParser.parseAlbum(it) }
    val similarArtists = JsonUtils.elements(json, "similarArtists").mapNotNull { ArtistParser.parseArtist(it) }
    val lastMonthListeners = JsonUtils.longOrNull(JsonUtils.child(JsonUtils.child(json, "stats"), "lastMonthListeners"))
    val fetchedInfo = ArtistInfo(
      artist,
      popularTracks,
      albums,
      alsoAlbums,
      similarArtists,
      lastMonthListeners,
      emptyList()
    )
    // Awaited only after the brief info is parsed, so the wait overlaps the main request instead
    // of following it.
    val extras = deferred.await().getOrDefault(emptyList())
    return ArtistInfo(
      fetchedInfo.artist,
      fetchedInfo.popularTracks,
      fetchedInfo.albums,
      fetchedInfo.alsoAlbums,
      fetchedInfo.similarArtists,
      fetchedInfo.lastMonthListeners,
      extras
    )
  }
}
