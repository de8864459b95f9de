// Small layout helpers the browse pages are written with: rows, columns, texts, buttons and lists
// on the UI runtime's nodes, in the theme's colours and text styles.
package unnamed

object BrowseUi {
    fun colors(composer: Composer) = composer.consume(Locals.COLORS) as ColorPalette

    fun type(composer: Composer) = composer.consume(Locals.TYPOGRAPHY) as MusicTheme

    private fun node(composer: Composer, policy: MeasurePolicy, modifier: Modifier, content: () -> Unit) {
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, policy)
        ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, modifier)
        content()
        composer.endGroup(true)
    }

    fun column(composer: Composer, modifier: Modifier, spacing: Float, content: () -> Unit) =
        node(composer, ColumnMeasurePolicy(SpacedArrangement(spacing, true, null), CoroutineKeys.START), modifier, content)

    fun row(composer: Composer, modifier: Modifier, spacing: Float, content: () -> Unit) =
        node(composer, RowMeasurePolicy(SpacedArrangement(spacing, true, null), CoroutineKeys.CENTER_VERTICALLY), modifier, content)

    fun box(composer: Composer, modifier: Modifier, content: () -> Unit) = node(composer, BoxMeasurePolicy(CoroutineKeys.TOP_START, false), modifier, content)

    /** A group of its own key around [content], so what it draws keeps its slots apart from its siblings'. */
    fun group(composer: Composer, key: Int, content: () -> Unit) {
        composer.startReplaceGroup(key)
        content()
        composer.endGroup(false)
    }

    fun text(composer: Composer, text: String, style: TextStyle, color: Long, maxLines: Int = 1, modifier: Modifier = Modifier) =
        Texts.text(text, modifier, color, 0L, 0L, null, 0L, 2, false, maxLines, 0, null, style, composer, 0, 0, 0)

    /** A page title, inset like the rails. */
    fun title(composer: Composer, text: String) =
        text(composer, text, type(composer).heading, colors(composer).content, 2, Layouts.paddingSymmetric(Modifier, 48f, 8f))

    /** A line of secondary text, inset like the rails: loading, an error, or nothing to show. */
    fun note(composer: Composer, text: String) =
        text(composer, text, type(composer).body, colors(composer).secondaryContent, 3, Layouts.paddingSymmetric(Modifier, 48f, 8f))

    /** The loading or error note of a load that has not given a value, or nothing. */
    fun loadNote(composer: Composer, state: LoadState?) {
        when (state) {
            is LoadState.Error -> note(composer, state.error.message)
            is LoadState.Loaded -> {}
            else -> note(composer, getStringRes(it.zaldeza.musyx.tv.R.string.loading, composer))
        }
    }

    /** A focusable pill with a label and an optional icon, in the accent when [primary]; [onClick] runs on click. */
    fun button(composer: Composer, label: String, icon: Int?, modifier: Modifier, primary: Boolean, onClick: () -> Unit) {
        val colors = colors(composer)
        pill(composer, label, icon, modifier, if (primary) colors.accent else colors.container, if (primary) colors.onAccent else colors.content, onClick)
    }

    /** A choice among others, marked when [selected]. */
    fun choice(composer: Composer, label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        val colors = colors(composer)
        pill(composer, label, null, modifier, if (selected) colors.selectedContainer else colors.container, if (selected) colors.selectedContent else colors.content, onClick)
    }

    private fun pill(composer: Composer, label: String, icon: Int?, modifier: Modifier, container: Long, content: Long, onClick: () -> Unit) {
        val colors = colors(composer)
        val shape = Shapes.rounded(999f)
        Surfaces.clickableSurface(
            onClick, modifier, null, true, SurfaceShapes(shape, shape, shape, shape, shape),
            SurfaceColors(container, content, colors.containerHigh, colors.content, container, content, container, colors.secondaryContent),
            SurfaceScale(1f, 1.05f, 1f, 1f, 1f), SurfaceBorders(SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE, SurfaceBorder.NONE),
            null, null,
            { _: Any?, c: Composer, _: Int -> ComponentLibrary.labelWithIcon(label, icon, Layouts.paddingSymmetric(Modifier, 18f, 10f), c, 0) },
            composer, 0, 0, 0,
        )
    }

    /** A page's vertical list whose items [builder] adds; [focus] is requested onto it. */
    fun list(composer: Composer, focus: FocusHandle?, builder: (ListScope) -> Unit) =
        Modifiers.lazyColumn(FocusModifiers.focusRequester(Layouts.FILL_MAX_SIZE, focus), null, PaddingValues(0f, 24f, 0f, 48f), SpacedArrangement(18f, true, null), null, null, false, null,
            { scope: ListScope -> builder(scope) }, composer, 0, 0)

    /** One list item keyed by [key]. */
    fun item(scope: ListScope, key: Any?, content: (Composer) -> Unit) =
        ListItems.item(scope, key, { _: Any?, c: Composer, _: Int -> content(c) }, 2)

    /** Runs [block] once the page is shown, and again when [key] changes (a LaunchedEffect). */
    fun onShow(composer: Composer, key: Any?, block: () -> Unit) {
        val effect: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { block() }
        Effects.launchedEffect(effect, composer, key)
    }
}
