package unnamed

import android.content.Context
import coil3.memory.MemoryCache

/** The image loader's memory cache: a quarter of the app's memory. */
class MemoryCacheFactory(private val context: Context, kind: Byte) : () -> MemoryCache {
    override fun invoke(): MemoryCache = MemoryCache.Builder().maxSizePercent(context, 0.25).build()
}
