/*
 * Defines the audit events for ERC screen actions: a Mobile VCS event and taps on the help and
 * retry buttons. Every case logs at INFO level, uses its fixed tag as the event name and the VIN
 * as the label. Each case takes its tags from the wrapper's serialized criteria map, which is null
 * when the wrapper holds no criteria.
 */
package core.audit.rental

import audit.AuditData
import cow.util.audit.AuditLevel

sealed class ERCAuditAction : AuditData() {

    data class MobileVCS(
        val wrapper: ERCAuditItem.Wrapper, private val vin: String) : ERCAuditAction() {
        private val tag: String = "Mobile VCS"
        override val level: AuditLevel = AuditLevel.INFO
        /**
         * Evaluated once at construction, so later isChecked changes on the wrapped items do not
         * appear in the captured tags.
         */
        override val tags: Map<String, String>? = wrapper.getMap()
        override val name: String
            get() = tag
        override val label: String
            get() = vin
    }

    /**
     * Same shape as MobileVCS; only the fixed event name differs.
     */
    data class Help(
        val wrapper: ERCAuditItem.Wrapper, private val vin: String) : ERCAuditAction() {
        private val tag: String = "ERC_HELP_BUTTON"
        override val level: AuditLevel = AuditLevel.INFO
        override val tags: Map<String, String>? = wrapper.getMap()
        override val name: String
            get() = tag
        override val label: String
            get() = vin
    }

    /**
     * Same shape again, named for the retry button.
     */
    data class TryAgain(
        val wrapper: ERCAuditItem.Wrapper, private val vin: String) : ERCAuditAction() {
        private val tag: String = "ERC_RETRY_BUTTON"
        override val level: AuditLevel = AuditLevel.INFO
        override val tags: Map<String, String>? = wrapper.getMap()
        override val name: String
            get() = tag
        override val label: String
            get() = vin
    }
}
