/*
 * A Context2 that also exposes the receiver type it is built on.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.types.D_2

interface ReceiverTypeContext : Context2 {
    val receiverType: D_2
}
