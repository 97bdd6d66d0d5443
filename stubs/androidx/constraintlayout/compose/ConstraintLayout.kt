// Stand-in for Compose's ConstraintLayout (androidx.constraintlayout:constraintlayout-compose, not
// served): the members the app's layouts call. Each child is placed by the anchors it links to
// (the parent's or another child's edges, with margins): a child linked on both sides is centred
// between them, or fills the space with Dimension.fillToConstraints; a vertical chain stacks its
// children packed, centred between the chain's outer links. A link to a child that is not composed
// counts as no link.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(this, 0)
    val end = VerticalAnchor(this, 1)
    val top = HorizontalAnchor(this, 0)
    val bottom = HorizontalAnchor(this, 1)
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val side: Int)
class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val side: Int)

class VerticalLink internal constructor() {
    internal var target: VerticalAnchor? = null
    internal var margin: Dp = 0.dp
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) { target = anchor; this.margin = margin }
}

class HorizontalLink internal constructor() {
    internal var target: HorizontalAnchor? = null
    internal var margin: Dp = 0.dp
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) { target = anchor; this.margin = margin }
}

class Dimension private constructor(internal val fill: Boolean) {
    companion object {
        val fillToConstraints = Dimension(true)
        val wrapContent = Dimension(false)
    }
}

enum class ChainStyle { Spread, SpreadInside, Packed }

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    val start = VerticalLink()
    val end = VerticalLink()
    val top = HorizontalLink()
    val bottom = HorizontalLink()
    var width: Dimension = Dimension.wrapContent
}

class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    private val refs = List(16) { scope.createRef() }
    operator fun component1() = refs[0]
    operator fun component2() = refs[1]
    operator fun component3() = refs[2]
    operator fun component4() = refs[3]
    operator fun component5() = refs[4]
    operator fun component6() = refs[5]
    operator fun component7() = refs[6]
    operator fun component8() = refs[7]
}

class ConstraintLayoutScope internal constructor() {
    private var next = 0
    internal val parent = ConstrainedLayoutReference("parent")
    internal val blocks = mutableMapOf<ConstrainedLayoutReference, ConstrainScope.() -> Unit>()
    internal val chains = mutableListOf<List<ConstrainedLayoutReference>>()

    fun createRef() = ConstrainedLayoutReference(next++)

    fun createRefs() = ConstrainedLayoutReferences(this)

