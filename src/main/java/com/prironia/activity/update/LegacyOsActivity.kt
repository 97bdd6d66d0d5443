/*
 * Shows a static screen from R.layout.activity_legacy and has no behaviour of its own; callers
 * start it through the explicit intent from createIntent.
 */
package com.prironia.activity.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prironia.R

class LegacyOsActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LegacyOsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_legacy)
    }
}
