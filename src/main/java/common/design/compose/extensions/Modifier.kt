/*
 * Attaches the given id as a semantics test tag and exposes test tags as resource ids, so tooling
 * outside Compose tests can locate the node.
 */
package common.design.compose.extensions

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.defineId(id: String): Modifier {
    return this.semantics {
        testTag = id
        testTagsAsResourceId = true
    }
}
