/*
 * Rebuilds value parameters for a new owner and searches class descriptors for a lazy Java static
 * scope. copyValueParameters pairs the new types with the old parameters by position and keeps
 * each old parameter's index, annotations, name, flags and source. findStaticScope recurses
 * through u until it finds a LazyJavaStaticClassScope or reaches null.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.p
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.u
import kotlin.reflect.jvm.internal.impl.types.D_2

fun copyValueParameters(
    newValueParameterTypes: Collection<D_2>,
    oldValueParameters: Collection<b0_2>,
    newOwner: a_2
): List<b0_2> {
    // Both sizes are read, but they are not compared
    newValueParameterTypes.size
    oldValueParameters.size

    // zip stops at the shorter side, so 3 types with 2 old parameters give 2 parameters.
    return newValueParameterTypes.zip(oldValueParameters).map { (newType, valueParameter) ->
        val index = valueParameter.index
        val annotations = valueParameter.annotations
        val name = valueParameter.name
        val hasDefaultValue = valueParameter.y0()
        val isCrossinline = valueParameter.p0()
        val isNoInline = valueParameter.n0()
        // Set only if the old parameter had one, and then derived from newType instead of being
        // copied.
        val varargElementType = valueParameter.t0()?.let {
            p(newOwner).n().k(newType)
        }
        val source = valueParameter.g()

        ValueParameterDescriptorImpl(
            newOwner,
            null,
            index,
            annotations,
            name,
            newType,
            hasDefaultValue,
            isCrossinline,
            isNoInline,
            varargElementType,
            source
        )
    }
}

fun d_2.findStaticScope(): LazyJavaStaticClassScope? {
    val classDescriptor = u(this)
    if (classDescriptor == null) {
        return null
    }

    val staticScope = classDescriptor.k0()
    if (staticScope is LazyJavaStaticClassScope) {
        return staticScope
    }

    // The recursion ends only when u returns null or a matching scope is found.
    return classDescriptor.findStaticScope()
}
