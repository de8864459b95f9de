/*
 * Models an ID3 chapter frame with id "CHAP", holding an element id, start and end times in
 * milliseconds, start and end byte offsets, and nested ID3 sub-frames. The constructor checks the
 * time order and scans the sub-frames for a title before storing every value. equals and hashCode
 * compare the stored fields, and writeToParcel flattens them into a Parcel, followed by a count
 * and then each sub-frame.
 */
package unnamed;

import android.os.Parcel;

import androidx.media3.common.Label;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame implements ChapterElement {
	public final Id3Frame[] subFrames;
	public final long startOffset, endOffset;
	public final String elementId;
	public final int startTimeMs, endTimeMs;

	public ChapterFrame(String elementId, int startTimeMs, int endTimeMs, long startOffset, long endOffset, Id3Frame[] subFrames) {
		super("CHAP");
		// Times must not be decreasing. Equal times pass the check.
		Assertions.checkArgument(startTimeMs <= endTimeMs);

		this.elementId = elementId;
		this.startTimeMs = startTimeMs;
		this.endTimeMs = endTimeMs;

		String title = null;
		// Only TextInformationFrame entries are checked. The loop stops at the first one whose id
		// is TIT2 and that has at least one value, so a TIT2 frame with an empty value list is
		// passed over.
		for (Id3Frame subFrame : subFrames) {
			if (subFrame instanceof TextInformationFrame) {
				TextInformationFrame textFrame = (TextInformationFrame) subFrame;
				ImmutableList values = textFrame.values;
				if (textFrame.id.equals("TIT2") && !values.isEmpty()) {
					// Only the first value of that frame is taken, and any later TIT2 frames are
					// ignored.
					title = (String) values.get(0);
					break;
				}
			}
		}
		if (title != null) {
			new Label(null, title);
		}

		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.subFrames = subFrames;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ChapterFrame other = (ChapterFrame) o;
		// Sub-frames are compared element by element with Arrays.equals. Two chapters whose fields
		// match but whose sub-frames come in a different order are therefore unequal.
		return startTimeMs == other.startTimeMs
				&& endTimeMs == other.endTimeMs
				&& startOffset == other.startOffset
				&& endOffset == other.endOffset
				&& elementId.equals(other.elementId)
				&& Arrays.equals(subFrames, other.subFrames);
	}

	@Override
	public final int hashCode() {
		int result = 17;
		result = 31 * result + startTimeMs;
		result = 31 * result + endTimeMs;
		// The casts keep only the low 32 bits of each offset.
		result = 31 * result + (int) startOffset;
		result = 31 * result + (int) endOffset;
		// Sub-frames are left out of the hash. The hash stays consistent with equals because any
		// two equal chapters also share every hashed field.
		result = 31 * result + elementId.hashCode();
		return result;
	}

	// Id3Frame is Parcelable: the fields are written in declaration order, then the sub-frames.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(elementId);
		dest.writeInt(startTimeMs);
		dest.writeInt(endTimeMs);
		dest.writeLong(startOffset);
		dest.writeLong(endOffset);
		// The length is written before the elements so that a reader knows how many parcelables
		// follow.
		dest.writeInt(subFrames.length);
		for (Id3Frame subFrame : subFrames) {
			dest.writeParcelable(subFrame, 0);
		}
	}
}
