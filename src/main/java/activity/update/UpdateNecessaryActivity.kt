/*
 * Shows a screen saying an update is needed, where both buttons restart the app. The activity is
 * its own click listener, and only clicks from the two listed view ids act.
 */
package activity.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import bindingutils.viewBinding as inflate
import commonutils.AppRestarter
import feature.update.R
import feature.update.databinding.ActivityUpdateNecessaryBinding

class UpdateNecessaryActivity : AppCompatActivity(), View.OnClickListener {
  private val viewBinding by inflate { ActivityUpdateNecessaryBinding.inflate(it) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewBinding.primaryButton.setOnClickListener(this)
    viewBinding.secondaryButton.setOnClickListener(this)
  }

  override fun onClick(view: View) {
    with(view) {
      when (id) {
        // The when has no else, so a click from any other id does nothing.
        R.id.d, R.id.e -> AppRestarter.restart(this@UpdateNecessaryActivity)
      }
    }
  }

  companion object {

    fun createIntent(context: Context): Intent {
      // Intent(Context, Class) takes only the package name from the context, so the application
      // context is enough here.
      return Intent(context.getApplicationContext(), UpdateNecessaryActivity::class.java)
    }
  }
}
