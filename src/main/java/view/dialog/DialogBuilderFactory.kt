/*
 * Maps each dialog style to two constructors: one for a builder and one for a button lens over a
 * finished Dialog. Callers choose a style once, and its type parameters fix both the builder type
 * that create returns and the lens type that createLens returns. The two calls can be paired for
 * the same style.
 */
package view.dialog

import android.app.Dialog
import android.content.Context
import vehicle.panel.api.VehicleDialogHost
import vehicle.panel.api.VehicleDialogPanel
import vehicle.panel.api.VehicleFullApi
import vehicle.panel.api.VehicleStateApi
import vehicle.panel.api.VehicleSubsetApi
import view.dialog.implementation.AlertDialogWrapper
import view.dialog.implementation.BottomDialogBuilderImpl
import view.dialog.implementation.DefaultDialogBuilderImpl
import view.dialog.implementation.DialogViewLens
import ui.builders.DialogBuilder as BaseDialogBuilder
import view.dialog.implementation.CustomDialogBuilder as ShareNowDialogBuilder

/**
 * Factory that creates a [BaseDialogBuilder] for a given [Style], and the [DialogButtons] lens
 * for easy access to the buttons of a created [Dialog].
 */
object DialogBuilderFactory {

    @JvmStatic
    fun <T : BaseDialogBuilder<*>, L : DialogButtons> create(
        context: Context,
        style: Style<T, L>,
        options: BaseDialogBuilder.Options = BaseDialogBuilder.Options()
    ): T {
        // Passes the call to the style's builder constructor. When the caller gives no options, a
        // newly built default Options is passed.
        return style.createBuilder(context, options)
    }

    fun <L : DialogButtons> createLens(dialog: Dialog, style: Style<*, L>): L {
        return style.createLens(dialog)
    }

    /**
     * Sealed, so the only styles are the three objects below. Each one stores just its two
     * constructor references.
     */
    sealed class Style<T : BaseDialogBuilder<*>, L : DialogButtons>(
        private val builderFactory: (Context, BaseDialogBuilder.Options) -> T,
        private val lensFactory: (Dialog) -> L
    ) {

        object Material : Style<VehicleSubsetApi, DialogButtons>(::DefaultDialogBuilderImpl, ::AlertDialogWrapper)
        /**
         * Both ShareNow styles use the same DialogViewLens constructor and differ only in their
         * builder and their declared types.
         */
        object ShareNow : Style<VehicleStateApi, VehicleDialogHost>(::ShareNowDialogBuilder, ::DialogViewLens)
        object ShareNowBottomDialog : Style<VehicleFullApi, VehicleDialogPanel>(
            ::BottomDialogBuilderImpl,
            ::DialogViewLens
        )

        fun createBuilder(context: Context, options: BaseDialogBuilder.Options) = builderFactory(context, options)
        fun createLens(dialog: Dialog) = lensFactory(dialog)
    }
}
