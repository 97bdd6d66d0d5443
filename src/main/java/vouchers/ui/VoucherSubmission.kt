package vouchers.ui

/**
 * The states that a submitted voucher passes through.
 *
 * @property voucher The String representation of the voucher.
 */
sealed class VoucherSubmission(open val voucher: String) {

    /**
     * The State assigned when voucher is provided, but the Submission has not yet started.
     *
     * @property voucher The string of voucher.
     */
    data class Initial(override val voucher: String) : VoucherSubmission(voucher)

    /**
     * The State that indicates, something was wrong in the Submission.
     * @param voucher the voucher that failed.
     */
    data class FailedSubmission(override val voucher: String) : VoucherSubmission(voucher)

    /**
     * The state where the submission of the voucher is in progress.
     */
    data class Loading(override val voucher: String) : VoucherSubmission(voucher)

    /**
     * The state that indicates that the Voucher Submission was successful.
     */
    data class SuccessfulSubmission(override val voucher: String) : VoucherSubmission(voucher)

}
