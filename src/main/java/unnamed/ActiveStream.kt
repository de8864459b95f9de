package unnamed

/**
 * Opens the music API for the signed-in user: renews the tokens when it can (telling onRefresh),
 * then loads the account. Null when the API refused the token, which onError has already been told;
 * any other failure is thrown.
 */
class ActiveStream(private val credentials: Credentials, private val onRefresh: (Credentials) -> Unit) {
    suspend fun open(authRequired: Boolean, onError: (YmError) -> Boolean): Pair<YmClient, Account>? {
        var current = credentials
        if (!authRequired) {
            current = runCatching { CredentialsApi.refresh(credentials) }.getOrNull() ?: credentials
            if (current !== credentials) onRefresh(current)
        }
        val client = YmClient(apiUrl, current.accessToken, onError)
        return try {
            Pair(client, client.account())
        } catch (e: UnauthorizedError) {
            null
        }
    }

    companion object {
        /** The music API's base URL, from the settings. */
        @JvmField var apiUrl: String = ""
    }
}
