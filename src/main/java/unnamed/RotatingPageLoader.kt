package unnamed

import android.content.Context

class RotatingPageLoader(
    val config: Track,
    val pageFlow: ObservableValue<QueueState>,
    val pageSource: MusicViewModel,
    val extras: Map<String, String>,
    val appContext: Context,
    completion: TaskContinuation<Any?>?
) : SuspendBlock(2, completion), TwoArgFunction {
    var scope: Any? = null

    /**
     * Cycles through the track's covers every 20 seconds and preloads the next one.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Starts a fresh copy bound to the given scope and runs it from the beginning. This
        // instance is only a template.
        val v = o as TaskScope?
        (create(o1 as TaskContinuation<Any?>?, v) as RotatingPageLoader).invokeSuspend(UnitValue.INSTANCE)
        return SuspendMarker.COROUTINE_SUSPENDED
    }

    override fun create(completion: TaskContinuation<*>?, scope: Any?): TaskContinuation<*> {
        val y = extras
        val z = appContext
        val dt = RotatingPageLoader(config, pageFlow, pageSource, y, z, completion as TaskContinuation<Any?>?)
        dt.scope = scope
        return dt
    }

    var state: ObjectHolder<List<String>>? = null

    var index = 0

    var started = false

    override fun invokeSuspend(o: Any?): Any? {
        val u = scope as TaskScope?
        val t = started
                val w = pageFlow
                val r: ObjectHolder<List<String>>
                var s: Int
        if (t) {
            if (!t) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            s = index
            r = state!!
            ResultUtils.throwOnFailure(o)
            // This is the same advance as at the end of the loop, done for a resume that comes
            // after the delay.
            if (r.element.size >= 2) {
                s = (s + 1) % r.element.size
                val s1 = r.element[s]
                w.value = QueueState(s1, w.value.revision + 1)
            }
        } else {
            ResultUtils.throwOnFailure(o)
            r = ObjectHolder()
            val v = config
            // The cover list is the track cover, then every artwork, both at size 1000, with
            // duplicates removed. A cover A with artworks [A, B] gives [A, B].
            val s1 = ListUtils.imageUrl(v.cover, 1000)
            val list = if (s1 != null) ListBuilders.singleton(s1) else EmptyListHolder.INSTANCE
            val list1 = v.artworks.mapNotNull { ListUtils.imageUrl((it as Artwork).image, 1000) }
            r.element = CollectionHelpers.distinct(CollectionHelpers.plus(list, list1))

            // show the first cover right away
            val s2 = CollectionHelpers.first(r.element)
            val i = w.value.revision + 1
            w.value = QueueState(s2, i)
            // The shared holder goes to the launched updater. The loop below rereads r.element on
            // every pass, so a list stored there is used at the next tick.
            CoroutineBuilders.launch(u, null, CoverListUpdater(pageSource, config, r, extras, null), 3)
            s = 0
        }

        while (true) {
            val o1 = r.element
            // Preloads the cover that follows the one shown. With 3 covers and s = 2 it loads
            // index 0. The size is clamped to 1 so an empty list is not divided by zero, and
            // getOrNull then yields null, so nothing is loaded.
            val i = s + 1
            var size = o1.size
            if (size < 1) {
                size = 1
            }
            val s1 = CollectionHelpers.getOrNull(i % size, o1)
            if (s1 != null) {
                val z = appContext
                val cm = ImageLoaders.get(z)
                val g = PictureRequestBuilder(z)
                g.data = s1
                val j = g.build()
                Disposables.of(j, CoroutineBuilders.async(cm.scope, cm.defaults.dispatcherContext.value as TaskContext, Adaptive(cm, j, null, 0.toByte()), 2))
            }

            // These fields must be saved before suspending, because a resume enters through the
            // started branch and rebuilds s and r from them.
            scope = null
            state = r
            index = s
            started = true
            val o2 = Timing.delay(20000L, this)
            val w1 = SuspendMarker.COROUTINE_SUSPENDED
            if (o2 === w1) return w1

            // A single cover never rotates. Every switch raises the revision by one.
            if (r.element.size >= 2) {
                s = (s + 1) % r.element.size
                val size1 = r.element[s]
                val i1 = w.value.revision + 1
                w.value = QueueState(size1, i1)
            }
        }
    }
}
