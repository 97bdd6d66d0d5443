package diagnostics

import android.annotation.SuppressLint
import kotlin.reflect.KType

/**
 * Diagnostic flag identified by a storage key.
 *
 * @property defaultValue The default value for [ValueType].
 * @property storedType The type for [StoredType] under which the flag is stored.
 * @property storageKey The key under which the flag is stored.
 */
@SuppressLint("MissingDoc")
sealed class FeatureFlag<StoredType, ValueType>(
    val defaultValue: ValueType,
    internal val storedType: KType,
    internal val storageKey: String,
)
