/*
 * Lists the step names a typed step can carry, including UNKNOWN.
 */
package onboarding.data

enum class ReggieOnBoardingStepName {
    VERIFY_EMAIL,
    ADD_PERSONAL_DATA,
    ADD_PAYMENT_PROFILE,
    VALIDATE_DRIVER_LICENSE,
    UNKNOWN
}
