package welroNia.shell.domain

import javax.inject.Singleton as Provides

/**
 * Mutable flag starting false; holders share state only if they share this instance.
 */
@Provides
class FlowState {
    var enabled = false
}
