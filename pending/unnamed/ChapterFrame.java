package unnamed;

import java.util.Arrays;

/**
 * A chapter frame with id "CHAP". Equality covers offsets, times, the id and the sub-frames.
 */
public final class ChapterFrame extends Frame implements ChapterElement {
	public final Frame[] subFrames;
	public final long startTime, endTime;
	public final String elementId;
	public final int startOffset, endOffset;

	public ChapterFrame(String elementId, int startOffset, int endOffset, long startTime, long endTime, Frame[] subFrames) {
		super("CHAP");
		// Offsets must not be decreasing. Equal offsets pass the check.
		Assertions.checkArgument(startOffset <= endOffset);

		this.elementId = elementId;
		this.startOffset = startOffset;
		this.endOffset = endOffset;

		String title = null;
		// Only the first TIT2 text frame with at least one value sets the title. Later TIT2 frames
		// are ignored.
		for (Frame subFrame : subFrames) {
			if (subFrame instanceof TextFrame) {
				TextFrame textFrame = (TextFrame) subFrame;
				ImmutableList values = textFrame.values;
				if (textFrame.id.equals("TIT2") && !values.isEmpty()) {
					title = (String) values.get(0);
					break;
				}
			}
		}
		if (title != null) {
			new TitleSubFrame(null, title);
		}

		this.startTime = startTime;
		this.endTime = endTime;
		this.subFrames = subFrames;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ChapterFrame other = (ChapterFrame) o;
		return startOffset == other.startOffset
				&& endOffset == other.endOffset
				&& startTime == other.startTime
				&& endTime == other.endTime
				&& elementId.equals(other.elementId)
				&& Arrays.equals(subFrames, other.subFrames);
	}

	@Override
	public final int hashCode() {
		int result = 17;
		result = 31 * result + startOffset;
		result = 31 * result + endOffset;
		// The casts keep only the low 32 bits of each time.
		result = 31 * result + (int) startTime;
		result = 31 * result + (int) endTime;
		// elementId must be non-null, because both equals and hashCode dereference it.
		result = 31 * result + elementId.hashCode();
		return result;
	}
}
