/*
 * Tests ResetActivity through two subclasses: PlainResetActivity, with only the address field and
 * reset button, counts the unknown-address and send-failed callbacks, and CaptchaResetActivity
 * adds the captcha image, captcha field and progress bar. Each request test selects an environment
 * where no server answers, so sends and captcha loads end in their failure paths, and the test
 * idles the main looper until the callback or the re-enabled button shows. The last test checks
 * isValidEmailOrPhone directly.
 */
package com.ixtatia.authlib

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import application.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * ResetActivity is an abstract screen that apps extend with their own layout; this one holds only
 * the two views that it requires.
 */
class PlainResetActivity : ResetActivity() {
    /**
     * Each callback is counted before the super call, so the base class still does its own
     * handling.
     */
    var unknownAddresses = 0
    var failedSends = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            addView(EditText(context).apply { id = R.id.email_or_phone })
            addView(Button(context).apply { id = R.id.reset_password })
        })
    }

    override fun onUnknownEmailOrPhone() {
        unknownAddresses++
        super.onUnknownEmailOrPhone()
    }

    override fun onSendFailed() {
        failedSends++
        super.onSendFailed()
    }
}

/** A reset screen with the optional captcha image, captcha field and progress bar. */
class CaptchaResetActivity : ResetActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            addView(EditText(context).apply { id = R.id.email_or_phone })
            addView(Button(context).apply { id = R.id.reset_password })
            addView(ImageView(context).apply { id = android.R.id.widget_frame })
            addView(EditText(context).apply { id = R.id.captcha })
            addView(ProgressBar(context).apply { id = android.R.id.progress })
        })
    }
}

@RunWith(RobolectricTestRunner::class)
class ResetActivityTest {

    @Test
    fun `a request that reaches no server leaves the screen open and enables the buttons again`() {
        // Requests go to a local port with nothing listening, so every send fails to connect.
        EnvironmentProvider.getInstance().selectEnvironment("https", "127.0.0.1:1", null, null)
        val activity = Robolectric.buildActivity(PlainResetActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.email_or_phone)!!
        val send = activity.findViewById<Button>(R.id.reset_password)!!

        input.setText("not an address")
        // An invalid address is rejected before any request is made: onUnknownEmailOrPhone fires
        // once and the button stays enabled.
        activity.onSend(send)
        assertEquals(1, activity.unknownAddresses)
        assertTrue(send.isEnabled)

        // separators are stripped before the phone number is matched
        input.setText("+49 170 1234567")
        activity.onSend(send)
        assertFalse(send.isEnabled)
        val deadline = System.currentTimeMillis() + 10_000
        // The failure arrives asynchronously, so the loop sleeps and idles the main looper until
        // onSendFailed has run or 10 seconds have passed.
        while (activity.failedSends == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, activity.failedSends)
        assertEquals(1, activity.unknownAddresses)
        // After the failure the button is enabled again and the screen stays open;
        // unknownAddresses is still 1, so the phone number itself was accepted.
        assertTrue(send.isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `an email that starts with a digit is sent as typed`() {
        EnvironmentProvider.getInstance().selectEnvironment("https", "127.0.0.1:1", null, null)
        val activity = Robolectric.buildActivity(PlainResetActivity::class.java).setup().get()
        val send = activity.findViewById<Button>(R.id.reset_password)!!

        activity.findViewById<EditText>(R.id.email_or_phone)!!.setText("1jane@example.com")
        activity.onSend(send)
        // The address is accepted: no unknown-address callback fires, and the button is disabled
        // while the request runs and then fails.
        assertEquals(0, activity.unknownAddresses)
        assertFalse(send.isEnabled)
        idleUntil { activity.failedSends > 0 }
        assertEquals(1, activity.failedSends)
    }

    @Test
    fun `a captcha that cannot be loaded leaves the form usable and shows progress only while loading`() {
        EnvironmentProvider.getInstance().selectEnvironment("https", "127.0.0.1:1", null, null)
        val activity = Robolectric.buildActivity(CaptchaResetActivity::class.java).setup().get()
        val send = activity.findViewById<Button>(R.id.reset_password)!!
        val progress = activity.findViewById<ProgressBar>(android.R.id.progress)!!

        // Loading the captcha disables sending and shows the progress bar; once the load fails,
        // the button is enabled and the bar is INVISIBLE, not GONE.
        activity.onLoadCaptcha(null)
        assertFalse(send.isEnabled)
        assertEquals(View.VISIBLE, progress.visibility)
        idleUntil { send.isEnabled }
        assertTrue(send.isEnabled)
        assertEquals(View.INVISIBLE, progress.visibility)
    }

    @Test
    fun `addresses are an email or a plus and 10 to 13 digits`() {
        assertTrue(ResetActivity.isValidEmailOrPhone("jane.doe+car@example.co.uk"))
        assertTrue(ResetActivity.isValidEmailOrPhone("+491701234567"))
        // Digits without a leading plus are rejected, 16 digits after the plus is over the
        // 13-digit maximum, and a domain without a dot is rejected.
        assertFalse(ResetActivity.isValidEmailOrPhone("491701234567"))
        assertFalse(ResetActivity.isValidEmailOrPhone("+4917012345678901"))
        assertFalse(ResetActivity.isValidEmailOrPhone("jane@localhost"))
    }
}
