/*
 * A Context2 that may supply an implicit receiver, where null means there is none.
 */
package typecontext

import receivers.ImplicitReceiver

interface ImplicitReceiverContext : Context2 {
    val implicitReceiver: ImplicitReceiver?
}
