// Stand-in for Google Pay's activity result contracts (com.google.android.gms:play-services-wallet,
// not served): a payment data task's outcome, as the payment sheet would return it. The sheet is
// not rebuilt, so only a finished task gives a result; it is returned at once.
package com.google.android.gms.wallet.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData

class ApiTaskResult<T>(val result: T?, val status: Status)

object TaskResultContracts {
    class GetPaymentDataResult : ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>>() {
        override fun createIntent(context: Context, input: Task<PaymentData>): Intent =
            throw IllegalStateException("Google Pay's payment sheet is not available")

        override fun getSynchronousResult(context: Context, input: Task<PaymentData>): SynchronousResult<ApiTaskResult<PaymentData>> {
            check(input.isComplete) { "Google Pay's payment sheet is not available" }
            val status = when (val e = input.exception) {
                null -> Status.RESULT_SUCCESS
                is ApiException -> e.status
                else -> Status(CommonStatusCodes.INTERNAL_ERROR, e.message)
            }
            return SynchronousResult(ApiTaskResult(if (input.isSuccessful) input.result else null, status))
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(null, Status(if (resultCode == Activity.RESULT_CANCELED) CommonStatusCodes.CANCELED else CommonStatusCodes.INTERNAL_ERROR))
    }
}
