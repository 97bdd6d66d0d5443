/*
 * Groups the customizations of the five dialog buttons: accept all, deny all, manage, save and ok.
 * fromCustomization builds each one by passing the matching button's customization from
 * PredefinedUIColors to ButtonCustomization.fromCustomization. Two themes are equal only when each
 * button compares equal field by field, and the hash combines the buttons in a fixed order with a
 * multiplier of 31.
 */
package theme

import com.usercentrics.sdk.models.settings.PredefinedUIColors

internal class ButtonTheme(
    val acceptAll: ButtonCustomization,
    val denyAll: ButtonCustomization,
    val manage: ButtonCustomization,
    val save: ButtonCustomization,
    val ok: ButtonCustomization
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonTheme) return false

        if (acceptAll != other.acceptAll) return false
        if (denyAll != other.denyAll) return false
        if (manage != other.manage) return false
        if (save != other.save) return false
        if (ok != other.ok) return false

        return true
    }

    override fun hashCode(): Int {
        // Order matters in this combination; swapping the acceptAll and denyAll values generally
        // changes the resulting hash.
        var result = acceptAll.hashCode()
        result = 31 * result + denyAll.hashCode()
        result = 31 * result + manage.hashCode()
        result = 31 * result + save.hashCode()
        result = 31 * result + ok.hashCode()
        return result
    }

    override fun toString(): String {
        return "UCButtonTheme(" +
                "acceptAll=$acceptAll, " +
                "denyAll=$denyAll, " +
                "manage=$manage, " +
                "save=$save, " +
                "ok=$ok" +
                ')'
    }

    companion object {
        fun fromCustomization(customization: PredefinedUIColors): ButtonTheme = ButtonTheme(
            acceptAll = ButtonCustomization.fromCustomization(customization.acceptAllButton.customization),
            denyAll = ButtonCustomization.fromCustomization(customization.denyAllButton.customization),
            manage = ButtonCustomization.fromCustomization(customization.manageButton.customization),
            save = ButtonCustomization.fromCustomization(customization.saveButton.customization),
            ok = ButtonCustomization.fromCustomization(customization.okButton.customization)
        )
    }

}
