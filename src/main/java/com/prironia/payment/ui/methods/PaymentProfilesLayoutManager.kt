/*
 * Linear layout manager for the profiles list whose o0 override always returns true.
 */
package com.prironia.payment.ui.methods

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class PaymentProfilesLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun o0(): Boolean = true
}
