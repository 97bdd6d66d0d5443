/*
 * A custom view inside a Material dialog collects an email or phone entry and sends it to
 * ResetPasswordPresenter when the user presses the send key or taps the placeholder view. show()
 * builds the dialog and ties onStart to its show event and onStop to its dismiss event, so the
 * presenter and parentDialog are only attached while the dialog is visible. updateState turns each
 * ResetPasswordState into UI changes: a loading toggle, a toast, and dismissal on success. The
 * presenter is injected in init, before any listener can fire.
 */
package account.password.ui

import android.content.Context
import android.content.DialogInterface
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import commonutils.ToastWrapper
import commonutils.extension.showKeyboard
import feature.account.R
import framework.StateView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import view.dialog.DialogBuilderFactory
import viewbinding.TextInputProgressBinding

class ResetPasswordDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    StateView<ResetPasswordState>,
    TextView.OnEditorActionListener {

    /**
     * Set by ResetPasswordDialogMembersInjector through the injector call in init. In edit mode it
     * is never set, so reading it there throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ResetPasswordPresenter
    private val viewBinding: TextInputProgressBinding = TextInputProgressBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Non-null only between onStart and onStop, so the dismiss calls from the hint click and from
     * Succeeded do nothing outside that window.
     */
    private var parentDialog: DialogInterface? = null

    init {
        // Layout previews run without the app's injector
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector
                .invoke(this, ResetPasswordDialog::class.java, this, InjectableMarker::class.java)
        }
        with(viewBinding.inputField.getInput()) {
            setOnEditorActionListener(this@ResetPasswordDialog)
            addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
        // The hint view works as a cancel action and closes the hosting dialog.
        viewBinding.inputFieldHint.setOnClickListener { parentDialog?.dismiss() }
        viewBinding.placeholder.setOnClickListener { notifyPasswordResetRequested() }
        viewBinding.inputField.focusInput()
    }

    private fun notifyPasswordResetRequested() {
        // The text is passed on as typed, with no trimming or empty check; validation is left to
        // the presenter's side.
        presenter.requestReset(viewBinding.inputField.getText().toString())
    }

    /**
     * INVISIBLE, unlike GONE, keeps the placeholder's space in the layout while the spinner shows.
     * Disabling the input blocks edits while a request is in flight.
     */
    private fun setButtonsLoading(loading: Boolean) {
        viewBinding.apply {
            placeholder.visibility = if (loading) INVISIBLE else VISIBLE
            loadingIndicator.visibility = if (loading) VISIBLE else GONE
            inputField.isEnabled = !loading
        }
    }

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only IME_ACTION_SEND is consumed. Returning false for any other action leaves it to the
        // default editor handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                notifyPasswordResetRequested()
                true
            }
            else -> false
        }
    }

    fun onStart(dialog: DialogInterface) {
        parentDialog = dialog
        presenter.onStart(this)
        // The keyboard is opened 500 ms after the dialog shows instead of right away.
        viewBinding.inputField.postDelayed(
            { showKeyboard() },
            OPEN_KEYBOARD_DELAY
        )
    }

    fun onStop() {
        parentDialog = null
        presenter.onStop()
    }

    override fun updateState(state: ResetPasswordState) {
        when (state) {
            is ResetPasswordState.Loading -> setButtonsLoading(true)
            is ResetPasswordState.Failed -> {
                // Failed re-enables the input and placeholder so the user can retry.
                setButtonsLoading(false)
                ToastWrapper.show(context, R.string.reset_password_error)
            }
            is ResetPasswordState.Succeeded -> {
                // Loading is not reset here because the dialog is dismissed straight away.
                ToastWrapper.show(context, R.string.reset_password_success)
                parentDialog?.dismiss()
            }
        }
    }

    companion object {
        private const val OPEN_KEYBOARD_DELAY = 500L

        fun show(context: Context) {
            val dialog = ResetPasswordDialog(context)
            DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
                .setCancelable(true)
                .setCustomView(dialog)
                .setOnShowListener { dialog.onStart(it!!) }
                .create()
                .apply { setOnDismissListener { dialog.onStop() } }
                .show()
        }
    }
}
