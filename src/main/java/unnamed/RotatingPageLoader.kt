package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RotatingPageLoader(
    val track: Track,
    val status: MutableState<QueueState>,
    val viewModel: MusicViewModel,
    val photos: Map<String, String>,
    val appContext: Context,
    completion: Continuation<Any?>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    var scope: Any? = null

    /**
     * Cycles through the track's covers every 20 seconds and preloads the next one.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts a fresh copy bound to the given scope and runs it from the beginning. This
        // instance is only a template.
        val scope = p1 as CoroutineScope?
        (create(p2 as Continuation<Any?>?, scope) as RotatingPageLoader).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun create(completion: Continuation<*>?, scope: Any?): Continuation<*> {
        val loader = RotatingPageLoader(track, status, viewModel, photos, appContext, completion as Continuation<Any?>?)
        loader.scope = scope
        return loader
    }

    var state: Ref.ObjectRef<List<String>>? = null

    var index = 0

    var started = false

    override fun invokeSuspend(result: Any?): Any? {
        val launchScope = scope as CoroutineScope?
        val resuming = started
                val covers: Ref.ObjectRef<List<String>>
                var current: Int
        if (resuming) {
            if (!resuming) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            current = index
            covers = state!!
            ResultUtils.throwOnFailure(result)
            // This is the same advance as at the end of the loop, done for a resume that comes
            // after the delay.
            if (covers.element.size >= 2) {
                current = (current + 1) % covers.element.size
                val cover = covers.element[current]
                status.value = QueueState(cover, status.value.revision + 1)
            }
        } else {
            ResultUtils.throwOnFailure(result)
            covers = Ref.ObjectRef()
            // The cover list is the track cover, then every artwork, both at size 1000, with
            // duplicates removed. A cover A with artworks [A, B] gives [A, B].
            val coverUrl = ListUtils.imageUrl(track.cover, 1000)
            val trackCover = if (coverUrl != null) listOf(coverUrl) else emptyList()
            val artworkUrls = track.artworks.mapNotNull { ListUtils.imageUrl(it.image, 1000) }
            covers.element = (trackCover + artworkUrls).distinct()

            // show the first cover right away
            val first = covers.element.firstOrNull()
            val revision = status.value.revision + 1
            status.value = QueueState(first, revision)
            // The shared holder goes to the launched updater. The loop below rereads covers.element
            // on every pass, so a list stored there is used at the next tick.
            CoroutineBuilders.launch(launchScope, null, CoverListUpdater(viewModel, track, covers, photos, null), 3)
            current = 0
        }

        while (true) {
            val urls = covers.element
            // Preloads the cover that follows the one shown. With 3 covers and current = 2 it
            // loads index 0. The size is clamped to 1 so an empty list is not divided by zero, and
            // getOrNull then yields null, so nothing is loaded.
            val next = current + 1
            var size = urls.size
            if (size < 1) {
                size = 1
            }
            val nextUrl = urls.getOrNull(next % size)
            if (nextUrl != null) {
                val imageLoader = ImageLoaders.get(appContext)
                val requestBuilder = PictureRequestBuilder(appContext)
                requestBuilder.data = nextUrl
                val request = requestBuilder.build()
                Disposables.of(request, CoroutineBuilders.async(imageLoader.scope, imageLoader.defaults.dispatcherContext.value, Adaptive(imageLoader, request, null, 0.toByte()), 2))
            }

            // These fields must be saved before suspending, because a resume enters through the
            // started branch and rebuilds current and covers from them.
            scope = null
            state = covers
            index = current
            started = true
            val delayResult = Timing.delay(20000L, this)
            val suspended = COROUTINE_SUSPENDED
            if (delayResult === suspended) return suspended

            // A single cover never rotates. Every switch raises the revision by one.
            if (covers.element.size >= 2) {
                current = (current + 1) % covers.element.size
                val cover = covers.element[current]
                val nextRevision = status.value.revision + 1
                status.value = QueueState(cover, nextRevision)
            }
        }
    }
}
