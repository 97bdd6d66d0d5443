/*
 * Shows a screen whose two buttons both open the app store through ShareUtils.openStore. The
 * binding comes from lifecycleBinding, and the activity itself acts as the single click listener
 * for both buttons.
 */
package com.prironia.activity.update

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import sysalio.velbetia.sdk.databinding.ActivityUpdateNecessaryBinding
import sysalio.velbetia.sdk.utils.ShareUtils
import com.prironia.R
import com.prironia.utils.view.lifecycleBinding

class UpdateNecessaryActivity : AppCompatActivity(), View.OnClickListener {

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context.applicationContext, UpdateNecessaryActivity::class.java)
        }

    }

    private val viewBinding by lifecycleBinding(ActivityUpdateNecessaryBinding::inflate)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.needUpdatePlayStoreUpdateButton.setOnClickListener(this)
        viewBinding.needUpdateContactUsButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
        // Both ids lead to the same store action; clicks from any other view fall through the when
        // and do nothing.
        R.id.need_update_play_store_update_button,
        R.id.need_update_contact_us_button ->
            ShareUtils.openStore(this)
        }
    }
}
