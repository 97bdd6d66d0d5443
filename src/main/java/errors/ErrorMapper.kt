package errors

import de.sysalio.odm.techonlysdk.error.VelbeTiaException

/**
 * The text that a vehicle SDK failure is reported with: the name of its error code.
 */
object ErrorMapper {
    fun fromErrorCode(exception: VelbeTiaException): String = exception.errorCode.name
}
