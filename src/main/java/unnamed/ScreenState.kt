package unnamed

/** The session: checking the saved token, signing in, opening the session, signed in, or failed to open (SessionFailed). */
sealed class ScreenState : SessionState {
    object Loading : ScreenState()
    class SignIn(@JvmField val flow: AuthFlow) : ScreenState()
    class Playback(@JvmField val authRequired: Boolean) : ScreenState(), SessionSigningIn
    class Ready(@JvmField val client: YmClient, @JvmField val account: Account) : ScreenState(), SessionActive
}

/** The session as the navigation root names it: ScreenState, and the states it branches on. */
interface SessionState

/** Opening the session after sign-in (ScreenState.Playback). */
interface SessionSigningIn

/** A session is open (ScreenState.Ready). */
interface SessionActive
