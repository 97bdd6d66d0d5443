// Stand-in for Google Pay's activity result contracts (play-services-wallet, not served): a payment
// data task that has ended is its result at once; as no Google Pay service runs, no task waits for
// the payment sheet.
package com.google.android.gms.wallet.contract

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
            throw IllegalStateException("No Google Pay payment sheet in this build")

        override fun getSynchronousResult(context: Context, input: Task<PaymentData>): SynchronousResult<ApiTaskResult<PaymentData>> =
            SynchronousResult(
                when {
                    input.isSuccessful -> ApiTaskResult(input.result, Status.RESULT_SUCCESS)
                    else -> ApiTaskResult(null, (input.exception as? ApiException)?.status ?: Status(CommonStatusCodes.INTERNAL_ERROR))
                },
            )

        override fun parseResult(resultCode: Int, intent: Intent?): ApiTaskResult<PaymentData> =
            ApiTaskResult(null, Status(CommonStatusCodes.CANCELED))
    }
}
