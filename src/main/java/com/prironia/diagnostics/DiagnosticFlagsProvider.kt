/*
 * Gives typed access to diagnostic flag values and listens for preference changes. The constructor
 * passes this object to preferences.m. Each non-null changed key is then pushed into changeRelay.
 * observe starts its stream with a FlagUpdate holding the flag value read when it is called.
 */
package com.prironia.diagnostics

import android.content.SharedPreferences
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.jm.s
import sysalio.velbetia.sdk.nb.k
import com.jakewharton.rxrelay3.PublishRelay

class DiagnosticFlagsProvider(
    private val preferences: s
) : SharedPreferences.OnSharedPreferenceChangeListener {
    private val changeRelay = PublishRelay.create<String>()

    init {
        preferences.m(this)
    }

    fun <StoredType, ValueType> getValue(key: k<StoredType, ValueType>): ValueType {
        return key.a()
    }

    fun <StoredType, ValueType> observe(key: k<StoredType, ValueType>): n<FlagUpdate<ValueType>> {
        // The value is read when this function is called, which happens once when observe runs.
        fun buildFlagUpdate() = FlagUpdate(getValue(key))

        return n
                .B0(buildFlagUpdate())
                .y(n.L0())
    }

    data class FlagUpdate<out ValueType>(
        val value: ValueType
    )

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        /**
         * Android reports a null key when all preferences are cleared, and such calls are dropped
         * here.
         */
        if (key == null) return
        changeRelay.accept(key)
    }
}
