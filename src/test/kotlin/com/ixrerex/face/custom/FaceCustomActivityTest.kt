/*
 * Drives FaceCustomActivity under Robolectric. start launches it from a parent activity with a
 * FaceCustomResult handler, the screen starts ZoomVerificationActivity for result with request
 * code 1002, and the returned result reaches the handler's onResult before the screen finishes. A
 * second test clears the static resultHandler to check that the screen still closes when a result
 * comes back with no handler.
 */
package com.ixrerex.face.custom

import android.app.Activity
import android.content.Intent
import com.jalvolia.zoom.sdk.ZoomVerificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaceCustomActivityTest {

    @Test
    fun `the face scan screen runs the verification and hands its result on`() {
        val parent = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Triple<Int, Int, Intent?>>()
        // start is checked only through the next activity the parent starts; this test records
        // only onResult, so the other two callbacks are left empty.
        FaceCustomActivity.start(parent, object : FaceCustomResult {
            override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                results += Triple(requestCode, resultCode, data)
            }

            override fun startExtraction() {}

            override fun scanComplete(success: Boolean) {}
        })
        val started = shadowOf(parent).nextStartedActivity
        assertEquals(FaceCustomActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(FaceCustomActivity::class.java, started).setup().get()
        val verification = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ZoomVerificationActivity::class.java.name, verification.intent.component!!.className)
        assertEquals(1002, verification.requestCode)

        val data = Intent().putExtra("answer", "done")
        shadowOf(activity).receiveResult(verification.intent, Activity.RESULT_OK, data)
        assertEquals(listOf(Triple(1002, Activity.RESULT_OK, data)), results)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a result that arrives after the process was restarted, with no handler left, closes the screen`() {
        // resultHandler is static, so clearing it stands for a process whose handler is gone; the
        // activity is built without the intent that start would give it.
        FaceCustomActivity.resultHandler = null
        val activity = Robolectric.buildActivity(FaceCustomActivity::class.java).setup().get()
        val verification = shadowOf(activity).nextStartedActivityForResult

        shadowOf(activity).receiveResult(verification.intent, Activity.RESULT_OK, Intent())
        assertTrue(activity.isFinishing)
    }
}
