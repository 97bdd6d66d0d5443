/*
 * Creates dialog builders and dialog bindings for a closed set of styles. Each Style object stores
 * a constructor reference for its builder and one for its binding. build hands the context and
 * options to the style's builder, and bind wraps an existing Dialog with the style's binding. The
 * type parameters tie each style to its builder and binding types, so callers get concrete types
 * without casts.
 */
package com.prironia.view.dialog

import android.app.Dialog
import android.content.Context
import sysalio.velbetia.sdk.binding.DialogBinding
import sysalio.velbetia.sdk.implementation.MaterialDialogBinding
import sysalio.velbetia.sdk.implementation.MaterialDialogBuilderImpl
import sysalio.velbetia.sdk.implementation.ShareNowDialogBindingImpl
import sysalio.velbetia.sdk.implementation.ShareNowDialogBuilderImpl
import sysalio.velbetia.sdk.interfaces.BaseDialogBuilder
import sysalio.velbetia.sdk.styles.BottomDialogBinding
import sysalio.velbetia.sdk.styles.BottomDialogBuilder
import sysalio.velbetia.sdk.styles.MaterialDialogBuilder
import sysalio.velbetia.sdk.styles.ShareNowDialogBinding
import sysalio.velbetia.sdk.styles.ShareNowDialogBuilder
import com.prironia.view.dialog.implementation.BottomDialogBuilderImpl

object DialogBuilderFactory {

    @JvmStatic
    fun <T : BaseDialogBuilder<*>, L : DialogBinding> build(
        context: Context,
        style: Style<T, L>,
        options: BaseDialogBuilder.Options = BaseDialogBuilder.Options()
    ): T = style.createBuilder(context, options)

    fun <L : DialogBinding> bind(dialog: Dialog, style: Style<*, L>): L = style.bind(dialog)

    // Pairs the builder of a dialog style with the binder that wraps an already built dialog of that style.
    sealed class Style<T : BaseDialogBuilder<*>, L : DialogBinding>(
        private val builderFactory: (Context, BaseDialogBuilder.Options) -> T,
        private val binder: (Dialog) -> L
    ) {
        object Material : Style<MaterialDialogBuilder, MaterialDialogBinding>(
            ::MaterialDialogBuilderImpl,
            ::MaterialDialogBinding
        )

        object ShareNow : Style<ShareNowDialogBuilder, ShareNowDialogBinding>(
            ::ShareNowDialogBuilderImpl,
            ::ShareNowDialogBindingImpl
        )

        // Uses this package's bottom builder but the ShareNow binding constructor, so bind on this
        // style returns a ShareNowDialogBindingImpl typed as BottomDialogBinding.
        object ShareNowBottomDialog : Style<BottomDialogBuilder, BottomDialogBinding>(
            ::BottomDialogBuilderImpl,
            ::ShareNowDialogBindingImpl
        )

        fun createBuilder(context: Context, options: BaseDialogBuilder.Options): T =
            builderFactory.invoke(context, options)

        fun bind(dialog: Dialog): L {
            return binder(dialog)
        }
    }
}
