/*
 * Checks that ZoomVerificationActivity, started with no accepted app token, shows the token-issue
 * header in its signupContainer. After its single button is clicked, it finishes with RESULT_OK
 * and a ZoomVerificationResult of APP_TOKEN_NOT_VALID with zero sessions. The texts and buttons
 * helpers walk the view tree depth-first and collect every TextView's text and every Button.
 */
package com.jalvolia.zoom.sdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZoomVerificationActivityTest {

    /**
     * A Button is a TextView, so button labels are collected too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `without an accepted app token the session shows the token error and ends with it`() {
        val activity = Robolectric.buildActivity(ZoomVerificationActivity::class.java).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.signupContainer)!!
        assertTrue(texts(container).contains(activity.getString(R.string.zoom_token_issue_header)))

        buttons(container).single().performClick()
        // Idling the main looper runs anything the click posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
            .getParcelableExtra<ZoomVerificationResult>("zoomsdk.signup.verifyResult")!!
        assertEquals(ZoomVerificationStatus.APP_TOKEN_NOT_VALID, result.status)
        assertEquals(0, result.countOfZoomSessionsPerformed)
    }
}
