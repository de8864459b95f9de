// Stands in for the Compose UI runtime: lazy columns and rows. Every item is composed (into a
// scrolling LinearLayout when mounted); the list state carries the item to scroll to.
package unnamed

import androidx.compose.runtime.mutableIntStateOf

/** Padding around a list's items, in dp. */
class PaddingValues(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

typealias ContentPadding = PaddingValues

/** The scroll position of a lazy list: the item at its start. */
class LazyListState {
    private val index = mutableIntStateOf(0)

    fun firstVisibleIndex(): Int = index.intValue

    suspend fun animateScrollToItem(index: Int) {
        this.index.intValue = index
    }
}

object LazyListStates {
    /** rememberLazyListState. */
    @JvmStatic
    fun remember(composer: Composer): LazyListState {
        var state = composer.rememberedValue()
        if (state === ComposerSlots.EMPTY) {
            state = LazyListState()
            composer.updateRememberedValue(state)
        }
        return state as LazyListState
    }
}

/** What a lazy list's builder adds its items to. */
class ListScope {
    internal class Item(val key: Any?, val content: (Composer) -> Unit)

    internal val entries = ArrayList<Item>()

    /** [count] items, each keyed by [key] (or its index) and drawn by [itemContent] (scope, index). */
    fun items(count: Int, key: Function1<Int, Any?>?, contentType: Function1<Int, Any?>?, itemContent: Function4<Any?, Int, Composer, Int, Unit>) {
        for (i in 0 until count) {
            entries.add(Item(key?.invoke(i)) { itemContent.invoke(this, i, it, 0) })
        }
    }
}

object ListItems {
    /** One item keyed by [key] (null: by position). */
    @JvmStatic
    fun item(scope: ListScope, key: Any?, content: Function3<Any?, Composer, Int, Unit>, defaults: Int) {
        scope.entries.add(ListScope.Item(key) { content.invoke(scope, it, 0) })
    }
}

/** The composables' merged holder: modifier materialization and the lazy lists. */
object Modifiers {
    /** Modifiers here are plain data, so materializing returns the same chain. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = modifier

    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, ..., content). */
    @JvmStatic
    fun lazyColumn(modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, arrangement: Arrangement?, alignment: Any?, fling: Any?, reverse: Boolean, userScroll: Any?,
                   content: Function1<ListScope, Any?>, composer: Composer, changed: Int, defaults: Int) =
        lazyList(UiNode.Kind.LAZY_COLUMN, modifier, state, padding, arrangement, content, composer)

    /** LazyRow(modifier, state, contentPadding, horizontalArrangement, ..., content). */
    @JvmStatic
    fun lazyRow(modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, arrangement: Arrangement?, alignment: Any?, fling: Any?, reverse: Boolean, userScroll: Any?,
                content: Function1<ListScope, Any?>, composer: Composer, changed: Int) =
        lazyList(UiNode.Kind.LAZY_ROW, modifier, state, padding, arrangement, content, composer)

    private fun lazyList(kind: UiNode.Kind, modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, arrangement: Arrangement?, content: Function1<ListScope, Any?>, composer: Composer) {
        val scope = ListScope()
        content.invoke(scope)
        composer.startReusableNode()
        composer.createNode()
        val node = composer.currentNode
        node.kind = kind
        node.modifier = modifier ?: Modifier
        node.props["padding"] = padding
        node.props["arrangement"] = arrangement
        node.props["scrollTo"] = state?.firstVisibleIndex()
        scope.entries.forEachIndexed { i, item ->
            composer.startMovableGroup(-1, item.key ?: i)
            item.content(composer)
            composer.endGroup(false)
        }
        composer.endGroup(true)
    }
}

typealias ModifierMaterializer = Modifiers

/** The same holder as the content lambdas spell it. */
object UiSupport {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier) = Modifiers.materialize(composer, modifier)

    /** A page header (BrowseParts.titledRow), as the album and artist headers call it. */
    @JvmStatic
    fun DrawTitledRow(image: String?, gradient: Pair<*, *>, round: Boolean, overline: String, title: String, subtitle: String?, details: String, actions: ComposableLambda?,
                      composer: Composer, changed: Int) = BrowseParts.titledRow(image, gradient, round, overline, title, subtitle, details, actions, composer)
}
