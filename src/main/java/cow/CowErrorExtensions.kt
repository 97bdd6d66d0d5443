/*
 * Turns ErrorDto data into a CowError. The list version takes rawDetail and parameters from the
 * first element, but takes detail and group from the first element whose detailCode names a known
 * Detail. The two pre-authorization details can then be replaced by the detail named in the
 * preAuthFailedReason parameter. The single version reads group from errorCode and, when that is
 * unknown, from detailCode.
 */
package cow

import alvarix.error.ErrorDto

import kotlin.reflect.KClass

/**
 * Only primitive types and String are allowed as parameters.
 */
private val allowedParameterTypes: Set<KClass<*>> = setOf(
    String::class,
    Int::class,
    Float::class,
    Double::class,
    Boolean::class,
    Long::class
)

/**
 * Keeps entries whose values are of the listed types and turns them into strings; nulls and other
 * types are dropped, so {"a": "x", "b": null} gives {"a": "x"}.
 */
private fun parametersMapper(parameters: Map<String, Any?>?): Map<String, String> {
    return parameters?.filter {
        allowedParameterTypes.any { allowedClass -> allowedClass.isInstance(it.value) }
    }?.mapValues { (_, value) ->
        value.toString()
    } ?: mapOf()
}

/**
 * An empty list gives UNDEFINED group and detail, empty parameters and a null rawDetail.
 */
fun List<ErrorDto>.toCowError(): CowError {
    var group: CowError.Group = CowError.Group.UNDEFINED
    var detail: CowError.Detail = CowError.Detail.UNDEFINED
    val rawDetail = this.firstOrNull()?.detailCode
    val parameters: Map<String, String> = this.firstOrNull()?.parameters?.let(::parametersMapper) ?: mapOf()

    this
        .find {
            // Example: for [code "foo", code "WRONG_PIN"], detail is WRONG_PIN from the second
            // element, while rawDetail stays "foo" from the first.
            it.detailCode != null && CowError.Detail.safeValueOf(it.detailCode) != CowError.Detail.UNDEFINED
        }?.let { errorDto ->
            detail = CowError.Detail.safeValueOf(errorDto.detailCode)
            group = CowError.Group.safeValueOf(errorDto.errorCode)
        }

    // Replace the detail with the pre-authorization failure reason when one is given
    if (detail == CowError.Detail.PAYMENT_PROFILE_NOT_GRANTED ||
        (detail == CowError.Detail.PRE_AUTHORIZATION_FAILED && parameters.isNotEmpty())
    ) {
        // The value is parsed like a Detail name, so "CARD_DECLINED" makes the error not retryable
        // and an unknown value gives UNDEFINED.
        parameters[CowError.Detail.KEY_PRE_AUTH]?.let { preAuthFailedReason ->
            detail = CowError.Detail.safeValueOf(preAuthFailedReason)
        }
    }

    return CowError(
        group = group,
        detail = detail,
        parameters = parameters,
        rawDetail = rawDetail
    )
}

fun ErrorDto.toCowError(): CowError {
    val parameters = this.parameters?.let(::parametersMapper) ?: mapOf()
    // Example: an unknown errorCode with detailCode "TECHNICAL_ERROR" gives group TECHNICAL_ERROR.
    val group = CowError.Group.safeValueOf(errorCode)
        .takeIf { it != CowError.Group.UNDEFINED }
        ?: CowError.Group.safeValueOf(detailCode)

    return CowError(
        group = group,
        detail = CowError.Detail.safeValueOf(detailCode),
        parameters = parameters,
        rawDetail = detailCode
    )
}
