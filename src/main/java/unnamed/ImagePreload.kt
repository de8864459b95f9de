// The pieces of Coil's enqueue that RotatingPageLoader inlined to preload the next cover: the app's
// image loader with the scope and context its requests run in, the request builder, the request's
// run, and the handle of a request in flight. Built on the real coil3 ImageLoader.
package unnamed

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LoaderDefaults(@JvmField val dispatcherContext: Lazy<CoroutineContext>)

class ImageLoaderHandle(@JvmField val loader: ImageLoader) {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField val defaults = LoaderDefaults(lazy { loader.defaults.fetcherCoroutineContext })
}

object ImageLoaders {
    private var handle: ImageLoaderHandle? = null

    /** The app's image loader (Musyx is Coil's singleton factory). */
    @JvmStatic @Synchronized
    fun get(context: Context): ImageLoaderHandle {
        val loader = SingletonImageLoader.get(context)
        return handle?.takeIf { it.loader === loader } ?: ImageLoaderHandle(loader).also { handle = it }
    }
}

class PictureRequestBuilder(private val context: Context) {
    var data: Any? = null

    fun build(): ImageRequest = ImageRequest.Builder(context).data(data).build()
}

/** A request's run on its loader (kind 0: as enqueue runs it). */
class Adaptive(private val handle: ImageLoaderHandle, private val request: ImageRequest, completion: Any?, kind: Byte) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = handle.loader.execute(request)
}

/** A request in flight and its job. */
class RequestDisposable(@JvmField val request: ImageRequest, @JvmField val job: Deferred<Any?>)

object Disposables {
    @JvmStatic fun of(request: ImageRequest, job: Deferred<Any?>) = RequestDisposable(request, job)
}
