package unnamed;

/** The player route and the mini player, as the navigation calls them (MusicPlayerUi's PlayerScreen and NowPlayingBar). */
public final class PlayerScreens {
    private PlayerScreens() {
    }

    public static void playerScreen(MusicViewModel viewModel, FocusHandle focusRequester, Composer composer, int changed) {
        MusicPlayerUi.PlayerScreen(viewModel, focusRequester, composer, changed);
    }

    public static void miniPlayer(MusicViewModel viewModel, Composer composer, int changed) {
        MusicPlayerUi.NowPlayingBar(viewModel, composer, changed);
    }
}
