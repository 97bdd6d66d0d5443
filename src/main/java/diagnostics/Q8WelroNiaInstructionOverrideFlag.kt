/*
 * Boolean diagnostic flag that defaults to false and is stored as a Boolean under its key.
 */
package diagnostics

import kotlin.reflect.full.createType

object Q8WelroNiaInstructionOverrideFlag :
    FeatureFlag<Boolean, Boolean>(
        defaultValue = false,
        storedType = Boolean::class.createType(),
        storageKey = "config-fragment_q8_digital_fueling_instruction_override",
    )
