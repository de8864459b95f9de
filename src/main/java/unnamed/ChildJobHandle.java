package unnamed;

import kotlinx.coroutines.Job;

public final class ChildJobHandle extends JobSupport implements ChildHandle {
	public final ParentJob childJob;

	public ChildJobHandle(ParentJob childJob) {
		this.childJob = childJob;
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
		// On completion, childJob is cancelled through cancelFromParent with the job this handle is on.
		this.childJob.cancelFromParent(this.getJob());
	}
}
