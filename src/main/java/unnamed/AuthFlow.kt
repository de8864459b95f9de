package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One sign-in: asks the sign-in service for a device code, shows it, and polls until the user
 * has entered it; then hands the credentials to granted. A failure (expired, denied, offline)
 * stays in failure until a new flow starts.
 */
class AuthFlow(scope: CoroutineScope, granted: (Credentials) -> Unit) {
    @JvmField val code = mutableStateOf<DeviceCode?>(null)
    @JvmField val failure = mutableStateOf<String?>(null)
    @JvmField val job: Job = scope.launch {
        try {
            val device = CredentialsApi.deviceCode()
            code.value = device
            while (true) {
                delay(device.interval * 1000L)
                val credentials = CredentialsApi.poll(device) ?: continue
                granted(credentials)
                break
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure.value = e.message ?: e.toString()
        }
    }
}
