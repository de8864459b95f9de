// Stands in for the Compose UI runtime: measure policies, arrangements and alignments as plain data
// that ComposeView's mount reads (a column or row becomes a LinearLayout, a box a FrameLayout).
package unnamed

import android.view.Gravity

/** Where a child sits in a box (Android gravity). */
class BoxAlignment(@JvmField val gravity: Int)

/** Where a column's children sit across it. */
class HorizontalAlignment(@JvmField val gravity: Int)

/** Where a row's children sit across it. */
class VerticalAlignment(@JvmField val gravity: Int)

/** How a column or row spaces its children: [space] dp between them, then [gravity] along it. */
open class Arrangement(@JvmField val space: Float, @JvmField val gravity: Int, @JvmField val spaceBetween: Boolean)

/** Arrangement.spacedBy: [space] dp between children; the alignment lambda is not needed here. */
class SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Any?) : Arrangement(space, 0, false)

interface MeasurePolicy

class ColumnMeasurePolicy(@JvmField val arrangement: Arrangement?, @JvmField val alignment: HorizontalAlignment?) : MeasurePolicy

class RowMeasurePolicy(@JvmField val arrangement: Arrangement?, @JvmField val alignment: VerticalAlignment?) : MeasurePolicy

class BoxMeasurePolicy(@JvmField val alignment: BoxAlignment?, @JvmField val propagateMinConstraints: Boolean) : MeasurePolicy

/** Arrangements the composables name. */
object Arrangements {
    @JvmField val TOP = Arrangement(0f, Gravity.TOP, false)
    @JvmField val START = Arrangement(0f, Gravity.START, false)
    @JvmField val SPACE_BETWEEN = Arrangement(0f, 0, true)
}

object RowLayouts {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement?, alignment: VerticalAlignment?, composer: Composer, changed: Int) =
        RowMeasurePolicy(arrangement, alignment)
    @JvmStatic fun measurePolicy(arrangement: Arrangement?, alignment: VerticalAlignment?, composer: Composer, changed: Int) = rowMeasurePolicy(arrangement, alignment, composer, changed)
    @JvmStatic fun of(arrangement: Arrangement?, alignment: VerticalAlignment?, composer: Composer, changed: Int) = rowMeasurePolicy(arrangement, alignment, composer, changed)

    /** Row(modifier, horizontalArrangement, verticalAlignment) { content }. */
    @JvmStatic
    fun row(modifier: Modifier?, arrangement: Arrangement?, alignment: VerticalAlignment?, content: Function3<Any?, Composer, Int, Unit>, composer: Composer) {
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, RowMeasurePolicy(arrangement, alignment))
        ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, modifier ?: Modifier)
        content.invoke(this, composer, 0)
        composer.endGroup(true)
    }
}

object ColumnLayouts {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement?, alignment: HorizontalAlignment?, composer: Composer, changed: Int) =
        ColumnMeasurePolicy(arrangement, alignment)
    @JvmStatic fun measurePolicy(arrangement: Arrangement?, alignment: HorizontalAlignment?, composer: Composer, changed: Int) = columnMeasurePolicy(arrangement, alignment, composer, changed)

    /** Column(modifier, verticalArrangement) { content }. */
    @JvmStatic
    fun column(modifier: Modifier?, arrangement: Arrangement?, content: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) {
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, ColumnMeasurePolicy(arrangement ?: Arrangements.TOP, CoroutineKeys.START))
        ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, modifier ?: Modifier)
        content.invoke(this, composer, changed shr 6 and 14)
        composer.endGroup(true)
    }
}

typealias Rows = RowLayouts
typealias RowPolicies = RowLayouts
typealias Columns = ColumnLayouts

/** Boxes: the box measure policy, and Box itself. */
object BoxLayout {
    @JvmStatic
    fun measurePolicy(alignment: BoxAlignment?, propagateMinConstraints: Boolean) = BoxMeasurePolicy(alignment, propagateMinConstraints)

    /** An empty Box. */
    @JvmStatic
    fun box(modifier: Modifier, composer: Composer, changed: Int) {
        composer.emitLeaf(UiNode.Kind.BOX, modifier, emptyMap()).measurePolicy = measurePolicy(CoroutineKeys.TOP_START, false)
    }

    /** Box(modifier, contentAlignment) { content }. */
    @JvmStatic
    fun box(modifier: Modifier?, alignment: BoxAlignment?, content: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) {
        composer.startReusableNode()
        composer.createNode()
        ComposerOps.set(CoroutineKeys.SET_MEASURE_POLICY, composer, measurePolicy(alignment ?: CoroutineKeys.TOP_START, false))
        ComposerOps.set(CoroutineKeys.SET_MODIFIER, composer, modifier ?: Modifier)
        content.invoke(BoxScopes, composer, changed shr 3 and 112)
        composer.endGroup(true)
    }
}

/** The same holder as the content lambdas spell it. */
object BoxLayouts {
    @JvmStatic fun boxMeasurePolicy(alignment: BoxAlignment?, propagateMinConstraints: Boolean) = BoxLayout.measurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun Box(modifier: Modifier, composer: Composer, changed: Int) = BoxLayout.box(modifier, composer, changed)
}

typealias Boxes = BoxLayout

/** Inside a Box: places a child at an alignment. */
object BoxScopes {
    fun align(alignment: BoxAlignment): Modifier = AlignElement(alignment)
    fun resolve(alignment: BoxAlignment) = align(alignment)
}

/** A child's alignment inside its box. */
data class AlignElement(val alignment: BoxAlignment) : Modifier

/** The alignment lambda of Arrangement.spacedBy, as another file spells it. */
typealias CommonOps = Logger
typealias Support = Logger
