/*
 * Holds the instruction page's UI state: the list of ports, the dropdown state and an optional
 * start-session error code. Equality is by value, so two instances with the same fields compare
 * equal.
 */
package app.session

import common.design.compose.elements.DropDownState
import quariVan.panel.data.Port
import quariVan.provider.data.models.startSession.StartSessionErrorCode

class InstructionPageState(
    val listOfPorts: List<Port> = emptyList(),
    val dropDownState: DropDownState = DropDownState.IDLE,
    val errorCode: StartSessionErrorCode? = null,
) {

    /**
     * Fields are compared one by one, and the list must match element by element and in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructionPageState) return false

        if (listOfPorts != other.listOfPorts) return false
        if (dropDownState != other.dropDownState) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * Fields are folded with multiplier 31 in the same order that equals checks them, and a null
     * errorCode adds 0.
     */
    override fun hashCode(): Int {
        var result = listOfPorts.hashCode()
        result = 31 * result + dropDownState.hashCode()
        result = 31 * result + errorCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuariVanInstructionPageState(listOfPorts=$listOfPorts, dropDownState=$dropDownState, errorCode=$errorCode)"
    }
}
