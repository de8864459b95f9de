package unnamed;

public final class ContinuationState extends Continuation {
	public LyricsProvider savedOwner;
	public int label;
	public final MusicApi owner;
	public long offset;
	public Object result;

	public ContinuationState(MusicApi musicApi, Continuation continuation) {
		super(continuation);
		this.owner = musicApi;
	}

	@Override
	public final Object resumeStep(Object result) {
		this.result = result;
		// Sets the sign bit in label before re-entering fetchAlbumWithTracks with this
		// state.
		this.label |= Integer.MIN_VALUE;
		return this.owner.fetchAlbumWithTracks(0L, this);
	}
}
