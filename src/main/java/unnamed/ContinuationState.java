package unnamed;

public final class ContinuationState extends Continuation {
	public LyricsProvider savedOwner;
	public int resultFlags;
	public final MusicApi owner;
	public long offset;
	public Object savedResult;

	public ContinuationState(MusicApi musicApi, Continuation continuation) {
		super(continuation);
		this.owner = musicApi;
	}

	@Override
	public final Object resumeStep(Object obj) {
		this.savedResult = obj;
		// Sets the sign bit in resultFlags before re-entering fetchAlbumWithTracks with this
		// state.
		this.resultFlags |= Integer.MIN_VALUE;
		return this.owner.fetchAlbumWithTracks(0L, this);
	}
}
