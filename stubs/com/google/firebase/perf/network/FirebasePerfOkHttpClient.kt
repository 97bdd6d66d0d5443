// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf, not served):
// the call is executed as it is and nothing is measured or sent.
package com.google.firebase.perf.network

import java.io.IOException
import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    @Throws(IOException::class)
    fun execute(call: Call): Response = call.execute()
}
