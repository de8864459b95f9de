package unnamed

/** The session: checking the saved token, signing in, opening the session, or signed in. */
sealed class ScreenState {
    object Loading : ScreenState()
    class SignIn(@JvmField val flow: AuthFlow) : ScreenState()
    class Playback(@JvmField val authRequired: Boolean) : ScreenState()
    class Ready(@JvmField val client: YmClient, @JvmField val account: Account) : ScreenState()
}
