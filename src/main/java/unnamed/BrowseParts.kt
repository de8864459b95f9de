// The parts of the browse pages that the content lambdas call by these holder names: list
// sections, track rows, the search field, labelled buttons, settings sections, the page header,
// and the string and image-address helpers.
package unnamed

object Sections {
    /** A titled list item keyed by [key]; [focus] (when given) is requested onto it. */
    @JvmStatic
    fun section(scope: ListScope, key: String, titleRes: Int, content: Function3<Any?, Composer, Int, Any?>, focus: FocusHandle?, unused: Any?, defaults: Int) =
        BrowseUi.item(scope, key) { composer ->
            BrowseUi.column(composer, FocusModifiers.focusRequester(Modifier, focus), 8f) {
                BrowseUi.title(composer, getStringRes(titleRes, composer))
                content.invoke(scope, composer, 0)
            }
        }

    /** Space between two sections. */
    @JvmStatic
    fun gap(scope: ListScope, key: String) = BrowseUi.item(scope, key) { Spacers.spacer(it, Layouts.height(Modifier, 12f)) }
}

object ListOps {
    @JvmStatic fun <T> take(list: List<T>, count: Int): List<T> = list.take(count)
}

/** The track rows and strings as the search results call them (addTrackItems, getStringRes). */
object ScreenParts {
    @JvmStatic
    fun trackItems(scope: ListScope, viewModel: MusicViewModel, tracks: List<*>, style: Any?, artists: Any?, playlistId: Any?, extraArtists: Any?, keyPrefix: String, defaults: Int) =
        addTrackItems(scope, viewModel, tracks, keyPrefix = keyPrefix)

    @JvmStatic fun string(resId: Int, composer: Composer) = getStringRes(resId, composer)
}

object TextFields {
    /** A one-line text field showing [text]; typing calls [onChange], the keyboard's action calls [onSubmit]. */
    @JvmStatic
    fun searchField(text: String, onChange: Function1<Any?, Any?>, placeholder: String, modifier: Modifier, enabled: Boolean, onSubmit: Function0<Any?>, imeAction: Int,
                    composer: Composer, changed: Int, defaults: Int) {
        val colors = BrowseUi.colors(composer)
        composer.emitLeaf(UiNode.Kind.TEXT_FIELD, modifier, mapOf(
            "text" to text, "placeholder" to placeholder, "onChange" to onChange, "onSubmit" to onSubmit,
            "style" to BrowseUi.type(composer).title, "color" to colors.content, "sizeSp" to null,
        ))
    }
}

object IconButtons {
    /** A button with an icon and a label; bit 2 of [defaults] leaves the modifier out. */
    @JvmStatic
    fun labeledIcon(icon: Int, label: String, modifier: Modifier?, onClick: Function0<Any?>, composer: Composer, changed: Int, defaults: Int) =
        BrowseUi.button(composer, label, icon, if (defaults and 4 != 0 || modifier == null) Modifier else modifier, false) { onClick.invoke() }
}

object SettingsUi {
    /** A settings section: its title over its options. */
    @JvmStatic
    fun SettingsSection(title: String, content: ComposableLambda, composer: Composer, changed: Int) =
        BrowseUi.column(composer, Layouts.paddingSymmetric(Modifier, 48f, 0f), 10f) {
            BrowseUi.text(composer, title, BrowseUi.type(composer).title, BrowseUi.colors(composer).content)
            content.invoke(composer, 0)
        }
}

/** The player's notice line (MusicPlayerUi.noticeMessage) as the now-playing row calls it. */
object PlaybackLabels {
    @JvmStatic fun progressLabel(notice: NoticeState, composer: Composer): String? = MusicPlayerUi.noticeMessage(notice, composer)
}

object MediaFormat {
    /** The image address at [size] pixels square. */
    @JvmStatic fun truncate(uri: String?, size: Int): String? = ListUtils.imageUrl(uri, size)

    /** Artist names joined: "Neon Harbor, Marta Vell". */
    @JvmStatic fun listSummary(artists: List<*>): String = artists.joinToString(", ") { (it as ArtistCredit).name }
}

object BrowseParts {
    /**
     * A page header: the artwork (round for artists) beside the overline, title, subtitle and
     * details, and the actions under them.
     */
    fun titledRow(image: String?, gradient: Pair<*, *>, round: Boolean, overline: String, title: String, subtitle: String?, details: String,
                  actions: ComposableLambda?, composer: Composer) {
        val colors = BrowseUi.colors(composer)
        val type = BrowseUi.type(composer)
        BrowseUi.row(composer, Layouts.paddingSymmetric(Modifier, 48f, 12f), 28f) {
            MediaUiUtils.DrawShapedArtwork(image, gradient, Layouts.size(Modifier, 196f), if (round) Shapes.CIRCLE else Shapes.rounded(10f), composer, 0)
            BrowseUi.column(composer, WeightElement(1f, true), 8f) {
                BrowseUi.text(composer, overline, type.caption, colors.secondaryContent)
                BrowseUi.text(composer, title, type.larger, colors.content, 2)
                if (subtitle != null) BrowseUi.text(composer, subtitle, type.title, colors.content)
                BrowseUi.text(composer, details, type.body, colors.secondaryContent)
                BrowseUi.group(composer, if (actions == null) 1 else 2) {
                    if (actions != null) BrowseUi.row(composer, Layouts.paddingEdges(Modifier, 0f, 12f, 0f, 0), 12f) { actions.invoke(composer, 0) }
                }
            }
        }
    }
}
