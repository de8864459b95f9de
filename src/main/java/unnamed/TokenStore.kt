/*
 * Keeps the session's access and refresh tokens in the private "session" preferences file: save
 * writes both, load reads them back, clear empties the file.
 */
package unnamed

import android.content.Context

/** The signed-in user's credentials, kept in SharedPreferences across starts. */
class TokenStore(context: Context) {
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Null when no access token is stored, while the refresh token alone may be absent.
     */
    fun load(): Credentials? =
        preferences.getString("access_token", null)?.let { Credentials(it, preferences.getString("refresh_token", null)) }

    fun save(credentials: Credentials) {
        preferences.edit().putString("access_token", credentials.accessToken)
            .putString("refresh_token", credentials.refreshToken).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
