// Stand-in for constraintlayout-compose (not served): a ConstraintLayout composable with the members
// that the design system calls, solved by the served constraintlayout-core (left to right only);
// MotionLayout.kt adds the credit records header's ConstraintSet and MotionLayout.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(this, ConstraintAnchor.Type.LEFT)
    val end = VerticalAnchor(this, ConstraintAnchor.Type.RIGHT)
    val top = HorizontalAnchor(this, ConstraintAnchor.Type.TOP)
    val bottom = HorizontalAnchor(this, ConstraintAnchor.Type.BOTTOM)
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val type: ConstraintAnchor.Type)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val type: ConstraintAnchor.Type)

class Dimension private constructor(internal val fillsConstraints: Boolean, internal val fixed: Dp? = null) {
    companion object {
        val fillToConstraints = Dimension(true)
        internal val wrapContent = Dimension(false)
        fun value(dp: Dp) = Dimension(false, dp)
    }
}

class ChainStyle private constructor(internal val style: Int) {
    companion object {
        /**
         * Only Packed exists in this stub, while the library's ChainStyle also offers Spread,
         * SpreadInside and a Packed style with a bias.
         */
        val Packed = ChainStyle(ConstraintWidget.CHAIN_PACKED)
    }
}

internal class Link(val type: ConstraintAnchor.Type, val target: ConstrainedLayoutReference, val targetType: ConstraintAnchor.Type, val margin: Dp)

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    internal val links = mutableListOf<Link>()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    val start = VerticalAnchorable(ConstraintAnchor.Type.LEFT)
    val end = VerticalAnchorable(ConstraintAnchor.Type.RIGHT)
    val top = HorizontalAnchorable(ConstraintAnchor.Type.TOP)
    val bottom = HorizontalAnchorable(ConstraintAnchor.Type.BOTTOM)

    inner class VerticalAnchorable internal constructor(private val type: ConstraintAnchor.Type) {
        fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) {
            links += Link(type, anchor.ref, anchor.type, margin)
        }
    }

    inner class HorizontalAnchorable internal constructor(private val type: ConstraintAnchor.Type) {
        fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) {
            links += Link(type, anchor.ref, anchor.type, margin)
        }
    }
}

class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
}

class ConstraintLayoutScope internal constructor() {
    internal val parent = ConstrainedLayoutReference("parent")
    internal val scopes = LinkedHashMap<Any, ConstrainScope>()
    internal val chains = mutableListOf<Pair<List<ConstrainedLayoutReference>, ChainStyle>>()
    private var refCount = 0

    internal fun reset() {
        scopes.clear()
        chains.clear()
        refCount = 0
    }

    internal fun createRef() = ConstrainedLayoutReference(refCount++)

    fun createRefs() = ConstrainedLayoutReferences(this)

