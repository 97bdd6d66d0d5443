package app.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher reports the result to onResult as a Boolean produced by StartForResultContract.
 */
fun AppCompatActivity.registerActivityResult(onResult: (Boolean) -> Unit)
        : ActivityResultLauncher<Intent> {
    return registerForActivityResult(StartForResultContract(), onResult)
}
