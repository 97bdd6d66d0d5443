/*
 * Sealed base for rental errors pairing reason text with numeric errorCode.
 */
package rental.data

sealed class BmwRentalException(val reason: String, val errorCode: Int, message: String? = null) :
    Exception(message)
