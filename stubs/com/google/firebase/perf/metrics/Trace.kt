// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf, not served).
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    var startTimeMillis: Long? = null
    var durationMillis: Long? = null

    fun start() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun stop() {
        startTimeMillis?.let { durationMillis = System.currentTimeMillis() - it }
    }
}
