/*
 * Shows the help layout on top of the base activity; callers start it with the intent that
 * intentFor builds from any context.
 */
package activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android_base.BaseActivity
import core.base.R

/**
 * The help screen that the trip flow opens.
 */
class HelpActivity : BaseActivity() {

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_help)
    }

    companion object {
        fun intentFor(context: Context) = Intent(context, HelpActivity::class.java)
    }
}
