/*
 * Starts the cost center selection activity for a result and passes the chosen CostCenter, or
 * null, to a callback. createLauncher registers the result contract right away, so it must run
 * while the host is still being created, because AndroidX requires registration before the
 * activity is started. launch then builds the intent from an account and an optional preset name.
 * The launched activity answers through cancel or deliverResult, which use the same extra key that
 * onResult reads.
 */
package feature.costcenterselection

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import model.CostCenter
import rental.accounts.data.model.Account

interface CostCenterLauncher {

    fun launch(account: Account, presetName: String?)

    companion object {
        fun createLauncher(activity: Activity, callback: (CostCenter?) -> Unit): CostCenterLauncher {
            return ActivityCostCenterLauncher(activity, callback)
        }

        private class ActivityCostCenterLauncher(private val activity: Activity, callback: (CostCenter?) -> Unit) : CostCenterLauncher {

            private val launcher = registerLauncher(activity, callback)

            override fun launch(account: Account, presetName: String?) {
                launcher.launch(CostCenterSelectionActivity.createIntent(activity, account, presetName))
            }

            companion object {

                private fun registerLauncher(activity: Activity, callback: (CostCenter?) -> Unit): ActivityResultLauncher<Intent> {
                    // Only a ComponentActivity can register for results; any other Activity throws
                    // here.
                    return (activity as? ComponentActivity)?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        onResult(callback, result)
                    } ?: throw IllegalStateException("launcher requires ax.ComponentActivity as proper context")
                }

                private fun onResult(callback: (CostCenter?) -> Unit, result: ActivityResult) {

                    // The result code is not checked. A missing intent, as left by cancel, or a
                    // missing extra gives the callback null.
                    val costCenter = result.data?.let { data: Intent ->
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra(EXTRA_SELECTION, CostCenter::class.java)
                        } else {
                            data.getParcelableExtra<CostCenter>(EXTRA_SELECTION)
                        }
                    }

                    callback(costCenter)
                }
            }
        }

        private const val EXTRA_SELECTION = "selection"

        fun Activity.cancel() {
            setResult(Activity.RESULT_CANCELED)
        }

        fun Activity.deliverResult(selection: CostCenter) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTION, selection))
        }
    }
}
