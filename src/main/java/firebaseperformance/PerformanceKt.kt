/*
 * Extension property that exposes the FirebasePerformance singleton as Firebase.performance.
 */
package firebaseperformance

import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance get() = FirebasePerformance.getInstance()
