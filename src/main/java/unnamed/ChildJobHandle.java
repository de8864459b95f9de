package unnamed;

import kotlinx.coroutines.Job;

public final class ChildJobHandle extends JobSupport implements ChildHandle {
	public final ParentJob parentJob;

	public ChildJobHandle(ParentJob parentJob) {
		this.parentJob = parentJob;
	}

	@Override
	public final boolean childCancelled(Throwable cause) {
		// Delegates to the job, and the result tells whether the cancellation was taken.
		return this.getJob().cancelFromChild(cause);
	}

	@Override
	public final Job getParent() {
		return this.getJob();
	}

	@Override
	public final boolean handlesCancelling() {
		return true;
	}

	@Override
	public final void onCompletion(Throwable cause) {
		// When this handle completes, parentJob is told through cancelFromParent with this job.
		this.parentJob.cancelFromParent(this.getJob());
	}
}
