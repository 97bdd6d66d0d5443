/*
 * One-method callback interface that hands an Android Context to its implementer.
 */
package app.map

import android.content.Context

interface ContextCallback {

    fun onContextReady(context: Context)
}
