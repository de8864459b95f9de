package unnamed

/**
 * The credentials in use: set on sign-in and on every refresh (and saved), cleared on sign-out.
 */
class PlayerHolder(private val tokenStore: TokenStore) {
    @Volatile var credentials: Credentials? = null

    fun setSource(credentials: Credentials) {
        this.credentials = credentials
        tokenStore.save(credentials)
    }

    fun reset() {
        credentials = null
        tokenStore.clear()
    }
}