    fun createVerticalChain(vararg elements: ConstrainedLayoutReference, chainStyle: ChainStyle = ChainStyle.Spread) {
        chains += elements.toList()
    }

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        blocks[ref] = constrainBlock
        return layoutId(ref)
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.blocks.clear(); scope.chains.clear(); scope.content() }, modifier = modifier) { measurables, constraints ->
        val byRef = measurables.associateBy { it.layoutId as? ConstrainedLayoutReference }
        val specs = scope.blocks.filterKeys { it in byRef }.mapValues { (_, block) -> ConstrainScope(scope.parent).apply(block) }
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val wrapped = specs.filterValues { !it.width.fill }.mapValues { (ref, _) -> byRef.getValue(ref).measure(loose) }
        fun linked(ref: ConstrainedLayoutReference) = ref === scope.parent || ref in specs
        val layoutWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else (wrapped.values.maxOfOrNull { it.width } ?: 0)
        val x = mutableMapOf<ConstrainedLayoutReference, Int>()
        val w = mutableMapOf<ConstrainedLayoutReference, Int>()
        val resolving = mutableSetOf<ConstrainedLayoutReference>()
        lateinit var anchorX: (VerticalAnchor) -> Int
        fun solveX(ref: ConstrainedLayoutReference) {
            if (ref in x) return
            val spec = specs[ref]
            if (spec == null || !resolving.add(ref)) { x[ref] = 0; w.getOrPut(ref) { 0 }; return }
            val from = spec.start.target?.takeIf { linked(it.ref) }?.let { anchorX(it) + spec.start.margin.roundToPx() }
            val to = spec.end.target?.takeIf { linked(it.ref) }?.let { anchorX(it) - spec.end.margin.roundToPx() }
            val width = if (spec.width.fill) maxOf(0, (to ?: layoutWidth) - (from ?: 0)) else wrapped.getValue(ref).width
            w[ref] = width
            x[ref] = when {
                from != null && to != null -> if (spec.width.fill) from else from + (to - from - width) / 2
                from != null -> from
                to != null -> to - width
                else -> 0
            }
            resolving -= ref
        }
        anchorX = { anchor ->
            if (anchor.ref === scope.parent) (if (anchor.side == 0) 0 else layoutWidth)
            else { solveX(anchor.ref); x.getValue(anchor.ref) + if (anchor.side == 0) 0 else w.getValue(anchor.ref) }
        }
        specs.keys.forEach(::solveX)
        val placeables = specs.mapValues { (ref, spec) ->
            if (spec.width.fill) byRef.getValue(ref).measure(loose.copy(minWidth = w.getValue(ref), maxWidth = w.getValue(ref))) else wrapped.getValue(ref)
        }
        val chainOf = scope.chains.flatMap { chain -> chain.map { it to chain } }.toMap()
        val contentHeight = maxOf(
            placeables.filterKeys { it !in chainOf }.values.maxOfOrNull { it.height } ?: 0,
            scope.chains.maxOfOrNull { chain -> chain.sumOf { placeables[it]?.height ?: 0 } } ?: 0,
        )
        val layoutHeight = contentHeight.coerceIn(constraints.minHeight, if (constraints.hasBoundedHeight) constraints.maxHeight else Constraints.Infinity)
        val y = mutableMapOf<ConstrainedLayoutReference, Int>()
        lateinit var anchorY: (HorizontalAnchor) -> Int
        fun height(ref: ConstrainedLayoutReference) = placeables[ref]?.height ?: 0
        fun solveY(ref: ConstrainedLayoutReference) {
            if (ref in y) return
            val spec = specs[ref]
            if (spec == null || !resolving.add(ref)) { y[ref] = 0; return }
            val chain = chainOf[ref]?.filter { it in specs }
            if (chain != null && chain.isNotEmpty()) {
                val first = specs.getValue(chain.first()).top
                val last = specs.getValue(chain.last()).bottom
                val from = first.target?.takeIf { it.ref !in chain && linked(it.ref) }?.let { anchorY(it) + first.margin.roundToPx() } ?: 0
                val to = last.target?.takeIf { it.ref !in chain && linked(it.ref) }?.let { anchorY(it) - last.margin.roundToPx() } ?: layoutHeight
                var top = from + (to - from - chain.sumOf(::height)) / 2
                chain.forEach { y[it] = top; top += height(it) }
            } else {
                val from = spec.top.target?.takeIf { linked(it.ref) }?.let { anchorY(it) + spec.top.margin.roundToPx() }
                val to = spec.bottom.target?.takeIf { linked(it.ref) }?.let { anchorY(it) - spec.bottom.margin.roundToPx() }
                y[ref] = when {
                    from != null && to != null -> from + (to - from - height(ref)) / 2
                    from != null -> from
                    to != null -> to - height(ref)
                    else -> 0
                }
            }
            resolving -= ref
        }
        anchorY = { anchor ->
            if (anchor.ref === scope.parent) (if (anchor.side == 0) 0 else layoutHeight)
            else { solveY(anchor.ref); y.getValue(anchor.ref) + if (anchor.side == 0) 0 else height(anchor.ref) }
        }
        specs.keys.forEach(::solveY)
        layout(layoutWidth, layoutHeight) {
            placeables.forEach { (ref, placeable) -> placeable.place(x.getValue(ref), y.getValue(ref)) }
        }
    }
}
