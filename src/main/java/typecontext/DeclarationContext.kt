/*
 * Ties a declaration descriptor to a receiver type, an optional implicit receiver and a parent
 * context. toString shows only the descriptor.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.types.D_2
import receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.descriptors.a_2

class DeclarationContext(
        val declarationDescriptor: a_2,
        receiverType: D_2,
        override val implicitReceiver: ImplicitReceiver?,
        context: Context2?)
    : ReceiverContext(receiverType, context), ImplicitReceiverContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
