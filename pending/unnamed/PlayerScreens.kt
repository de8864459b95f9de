package unnamed

/** The player's screens under the names the navigation root calls them by (MusicPlayerUi's). */
object PlayerScreens {
    @JvmStatic
    fun playerScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) =
        MusicPlayerUi.PlayerScreen(state, focus, composer, changed)

    @JvmStatic
    fun miniPlayer(state: MusicViewModel, composer: Composer, changed: Int) = MusicPlayerUi.NowPlayingBar(state, composer, changed)
}
