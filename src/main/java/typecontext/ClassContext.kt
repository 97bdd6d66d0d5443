/*
 * Ties a class descriptor to a receiver type, an optional implicit receiver and an optional parent
 * context. ReceiverContext receives the type and the parent.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.types.D_2
import receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.descriptors.d_2

/**
 * Receiver context bound to a class descriptor
 */
class ClassContext(
        private val classDescriptor: d_2,
        receiverType: D_2,
        override val implicitReceiver: ImplicitReceiver?,
        context: Context2?
) : ReceiverContext(receiverType, context), ImplicitReceiverContext {

    /**
     * Prints the inherited type followed by the descriptor.
     */
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
