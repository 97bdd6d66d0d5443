/*
 * A Context2 that exposes the class descriptor it is bound to.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2

interface ClassDescriptorOwner : Context2 {
    val classDescriptor: d_2
}
