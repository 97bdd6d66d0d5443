// Stand-in for constraintlayout-compose's MotionLayout (not served): the members that the credit
// records header calls. Both ConstraintSets are solved by ConstraintLayout.kt's solver on the
// children's own sizes, and each child is placed between its start and end frame by progress.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.lerp
import java.util.EnumSet

@RequiresOptIn
annotation class ExperimentalMotionApi

enum class MotionLayoutDebugFlags { NONE, SHOW_ALL }

/** What the constraint set's block calls: a reference for a layout id and its constraints. */
class ConstraintSetScope internal constructor(internal val layout: ConstraintLayoutScope) {
    val parent get() = layout.parent

    fun createRefFor(id: Any) = ConstrainedLayoutReference(id)

    fun constrain(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit) {
        layout.scopes[ref.id] = ConstrainScope(layout.parent).apply(constrainBlock)
    }
}

class ConstraintSet(internal val description: ConstraintSetScope.() -> Unit)

class Transition private constructor()

@ExperimentalMotionApi
@Composable
fun MotionLayout(
    start: ConstraintSet,
    end: ConstraintSet,
    modifier: Modifier = Modifier,
    transition: Transition? = null,
    progress: Float,
    debug: EnumSet<MotionLayoutDebugFlags> = EnumSet.of(MotionLayoutDebugFlags.NONE),
    content: @Composable () -> Unit,
) {
    SubcomposeLayout(modifier) { constraints ->
        // The children's own sizes, from a measuring copy of the content that is not placed.
        val loose = Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)
        val sizes = subcompose("size", content).associate { (it.layoutId ?: Unit) to it.measure(loose).let { p -> IntSize(p.width, p.height) } }
        val frames = listOf(start, end).map { set ->
            val scope = ConstraintLayoutScope().also { ConstraintSetScope(it).apply(set.description) }
            scope.solve(this, constraints, { id -> sizes[id]?.width ?: 0 }, { id, _ -> sizes[id]?.height ?: 0 })
                .children.associate { it.companionWidget to intArrayOf(it.x, it.y, it.width, it.height) }
        }
        val placed = subcompose("content", content).mapNotNull { measurable ->
            val id = measurable.layoutId ?: Unit
            val from = frames[0][id] ?: return@mapNotNull null
            val to = frames[1][id] ?: from
            val frame = IntArray(4) { lerp(from[it], to[it], progress) }
            val height = frame[3].coerceIn(0, (constraints.maxHeight - frame[1]).coerceAtLeast(0))
            measurable.measure(Constraints.fixed(frame[2].coerceAtLeast(0), height)) to frame
        }
        layout(constraints.maxWidth, constraints.maxHeight) {
            placed.forEach { (placeable, frame) -> placeable.place(frame[0], frame[1]) }
        }
    }
}
