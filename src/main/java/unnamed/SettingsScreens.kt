// The settings page: quality, appearance, font size, language and screensaver lyrics, each saved
// through MusicViewModel.updateSettings as it is picked, and signing out.
package unnamed

import it.zaldeza.musyx.tv.R

/**
 * Builds the settings page as one list. The list holds the title, the quality block, one item per
 * SettingsSection value and a sign-out button. section() turns a section into labelled choices.
 * Each choice carries the whole AppSettings it would save, so a click just hands that value to
 * MusicViewModel.updateSettings. The highlighted choice is the one equal to the current settings.
 */
object SettingsScreens {
    @JvmStatic
    fun settingsScreen(state: MusicViewModel, focus: FocusHandle, composer: Composer, changed: Int) {
        // This restart group is closed by endRestartGroup at the end of the method, so the two
        // calls must stay paired around the list.
        composer.startRestartGroup(1377013394)
        val settings = state.settings()
        val flow = SettingsFlow(state)
        BrowseUi.list(composer, focus) { scope ->
            BrowseUi.item(scope, "title") { BrowseUi.title(it, getStringRes(R.string.nav_settings, it)) }
            // Quality is not a SettingsSection, so it gets its own item, built from the current
            // quality.
            BrowseUi.item(scope, "quality") { ContentBlockLambda(QualityState(settings.quality), state, null, 12.toByte()).invoke(null, it, 0) }
            // Each section's item is keyed by the enum value itself, so the keys stay distinct
            // from the string keys around them.
            for (section in SettingsSection.values()) BrowseUi.item(scope, section) { section(section, flow, null, it) }
            BrowseUi.item(scope, "sign-out") { c ->
                BrowseUi.button(c, getStringRes(R.string.action_sign_out, c), null, Layouts.paddingSymmetric(Modifier, 48f, 0f), false) { state.signOut() }
            }
        }
        composer.endRestartGroup()
    }

    /** One section's choices; picking one saves the settings with it. */
    @JvmStatic
    fun section(section: SettingsSection, flow: SettingsFlow, focus: FocusHandle?, composer: Composer) {
        val state = flow.viewModel
        val settings = state.settings()
        // Each choice stores a copy of the current settings with only its own field changed, so
        // picking one keeps the rest. For example, with Dark and Normal set, picking Large saves
        // Dark with Large.
        val (title, choices) = when (section) {
            SettingsSection.Appearance -> R.string.settings_appearance to Appearance.values().map {
                Choice(appearanceLabel(it), it == settings.appearance, settings.copy(appearance = it))
            }
            SettingsSection.FontSize -> R.string.settings_font_size to FontSize.values().map {
                Choice(fontSizeLabel(it), it == settings.fontSize, settings.copy(fontSize = it))
            }
            SettingsSection.Language -> R.string.settings_language to ContentLanguage.values().map {
                Choice(languageLabel(it), it == settings.language, settings.copy(language = it))
            }
            SettingsSection.Lyrics -> R.string.settings_saver_lyrics to listOf(true, false).map {
                Choice(if (it) R.string.option_on else R.string.option_off, it == settings.saverLyrics, settings.copy(saverLyrics = it))
            }
        }
        // The section's ordinal is the lambda's key, which gives each section's options its own
        // key.
        val options = ComposableLambda(section.ordinal, true, { c: Composer, _: Int ->
            BrowseUi.row(c, FocusModifiers.focusRequester(Modifier, focus), 8f) {
                for (choice in choices) BrowseUi.choice(c, getStringRes(choice.label, c), choice.selected, Modifier) { state.updateSettings(choice.settings) }
            }
        })
        SettingsUi.SettingsSection(getStringRes(title, composer), options, composer, 0)
    }

    private class Choice(val label: Int, val selected: Boolean, val settings: AppSettings)

    private fun appearanceLabel(appearance: Appearance) = when (appearance) {
        Appearance.Dark -> R.string.appearance_dark
        Appearance.Light -> R.string.appearance_light
    }

    private fun fontSizeLabel(size: FontSize) = when (size) {
        FontSize.Small -> R.string.font_small
        FontSize.Normal -> R.string.font_normal
        FontSize.Large -> R.string.font_large
    }

    private fun languageLabel(language: ContentLanguage) = when (language) {
        ContentLanguage.System -> R.string.language_system
        ContentLanguage.Russian -> R.string.language_russian
        ContentLanguage.English -> R.string.language_english
    }
}
