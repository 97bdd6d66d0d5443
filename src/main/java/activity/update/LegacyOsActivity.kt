/*
 * Shows a fixed layout telling the user their OS is too old, and creates the intent that opens it.
 */
package activity.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import feature.update.R

class LegacyOsActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_legacy_os)
  }

  companion object {

    fun createIntent(context: Context): Intent {
      return Intent(context, LegacyOsActivity::class.java)
    }
  }
}
