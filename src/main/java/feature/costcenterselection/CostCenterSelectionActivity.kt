/*
 * Screen where the user picks a cost center from a spinner or types one, driven by
 * CostCenterSelectionModel. onCreate reads the mode from the launching intent and initialises the
 * model on first creation. onStart subscribes to the model's actions and states, and update
 * redraws the views from each state. Clicks, picks and text edits go back to the model. Its
 * actions end the screen through CostCenterLauncher, either with a cancel or with a delivered
 * result.
 */
package feature.costcenterselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import android_base.BaseActivity
import android_base.initOnce
import commonutils.extension.addOnBackPressedCallback
import commonutils.extension.getInsetsByType
import commonutils.extension.hideKeyboard
import commonutils.extension.overrideTransitionAnimation
import feature.costcenterselection.databinding.ActivityCostCenterSelectionBinding
import model.CostCenter
import rental.accounts.data.model.Account
import view.setThrottledOnClickListener
import viewbinding.bindContentView

class CostCenterSelectionActivity : BaseActivity() {

    private val model: CostCenterSelectionModel by lazy {
        ViewModelProvider(this)[CostCenterSelectionModel::class.java]
    }

    private val screen: ActivityCostCenterSelectionBinding by bindContentView {
        ActivityCostCenterSelectionBinding.inflate(it)
    }

    private val selectionAdapter: CostCenterAdapter by lazy {
        CostCenterAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mode = CostCenterSelection.run { intent.fromIntent() }
        // With the Unselected mode there is nothing to choose, so the launcher is told the flow
        // was cancelled and the screen closes before the model is ever created.
        if (mode == CostCenterSelection.Unselected) {
            CostCenterLauncher.run { cancel() }
            finish()
            return
        }

        // Only on first creation: after recreation ViewModelProvider returns the retained model,
        // which already holds its state.
        if (savedInstanceState == null) {
            model.init(mode)
        }

        // Back only finishes; unlike the Dismiss action, it does not call the launcher's cancel.
        addOnBackPressedCallback {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pads the root's bottom to clear the keyboard when it is open, and the system bars
        // otherwise. For example, an ime bottom of 800 with a bar bottom of 48 gives padding 800;
        // with the keyboard closed the ime bottom is 0, so the padding is 48.
        window.decorView.setOnApplyWindowInsetsListener { _, windowInsets ->
            val mandatoryInsets = windowInsets.getInsetsByType(WindowInsetsCompat.Type.systemBars())
            val mandatoryOffset = mandatoryInsets.bottom
            val imeInsets = windowInsets.getInsetsByType(WindowInsetsCompat.Type.ime())
            val imeOffset = imeInsets.bottom

            if (imeOffset > 0) {
                screen.root.setPadding(0, 0, 0, imeOffset)
            } else {
                screen.root.setPadding(0, 0, 0, mandatoryOffset)
            }

            // The insets are returned as received, not consumed.
            windowInsets
        }
        model.subscribe(::execute).autoDispose("observeActions")
        model.observeState(::update).autoDispose("observeState")
    }

    /**
     * Runs for every emitted state and re-sets all listeners and values. The click lambdas capture
     * this state, so a click acts on the state rendered last.
     */
    private fun update(state: CostCenterSelectionState) {
        val binding = screen
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.navigation_icon)
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }

        binding.proceedButton.setThrottledOnClickListener { proceed(state) }
        binding.proceedButton.isEnabled = state.canConfirm

        binding.cancelOrSkipButton.setThrottledOnClickListener { cancelOrSkip(state) }
        // Shown only in fixed mode; its label comes from the state.
        binding.cancelOrSkipButton.isGone = !state.fixedMode
        binding.cancelOrSkipButton.text = getString(state.buttonRes)

        binding.inputs.title.text = getString(state.titleRes)
        binding.inputs.description.text = getString(state.hintRes)

        // The spinner group is visible only in Select mode, and only then are its items and
        // selection refreshed. Picks are passed to model.select.
        binding.inputs.costCenterSelection.isGone = state.mode !is CostCenterSelection.Select
        if (state.mode is CostCenterSelection.Select) {
            selectionAdapter.setItems(state.options)
            binding.inputs.spinner.setupSpinner(selectionAdapter, state.selected, model::select)
        }

        binding.inputs.enterCostCenter.initOnce {
            it.getInput().setText(state.modeText)
        }
        // Each edit of this field is reported to the model through onCustomName.
        binding.inputs.enterCostCenter.isGone = !state.noneAllowed
        binding.inputs.enterCostCenter.onTextChanged = { value -> model.onCustomName(value.toString()) }

        binding.inputs.optionalRemarks.isVisible = state.customMode
        // A focus change on any of the three inputs runs hideKeyboardOnFocusLoss on the inputs
        // root.
        onFocusChanged(binding.inputs.spinner) { binding.inputs.root.hideKeyboardOnFocusLoss() }
        onFocusChanged(binding.inputs.enterCostCenter.getInput()) { binding.inputs.root.hideKeyboardOnFocusLoss() }
        onFocusChanged(binding.inputs.optionalRemarks.getInput()) { binding.inputs.root.hideKeyboardOnFocusLoss() }

        // A null focus leaves the keyboard as it is.
        when (state.focus) {
            CostCenterSelectionState.Focus.HideKeyboard -> binding.inputs.root.hideKeyboard()
            CostCenterSelectionState.Focus.EnterCostCenter -> binding.inputs.enterCostCenter.getInput().showKeyboard()
            null -> Unit
        }
    }

    /**
     * The cost center and remarks text are read from the fields at click time, not taken from the
     * state.
     */
    private fun proceed(state: CostCenterSelectionState) {
        model.submitCustomCenter(state, costCenterText(), remarksText())
    }

    /**
     * Confirms the state as it stands, without the typed text.
     */
    private fun cancelOrSkip(state: CostCenterSelectionState) {
        model.confirmState(state)
    }

    private fun costCenterText(): String = screen.inputs.enterCostCenter.getText().toString()

    private fun remarksText(): String = screen.inputs.optionalRemarks.getText().toString()

    private fun execute(action: CostCenterSelectionModel.Action) {
        when (action) {
            is CostCenterSelectionModel.Action.Dismiss -> {
                CostCenterLauncher.run { cancel() }
                finish()
            }

            is CostCenterSelectionModel.Action.DeliverSelection -> {
                // The exit animation is set right after finish so that it applies to this closing.
                CostCenterLauncher.run { deliverResult(action.result) }
                finish()
                overrideTransitionAnimation(0, R.anim.exit)
            }
        }
    }

    // Runs the handler on every focus change of the given view.
    private fun onFocusChanged(view: View, handle: () -> Unit) {
        view.setOnFocusChangeListener { _, _ -> handle() }
    }

    /**
     * Hides the keyboard only when nothing inside has focus or the custom cost center input has
     * it. For example, with the spinner focused, the id differs and the method returns early, so
     * the keyboard stays.
     */
    private fun View.hideKeyboardOnFocusLoss() {
        val focusedId = findFocus()?.id
        if (focusedId != null && focusedId != R.id.input_custom_cost_center) {
            return
        }

        hideKeyboard()
    }

    companion object {

        /**
         * The extras are the account's cost centers as an array, the preset name (which may be
         * null) and the rental-note flag.
         */
        fun createIntent(context: Context, account: Account, presetName: String?): Intent = Intent(context, CostCenterSelectionActivity::class.java)
            .putExtra("costCenters", account.costCenters.toTypedArray())
            .putExtra("presetName", presetName)
            .putExtra("isRentalNoteRequired", account.isRentalNoteRequired)
    }
}
