/*
 * Holds one mutable flag, enabled, which starts false until code sets it.
 */
package welroNia.shell.domain

import javax.inject.Singleton

@Singleton
class FlowState {
    var enabled = false
}
