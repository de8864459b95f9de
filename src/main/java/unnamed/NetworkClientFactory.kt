package unnamed

import coil3.network.NetworkClient
import coil3.network.okhttp.asNetworkClient
import okhttp3.OkHttpClient

/** The image loader's HTTP client, over OkHttp. */
class NetworkClientFactory(kind: Byte) : () -> NetworkClient {
    override fun invoke(): NetworkClient = OkHttpClient().asNetworkClient()
}
