/*
 * Collects media metadata field by field into public nullable fields. populate merges a
 * MediaMetadata into the builder: each non-null source field overwrites the matching builder
 * field, and null fields leave it untouched, so with repeated calls the later source wins field by
 * field. Artwork bytes always pass through the two artwork setters, which store a private clone.
 * Duration goes through setDurationMs, so a negative value from any source is rejected.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.Rating;
import androidx.media3.common.util.Assertions;

import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;
import java.util.Objects;

import static androidx.media3.common.MediaMetadata.PICTURE_TYPE_FRONT_COVER;

public final class MetadataBuilder {
	public CharSequence title;
	public CharSequence artist;
	public CharSequence albumTitle;
	public CharSequence albumArtist;
	public CharSequence displayTitle;
	public CharSequence subtitle;
	public CharSequence description;
	public Long durationMs;
	public Rating rating;
	public Rating userRating;
	public byte[] artworkData;
	public ArtworkSource artworkSource;
	public Integer artworkDataType;
	public Uri artworkUri;
	public Integer trackNumber;
	public Integer totalTracks;
	public Integer folderType;
	public Boolean isBrowsable;
	public Boolean isPlayable;
	public Integer recordingYear;
	public Integer recordingMonth;
	public Integer recordingDay;
	public Integer releaseYear;
	public Integer releaseMonth;
	public Integer releaseDay;
	public CharSequence genre;
	public CharSequence writer;
	public CharSequence composer;
	public CharSequence conductor;
	public Integer discNumber;
	public Integer totalDiscs;
	public CharSequence label;
	public CharSequence publisher;
	public CharSequence isrc;
	public Integer mediaType;
	public Bundle extras;
	public ImmutableList chapters;

	public MetadataBuilder() {
		// Starts chapters as an empty list rather than null. populate only ever replaces it with a
		// non-empty copy.
		chapters = ImmutableList.of();
	}

	// Front-cover artwork already present is only replaced by front-cover artwork.
	public final void setArtworkData(byte[] artworkData, int artworkDataType) {
		// Skips the update only when front-cover bytes are already stored and the incoming type is
		// not front cover. For example, existing front-cover data followed by a call with any
		// other type keeps the old data, while an incoming front cover always replaces it. A null
		// array is not accepted here, because clone on null throws NullPointerException.
		if (this.artworkData != null && artworkDataType != PICTURE_TYPE_FRONT_COVER && Objects.equals(this.artworkDataType, PICTURE_TYPE_FRONT_COVER)) {
			return;
		}
		this.artworkData = artworkData.clone();
		// Clears artworkSource so that a source copied in an earlier populate is not left paired
		// with these new bytes.
		this.artworkSource = null;
		this.artworkDataType = artworkDataType;
	}

	public final void setArtworkDataAndType(byte[] artworkData, Integer artworkDataType) {
		// Unlike setArtworkData, this accepts null, which clears the stored bytes, and it replaces
		// unconditionally.
		this.artworkData = artworkData == null ? null : artworkData.clone();
		this.artworkSource = null;
		this.artworkDataType = artworkDataType;
	}

	public final void setDurationMs(Long durationMs) {
		// Null clears the duration and zero is allowed. A negative value fails the check with
		// IllegalArgumentException, leaving the old value in place.
		Assertions.checkArgument(durationMs == null || durationMs >= 0L);
		this.durationMs = durationMs;
	}

	public final void populate(MediaMetadata mediaMetadata) {
		if (mediaMetadata == null) {
			return;
		}
		AbstractCollection sourceChapters = mediaMetadata.chapters;
		byte[] sourceArtworkData = mediaMetadata.artworkData;
		if (mediaMetadata.title != null) {
			title = mediaMetadata.title;
		}
		if (mediaMetadata.artist != null) {
			artist = mediaMetadata.artist;
		}
		if (mediaMetadata.albumTitle != null) {
			albumTitle = mediaMetadata.albumTitle;
		}
		if (mediaMetadata.albumArtist != null) {
			albumArtist = mediaMetadata.albumArtist;
		}
		if (mediaMetadata.displayTitle != null) {
			displayTitle = mediaMetadata.displayTitle;
		}
		if (mediaMetadata.subtitle != null) {
			subtitle = mediaMetadata.subtitle;
		}
		if (mediaMetadata.description != null) {
			description = mediaMetadata.description;
		}
		if (mediaMetadata.durationMs != null) {
			setDurationMs(mediaMetadata.durationMs);
		}
		if (mediaMetadata.rating != null) {
			rating = mediaMetadata.rating;
		}
		if (mediaMetadata.userRating != null) {
			userRating = mediaMetadata.userRating;
		}
		// The artwork fields are copied as a group. If the source has either a uri or data, then
		// the uri, data, type and source are all overwritten, even with nulls. For example, a
		// source with a uri but no data clears the builder's existing bytes.
		if (mediaMetadata.artworkUri != null
				|| mediaMetadata.artworkData != null) {
			artworkUri = mediaMetadata.artworkUri;
			setArtworkDataAndType(
					sourceArtworkData,
					mediaMetadata.artworkDataType);
			// This must follow setArtworkDataAndType, because that call resets artworkSource to
			// null.
			artworkSource = mediaMetadata.artworkSource;
		}
		if (mediaMetadata.trackNumber != null) {
			trackNumber = mediaMetadata.trackNumber;
		}
		if (mediaMetadata.totalTracks != null) {
			totalTracks = mediaMetadata.totalTracks;
		}
		if (mediaMetadata.folderType != null) {
			folderType = mediaMetadata.folderType;
		}
		if (mediaMetadata.isBrowsable != null) {
			isBrowsable = mediaMetadata.isBrowsable;
		}
		if (mediaMetadata.isPlayable != null) {
			isPlayable = mediaMetadata.isPlayable;
		}
		// Both the year and the recording year end up as the recording year.
		if (mediaMetadata.year != null) {
			recordingYear = mediaMetadata.year;
		}
		if (mediaMetadata.recordingYear != null) {
			// Because this runs after the year check, recordingYear takes precedence when the
			// source has both.
			recordingYear = mediaMetadata.recordingYear;
		}
		if (mediaMetadata.recordingMonth != null) {
			recordingMonth = mediaMetadata.recordingMonth;
		}
		if (mediaMetadata.recordingDay != null) {
			recordingDay = mediaMetadata.recordingDay;
		}
		if (mediaMetadata.releaseYear != null) {
			releaseYear = mediaMetadata.releaseYear;
		}
		if (mediaMetadata.releaseMonth != null) {
			releaseMonth = mediaMetadata.releaseMonth;
		}
		if (mediaMetadata.releaseDay != null) {
			releaseDay = mediaMetadata.releaseDay;
		}
		if (mediaMetadata.genre != null) {
			genre = mediaMetadata.genre;
		}
		if (mediaMetadata.writer != null) {
			writer = mediaMetadata.writer;
		}
		if (mediaMetadata.composer != null) {
			composer = mediaMetadata.composer;
		}
		if (mediaMetadata.conductor != null) {
			conductor = mediaMetadata.conductor;
		}
		if (mediaMetadata.discNumber != null) {
			discNumber = mediaMetadata.discNumber;
		}
		if (mediaMetadata.totalDiscs != null) {
			totalDiscs = mediaMetadata.totalDiscs;
		}
		if (mediaMetadata.label != null) {
			label = mediaMetadata.label;
		}
		if (mediaMetadata.publisher != null) {
			publisher = mediaMetadata.publisher;
		}
		if (mediaMetadata.isrc != null) {
			isrc = mediaMetadata.isrc;
		}
		if (mediaMetadata.mediaType != null) {
			mediaType = mediaMetadata.mediaType;
		}
		if (mediaMetadata.extras != null) {
			extras = mediaMetadata.extras;
		}
		// An empty source list keeps the builder's chapters. A non-empty one is stored as an
		// ImmutableList copy.
		if (!sourceChapters.isEmpty()) {
			chapters = ImmutableList.copyOf(sourceChapters);
		}
	}

	/**
	 * Leaves chapters null, unlike the no-argument constructor.
	 */
	public MetadataBuilder(int ignored) {}
}
