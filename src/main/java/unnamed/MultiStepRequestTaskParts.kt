// Stands in for the library pieces that the build merged into MultiStepRequestTask: Coil's
// AsyncImagePainter (kind 1) and a node with callbacks around an action (kind 4). They are
// compiled, not used by the app.
package unnamed

import android.graphics.drawable.Drawable
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

/** The image loader and request a painter loads. */
class PainterInput(val imageLoader: ImageLoader, val request: ImageRequest)

sealed class PainterState {
    class Success(val drawable: Drawable, val result: SuccessResult) : PainterState()
    class Error(val drawable: Drawable?, val result: ErrorResult) : PainterState()
}

interface PreviewHandler {
    suspend fun handle(imageLoader: ImageLoader, request: ImageRequest): PainterState
}

interface ImagePainterHost {
    val previewHandler: PreviewHandler?

    fun updateRequest(request: ImageRequest, isPreview: Boolean): ImageRequest

    fun updateState(state: PainterState)
}

fun interface NodeHook {
    fun run()
}

fun interface NodeAction {
    fun apply(node: HookedNode)
}

class HookedNode(val before: NodeHook?, val after: NodeHook?)
