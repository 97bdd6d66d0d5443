package firebaseperformance

import com.google.firebase.c_2

/**
 * Every read of this property calls PerfModule.getInstance() again; nothing is cached here.
 */
val c_2.performance: PerfModule get() = PerfModule.getInstance()
