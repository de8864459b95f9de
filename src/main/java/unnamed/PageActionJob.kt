package unnamed

class PageActionJob(val owner: PageOwner, completion: TaskContinuation<Any?>?, val kind: Byte) : SuspendBlock(2, completion), TwoArgFunction {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val a = UnitValue.INSTANCE
        val v = o as TaskScope?
        val v1 = o1 as TaskContinuation<Any?>?
        return when(kind) {
            0.toByte() ->
                (create(v1, v) as PageActionJob).invokeSuspend(a)
            else ->
                (create(v1, v) as PageActionJob).invokeSuspend(a)
        }
    }

    /**
     * The kind is kept: 0 stays 0 and any other value becomes 1.
     */
    override fun create(completion: TaskContinuation<*>?, o: Any?): TaskContinuation<*> {
        val t = owner
        return when(kind) {
            0.toByte() ->
                PageActionJob(t, completion as TaskContinuation<Any?>?, 0.toByte())
            else ->
                PageActionJob(t, completion as TaskContinuation<Any?>?, 1.toByte())
        }
    }

    var started = false

    // kind 0 awaits the primary job, any other kind runs the secondary one
    override fun invokeSuspend(o: Any?): Any? {
        val t = owner
        var o1: Any? = null
        val w = SuspendMarker.COROUTINE_SUSPENDED
        val a = UnitValue.INSTANCE
        return when(kind) {
            0.toByte() -> {
                val s1 = started
                // On resume, the awaited result is checked for failure and the block completes
                // with Unit.
                if (s1) {
                    if (!s1) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    val l = t.jobs
                    // The flag is set before suspending, so the resume takes the branch above and
                    // only finishes.
                    started = true
                    val o2 = l.primaryJob.await(this)
                    // A suspend marker is passed up unchanged. Any other result counts as
                    // completion.
                    if ((if (o2 === SuspendMarker.COROUTINE_SUSPENDED) SuspendMarker.COROUTINE_SUSPENDED else UnitValue.INSTANCE) === w) return w
                }
                a
            }
            else -> {
                val s1 = started
                if (s1) {
                    if (!s1) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return o1
                    }
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    val l = t.jobs
                    started = true
                    // This is the same shape as kind 0, but it runs the secondary job instead of
                    // awaiting the primary one.
                    val o2 = l.secondaryJob.run(this)
                    if ((if (o2 === SuspendMarker.COROUTINE_SUSPENDED) SuspendMarker.COROUTINE_SUSPENDED else UnitValue.INSTANCE) === w) return w
                }
                a
            }
        }
    }
}
