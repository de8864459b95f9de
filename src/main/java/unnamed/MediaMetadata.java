/*
 * Holds one media item's metadata as public mutable fields with no logic, so callers set and read
 * each field directly; the boxed types (Integer, Long, Boolean) can be null, unlike primitives.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.Rating;

import com.google.common.collect.ImmutableList;

/**
 * Stands in for media3's MediaMetadata as MetadataBuilder.java reads it: the media3 fields plus the
 * label, publisher, isrc, rating, artwork source and chapters that media3's class lacks.
 */
public final class MediaMetadata {
	public CharSequence title;
	public CharSequence artist;
	public CharSequence albumTitle;
	public CharSequence albumArtist;
	public CharSequence displayTitle;
	public CharSequence subtitle;
	public CharSequence description;
	/**
	 * Boxed, so a null duration stays distinct from a duration of zero.
	 */
	public Long durationMs;
	public Rating rating;
	public Rating userRating;
	/**
	 * Raw image bytes; artworkDataType sits beside them and nothing here derives it from the
	 * bytes.
	 */
	public byte[] artworkData;
	public Integer artworkDataType;
	public Uri artworkUri;
	public ArtworkSource artworkSource;
	public Integer trackNumber;
	public Integer totalTracks;
	public Integer folderType;
	public Boolean isBrowsable;
	public Boolean isPlayable;
	public Integer year;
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
	/**
	 * A raw ImmutableList, so the compiler checks no element type for the chapters it holds.
	 */
	public ImmutableList chapters;
}
