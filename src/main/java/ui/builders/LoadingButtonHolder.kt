package ui.builders

import view.ButtonWithLoading

/**
 * Interface used to return the button that might need to display loading indicators.
 */
interface LoadingButtonHolder {

    /**
     * Returns the button that might need to display loading indicators.
     *
     * @return The button that can get a loading state.
     */
    fun getLoadingButton(): ButtonWithLoading?
}
