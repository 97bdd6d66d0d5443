/*
 * Builds a property descriptor from a getter, an optional setter and an overridden property,
 * taking the name from the overridden property and the visibility from the getter.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.N_2
import kotlin.reflect.jvm.internal.impl.descriptors.S_2

/**
 * The argument after visibility is true only when a setter is given, and the kind is always
 * DECLARATION.
 */
class JavaPropertyDescriptor(
    ownerDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2,
    private val getterMethod: S_2,
    private val propertySetter: S_2?,
    private val overriddenProperty: N_2
) : PropertyDescriptorBase(
    ownerDescriptor,
    kotlin.reflect.jvm.internal.impl.descriptors.annotations.e_2.w2.b(),
    getterMethod.r(),
    getterMethod.getVisibility(),
    propertySetter != null,
    overriddenProperty.getName(),
    getterMethod.g(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
