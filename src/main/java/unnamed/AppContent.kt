package unnamed

import it.zaldeza.musyx.tv.MainActivity

/**
 * MainActivity's root content (kind 0): the theme from the saved appearance and font size around
 * the navigation root, which leaves the app through the activity, and the screensaver over it,
 * with the idle state that the activity's input watch keeps.
 */
class AppContent(private val app: MusicViewModel, private val activity: MainActivity, kind: Byte) : (Composer, Int) -> Unit {
    private val services = AppServices()
    private val exit = object : Action {
        override fun invoke() = activity.finish()
    }

    override fun invoke(composer: Composer, changed: Int) {
        val settings = app.settings()
        val scale = when (settings.fontSize) {
            FontSize.Small -> 1.3f
            FontSize.Normal -> 1.5f
            FontSize.Large -> 1.7f
        }
        val root = ComposableLambda.remember(-1389712263, { c: Composer, _: Int ->
            NavigationDrawers.appRoot(app, services, exit, c, 0)
            MediaUiUtils.DrawScreensaver(app, activity.remoteInputMonitor.idle, c, 0)
        }, composer)
        AppTheme.ProvideTheme(settings.appearance == Appearance.Dark, scale, root, composer, 0)
    }
}
