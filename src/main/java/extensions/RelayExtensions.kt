package extensions

import com.jakewharton.rxrelay3.BehaviorRelay

/**
 * The current value of a relay that always holds one (created with a default value).
 */
val <T : Any> BehaviorRelay<T>.guaranteedValue: T
    get() = value!!
