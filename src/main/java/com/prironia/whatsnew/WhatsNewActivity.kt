/*
 * Shows the what's-new screen and logs how long each visible stretch lasted. onStart stamps the
 * start time and each onStop sends the elapsed seconds. The link button closes with RESULT_OK, and
 * the done button closes without setting a result.
 */
package com.prironia.whatsnew

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.analytics.AnalyticsTracker
import java.util.Locale
import javax.inject.Inject

class WhatsNewActivity : BaseActivity() {
    enum class Constants2 {;// no constants
    }

    @field:[Inject]
    lateinit var analytics: AnalyticsTracker

    private var startTimeMillis: Long = 0

    private fun setUpLinkButton() {
        findViewById<Button>(R.id.whatsNewLinkButton).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * For example, 2500 ms elapsed gives "2.5 secs", and Locale.US keeps a dot as the decimal
     * mark.
     */
    private fun formatElapsed(since: Long) = String.format(
            Locale.US, "%.1f secs", (System.currentTimeMillis() - since) / 1000.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onStop reads the lateinit analytics field.
        getComponent().inject(this)
        setContentView(R.layout.activity_whats_new)
        findViewById<Button>(R.id.whatsNewDoneButton).setOnClickListener { finish() }
        setUpLinkButton()
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        analytics.trackEvent("whatsnew_screen", "duration" to formatElapsed(startTimeMillis))
    }

    companion object
}
