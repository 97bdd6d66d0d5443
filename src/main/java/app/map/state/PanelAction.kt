package app.map.state

/**
 * Implementations remove the panel this action belongs to.
 */
interface PanelAction {

    /**
     * Hides the panel; callers need not check whether it is showing.
     */
    fun dismiss()

    /**
     * The panel's own action (the reservation extension dialog loads its offers and shows).
     */
    fun onAction()
}
