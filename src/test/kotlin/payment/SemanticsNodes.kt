/*
 * Reads Compose UI in tests. semanticsNodes walks the view tree depth first and, at every Compose
 * root, collects the unmerged semantics tree that allNodes flattens, parent before children. texts
 * reads only a node's own Text property and returns an empty list when it has none.
 */
package payment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The semantics nodes of the Compose views under [view], each with all its descendants. */
internal fun semanticsNodes(view: View): List<SemanticsNode> = when {
    // Unmerged nodes keep each child's text on its own node, so finding a text inside a clickable
    // row means searching that row's descendants.
    view is RootForTest -> allNodes(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
    else -> emptyList()
}

internal fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

internal fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::allNodes)
