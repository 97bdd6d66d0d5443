package validation.internal.netverify.domain

/**
 * The check box that the user ticks to agree to the consent [Required.id] before the scan; none
 * when no consent asks for it.
 */
internal sealed class CheckBoxState {
    object NotRequired : CheckBoxState()

    sealed class Required(val id: String) : CheckBoxState() {
        class Unchecked(id: String) : Required(id)
        class Checked(id: String) : Required(id)
    }
}
