// Stands in for the Compose UI runtime: the composer the compiled composables call. A positional
// slot table: groups are matched by key at the same position as in the last pass, and keep their
// remembered values and `changed` slots; every pass runs every body and builds the node tree afresh.
package unnamed

import android.view.View
import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope

class Composer(
    /** Scope of the view the composition belongs to; launched effects run on it. */
    val scope: CoroutineScope,
    /** The view the composition is shown in (for the activity, its back dispatcher and context). */
    val view: View? = null,
    /** The node the composition's top-level nodes are added to. */
    val root: UiNode = UiNode(UiNode.Kind.BOX),
) {
    private class Group(val key: Int) {
        var slots = ArrayList<Any?>()
        var children = ArrayList<Group>()
    }

    /** [identity]: the keys of the groups around it, each with its count among same-key siblings (which group of the last pass it matches). */
    private class Frame(val group: Group, old: Group?, val hash: Long, val node: Boolean, val inserting: Boolean, val identity: Long = 0L) {
        val oldChildren: MutableList<Group> = old?.children?.let { ArrayList(it) } ?: ArrayList()
        var slot = 0
        val keyCounts = HashMap<Int, Int>()
    }

    private var top = Group(0)
    private val frames = ArrayList<Frame>()
    private val nodes = ArrayList<UiNode>()
    private var locals: Map<LocalProvidable, Any?> = emptyMap()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()

    /** True while the current group is new in this pass (its slots start empty). */
    @JvmField var inserting = true

    /** Hash of the keys of the groups around the current position. */
    @JvmField var compoundKeyHash = 0L
    @JvmField var compositeKey = 0L
    @JvmField var contextLong = 0L

    /** Runs one pass of [content] from the top, keeping the slots of the last pass. */
    fun compose(content: Function2<Composer, Int, Unit>) {
        root.children.clear()
        nodes.clear()
        nodes.add(root)
        val old = top
        top = Group(0).also { it.slots = old.slots }
        frames.clear()
        frames.add(Frame(top, old, 0L, false, old.children.isEmpty()))
        inserting = old.children.isEmpty()
        setHash(0L)
        content.invoke(this, 1)
        finish(frames.removeAt(0))
        forgotten.forEach { it.onForgotten() }
        remembered.forEach { it.onRemembered() }
        forgotten.clear()
        remembered.clear()
    }

    /** Forgets every remembered value (the view went away). */
    fun dispose() {
        forget(top)
        top = Group(0)
        forgotten.forEach { it.onForgotten() }
        forgotten.clear()
    }

    private fun setHash(hash: Long) {
        compoundKeyHash = hash
        compositeKey = hash
        contextLong = hash
    }

    private fun forget(group: Group) {
        group.slots.forEach { if (it is RememberObserver) forgotten.add(it) }
        group.children.forEach { forget(it) }
    }

    private fun finish(frame: Frame) {
        val slots = frame.group.slots
        while (slots.size > frame.slot) {
            val gone = slots.removeAt(slots.size - 1)
            if (gone is RememberObserver) forgotten.add(gone)
        }
        frame.oldChildren.forEach { forget(it) }
    }

    private fun startGroup(key: Int, node: Boolean = false) {
        val parent = frames.last()
        val index = parent.oldChildren.indexOfFirst { it.key == key }
        val old = if (index >= 0) parent.oldChildren.removeAt(index) else null
        val group = Group(key)
        if (old != null) group.slots = old.slots
        parent.group.children.add(group)
        val hash = java.lang.Long.rotateLeft(parent.hash, 3) xor key.toLong()
        val count = parent.keyCounts.merge(key, 1, Int::plus)!!
        frames.add(Frame(group, old, hash, node, old == null, (parent.identity * 31 + key) * 31 + count))
        inserting = old == null
        setHash(hash)
    }

    private fun endGroupFrame() {
        val frame = frames.removeAt(frames.size - 1)
        finish(frame)
        if (frame.node) nodes.removeAt(nodes.size - 1)
        val parent = frames.last()
        setHash(parent.hash)
        inserting = parent.inserting
    }

    fun startRestartGroup(key: Int): Composer {
        startGroup(key)
        return this
    }

    /** Ends the restart group; the returned scope records how to run the composable again. */
    fun endRestartGroup(): ScopeUpdate? {
        endGroupFrame()
        return ScopeUpdate()
    }

    fun startReplaceGroup(key: Int) = startGroup(key)
    fun startReplaceableGroup(key: Int) = startReplaceGroup(key)
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(31 * key + dataKey.hashCode())

    /** Ends a group, or with true ends the node opened by [startReusableNode]. */
    fun endGroup(node: Boolean) {
        endGroupFrame()
    }

    fun startDefaults() = startGroup(-127)
    fun endDefaults() = endGroup(false)

    /** Defaults are worked out again on every pass. */
    val defaultsInvalid: Boolean get() = true
    fun defaultsInvalid() = defaultsInvalid

    /** Every pass runs every body: nothing is skipped. */
    fun shouldExecute(forced: Int, changed: Boolean): Boolean = true
    fun shouldCompose(forced: Int, changed: Boolean) = shouldExecute(forced, changed)

    /** Keeps the rest of the current group as the last pass left it. */
    fun skipToGroupEnd() {
        val frame = frames.last()
        frame.slot = frame.group.slots.size
        frame.group.children.addAll(frame.oldChildren)
        frame.oldChildren.clear()
    }
    fun skipGroup() = skipToGroupEnd()

    /** The next slot's value, or [ComposerSlots.EMPTY] where this pass goes further than the last. */
    fun rememberedValue(): Any? {
        val frame = frames.last()
        val slots = frame.group.slots
        if (frame.slot == slots.size) slots.add(ComposerSlots.EMPTY)
        return slots[frame.slot++]
    }
    fun nextSlot() = rememberedValue()

    /** Stores [value] in the slot [rememberedValue] just read. */
    fun updateRememberedValue(value: Any?) {
        val frame = frames.last()
        val old = frame.group.slots.set(frame.slot - 1, value)
        if (old is RememberObserver && old !== value) forgotten.add(old)
        if (value is RememberObserver && old !== value) remembered.add(value)
    }
    fun updateSlot(value: Any?) = updateRememberedValue(value)

    private fun changedSlot(value: Any?, same: Boolean): Boolean {
        val frame = frames.last()
        val slots = frame.group.slots
        if (frame.slot == slots.size) slots.add(ComposerSlots.EMPTY)
        val index = frame.slot++
        if (same) return false
        slots[index] = value
        return true
    }

    /** Whether [value] differs (equals) from the one at this position in the last pass. */
    fun changed(value: Any?): Boolean = changedSlot(value, frames.last().let { it.slot < it.group.slots.size && it.group.slots[it.slot] == value })
    fun changedInstance(value: Any?): Boolean = changedSlot(value, frames.last().let { it.slot < it.group.slots.size && it.group.slots[it.slot] === value })
    fun changedBoolean(value: Boolean) = changed(value)
    fun changedInt(value: Int) = changed(value)
    fun changedLong(value: Long) = changed(value)
    fun changedFloat(value: Float) = changed(value)

    /** The innermost provided value of [local], or its default. */
    fun consume(local: LocalProvidable): Any? =
        if (locals.containsKey(local)) locals[local] else local.defaultValue()

    /** The locals in effect here (the node's local map). */
    fun currentLocalMap() = Rebinder(locals)
    fun compositionContext() = currentLocalMap()
    fun localMap() = currentLocalMap()
    fun currentLocals() = currentLocalMap()

    /** Runs [content] with [values] provided to it. */
    fun provide(values: Array<out ProvidedValue>, content: () -> Unit) {
        val outer = locals
        locals = outer + values.map { it.local to it.value }
        try {
            content()
        } finally {
            locals = outer
        }
    }

    /** Opens a node group; [createNode] or [useNode] then adds the node. */
    fun startReusableNode() = startGroup(125, node = true)
    fun startNode() = startReusableNode()

    fun createNode() {
        val node = UiNode(UiNode.Kind.BOX)
        node.key = frames.last().identity
        nodes.last().children.add(node)
        nodes.add(node)
    }

    /** Nodes are built afresh on every pass, so using the node creates it as well. */
    fun useNode() = createNode()

    /** The node the setters apply to. */
    val currentNode: UiNode get() = nodes.last()

    /** Adds a leaf node at the current position and returns it. */
    fun emitLeaf(kind: UiNode.Kind, modifier: Modifier, props: Map<String, Any?>): UiNode {
        startReusableNode()
        createNode()
        val node = currentNode
        node.kind = kind
        node.modifier = modifier
        node.props.putAll(props)
        endGroup(true)
        return node
    }
}

typealias UiComposer = Composer

/** A composition's local values, as a node keeps them. */
class Rebinder(@JvmField val values: Map<LocalProvidable, Any?>)

/** What a restart group leaves behind: the block that would run its composable again. */
class ScopeUpdate {
    @JvmField var block: Any? = null
    @JvmField var updateBlock: Any? = null
}

/** The value of a slot that holds nothing yet. */
class EmptyMarker

object ComposerSlots {
    @JvmField val EMPTY = EmptyMarker()
}

/** The same marker as other files spell it. */
object ComposerDefaults {
    @JvmField val EMPTY = ComposerSlots.EMPTY
}

typealias RememberSlots = ComposerSlots

object KeyHolder {
    /** updateChangedFlags: a restart passes its flags on as they were (nothing is skipped here). */
    @JvmStatic
    fun updateFlags(flags: Int) = flags
}
