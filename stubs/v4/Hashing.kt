// Stand-in for the legacy library that the start initializes as v4.Hashing (not served under any
// name found): init keeps the application context it is given.
package v4

import android.content.Context

object Hashing {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