    /**
     * Returns nothing and requires a chain style, unlike the library's createVerticalChain, which
     * returns a VerticalChainReference and defaults to ChainStyle.Spread.
     */
    fun createVerticalChain(vararg elements: ConstrainedLayoutReference, chainStyle: ChainStyle) {
        chains += elements.toList() to chainStyle
    }

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        scopes[ref.id] = ConstrainScope(parent).apply(constrainBlock)
        return layoutId(ref.id)
    }

    /** Builds the solver's widgets: one for the parent, one for each reference that is constrained or linked to. */
    internal fun solve(density: Density, constraints: Constraints, measurables: Map<Any, IntrinsicMeasurable>): ConstraintWidgetContainer =
        solve(density, constraints, { id -> measurables[id]?.maxIntrinsicWidth(Constraints.Infinity) ?: 0 }, { id, width -> measurables[id]?.minIntrinsicHeight(width) ?: 0 })

    /** As above, with the children's own (wrapped) width and height given by [widthOf] and [heightOf]. */
    internal fun solve(density: Density, constraints: Constraints, widthOf: (Any?) -> Int, heightOf: (Any?, Int) -> Int): ConstraintWidgetContainer {
        val root = ConstraintWidgetContainer()
        val widgets = HashMap<Any, ConstraintWidget>()
        fun widget(ref: ConstrainedLayoutReference): ConstraintWidget =
            if (ref.id == parent.id) root else widgets.getOrPut(ref.id) { ConstraintWidget().also { it.companionWidget = ref.id; root.add(it) } }
        scopes.forEach { (id, scope) ->
            val widget = widget(ConstrainedLayoutReference(id))
            // Only fillToConstraints affects the width in this stub, so a width of
            // Dimension.value(dp) is laid out as wrap content, unlike the library, which fixes the
            // width at that size.
            widget.horizontalDimensionBehaviour = if (scope.width.fillsConstraints) DimensionBehaviour.MATCH_CONSTRAINT else DimensionBehaviour.WRAP_CONTENT
            // Only a fixed Dimension.value is honoured for the height, so fillToConstraints is
            // laid out as wrap content, unlike the library, which stretches the child between its
            // top and bottom links.
            widget.verticalDimensionBehaviour = DimensionBehaviour.WRAP_CONTENT
            scope.height.fixed?.let { widget.verticalDimensionBehaviour = DimensionBehaviour.FIXED; widget.height = with(density) { it.roundToPx() } }
            scope.links.forEach { link ->
                widget.connect(link.type, widget(link.target), link.targetType, with(density) { link.margin.roundToPx() })
            }
        }
        // A chain links its elements to each other, its head to the parent's top unless the head is
        // linked already, and its tail to the parent's bottom unless the tail is.
        chains.forEach { (refs, style) ->
            val chain = refs.map { widget(it) }
            chain.zipWithNext { a, b ->
                a.connect(ConstraintAnchor.Type.BOTTOM, b, ConstraintAnchor.Type.TOP)
                b.connect(ConstraintAnchor.Type.TOP, a, ConstraintAnchor.Type.BOTTOM)
            }
            if (chain.first().getAnchor(ConstraintAnchor.Type.TOP).target == null) chain.first().connect(ConstraintAnchor.Type.TOP, root, ConstraintAnchor.Type.TOP)
            if (chain.last().getAnchor(ConstraintAnchor.Type.BOTTOM).target == null) chain.last().connect(ConstraintAnchor.Type.BOTTOM, root, ConstraintAnchor.Type.BOTTOM)
            chain.first().setVerticalChainStyle(style.style)
        }
        root.setMeasurer(object : BasicMeasure.Measurer {
            // Wrapped sizes come from the child's intrinsic width and height rather than from
            // measuring it, as the library does, so a child whose intrinsics differ from its
            // measured size gets its intrinsic size.
            override fun measure(widget: ConstraintWidget, measure: BasicMeasure.Measure) {
                val given = measure.measureStrategy != BasicMeasure.Measure.SELF_DIMENSIONS
                val width = when {
                    measure.horizontalBehavior == DimensionBehaviour.FIXED -> measure.horizontalDimension
                    measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT && given -> measure.horizontalDimension
                    else -> widthOf(widget.companionWidget)
                }
                measure.measuredWidth = width
                measure.measuredHeight = when {
                    measure.verticalBehavior == DimensionBehaviour.FIXED -> measure.verticalDimension
                    measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT && given -> measure.verticalDimension
                    else -> heightOf(widget.companionWidget, width)
                }
            }

            override fun didMeasures() {}
        })
        root.horizontalDimensionBehaviour = if (constraints.hasFixedWidth) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
        root.verticalDimensionBehaviour = if (constraints.hasFixedHeight) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
        root.width = constraints.maxWidth
        root.height = constraints.maxHeight
        root.setMinWidth(constraints.minWidth)
        root.setMinHeight(constraints.minHeight)
        root.setOptimizationLevel(Optimizer.OPTIMIZATION_STANDARD)
        root.measure(Optimizer.OPTIMIZATION_STANDARD, 0, 0, 0, 0, 0, 0, 0, 0)
        return root
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.reset(); scope.content() }, modifier = modifier) { measurables, constraints ->
        val byId = measurables.associateBy { it.layoutId ?: Unit }
        val root = scope.solve(this, constraints, byId)
        // A child without constrainAs gets no widget, so it is neither measured nor placed, unlike
        // the library, which places such a child at the top left.
        val placed = root.children.mapNotNull { widget ->
            byId[widget.companionWidget]?.measure(Constraints.fixed(widget.width.coerceAtLeast(0), widget.height.coerceAtLeast(0)))?.let { it to widget }
        }
        layout(constraints.constrainWidth(root.width), constraints.constrainHeight(root.height)) {
            placed.forEach { (placeable, widget) -> placeable.place(widget.x, widget.y) }
        }
    }
}
