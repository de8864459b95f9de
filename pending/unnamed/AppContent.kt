package unnamed

import it.zaldeza.musyx.tv.MainActivity
import it.zaldeza.musyx.tv.R

/**
 * MainActivity's root content. For now it shows the session only: the code to enter while
 * signing in, else the session's status (the navigation issue brings the full root).
 */
class AppContent(private val app: MusicViewModel, private val activity: MainActivity, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val screen = app.screen()
        val text = when (screen) {
            is ScreenState.SignIn -> screen.flow.failure.value
                ?: screen.flow.code.value?.let { activity.getString(R.string.start_sign_in, it.userCode, it.verificationUrl) }
                ?: activity.getString(R.string.start_checking)
            is ScreenState.Ready -> activity.getString(R.string.start_signed_in, screen.account.name ?: screen.account.login)
            else -> activity.getString(R.string.start_checking)
        }
        composer.emitLeaf(UiNode.Kind.TEXT, Modifier, mapOf("text" to text))
    }
}
