/*
 * Shows a one-time rate-the-app dialog after successful reservations. Callers push a signal
 * through signalRatingPrompt, and it is acted on only between onAttach and onDetach. Each handled
 * signal bumps a persisted counter, and the dialog opens when the counter reaches exactly three.
 * Picking stars hides the bar and swaps the dialog's title and button text. The button then sends
 * low ratings to the contact screen and high ratings to the app store listing.
 */
package reservation.reserve.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import android_base.AutoDispose
import scopes.Injectable
import commonutils.AppRestarter
import contact.OpenedBy
import feature.reservations.reserve.R
import app.overlay2.MapLifecycle
import navigation2.Navigator2
import com.jakewharton.rxrelay3.PublishRelay
import rx.observers.subscribeStrictly as strictSubscribe
import storage.SharedPreferenceWrapper
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener

/**
 * Key of the persisted counter; reads default to 0, so changing the key restarts counting.
 */
private const val SUCCESSFUL_RESERVATIONS_COUNT_PREF_KEY = "SUCCESSFUL_RESERVATIONS_COUNT_SINCE_2015-12-03"

@Injectable
class RateTheAppPresenter(
    private val activity: Activity,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
    private val screenFlow: Navigator2
) : MapLifecycle, AutoDispose by AutoDispose() {

    /**
     * Holds the shown dialog; while it is non-null no second dialog is built, and rating updates
     * edit its views.
     */
    private var dialog: Dialog? = null

    fun signalRatingPrompt() {
        ratingSignal.accept(Unit)
    }

    override fun onAttach() {
        ratingSignal
            .strictSubscribe { showRatingDialog() }
            .autoDispose("onStart")
    }

    override fun onDetach() {
        disposeAll()
    }

    @SuppressLint("InflateParams")
    private fun showRatingDialog() {
        // The counter is incremented on every call, even while a dialog is already showing
        if (shouldShowRatingPrompt(sharedPreferenceWrapper) && dialog == null) {
            // Inflated with a null parent, hence the InflateParams suppression; the layout's root
            // must be a RatingBar or the cast below throws.
            val ratingView = activity.layoutInflater.inflate(R.layout.rate_the_app_rating, null)

            (ratingView as RatingBar).setOnRatingBarChangeListener { ratingBar, rating, _ ->
                onRatingChanged(ratingBar, rating)
            }

            dialog = DialogBuilderFactory.create(activity, DialogBuilderFactory.Style.ShareNow)
                .setImageRes(R.drawable.icon_foto)
                .setTitle(R.string.rate_the_app_title)
                .setMessageRes(R.string.rate_the_app_message)
                .setCustomView(ratingView)
                .create()
            dialog?.show()
        }
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float) {
        // Ignores zero, such as a cleared bar; otherwise the value is truncated, so a value like
        // 4.5 would become 4 and get the four-star title and store button.
        if (rating > 0) {
            ratingBar.visibility = View.GONE
            updateDialogForRating(rating.toInt())
        }
    }

    private fun updateDialogForRating(rating: Int) {
        val titleResource = when (rating) {
            1 -> R.string.rate_the_app_one_title
            2 -> R.string.rate_the_app_two_title
            3 -> R.string.rate_the_app_three_title
            4 -> R.string.rate_the_app_four_title
            5 -> R.string.rate_the_app_five_title
            else -> throw IllegalStateException()
        }
        val buttonResource = when (rating) {
            1, 2, 3 -> R.string.rate_the_app_button_one_text
            4, 5 -> R.string.rate_the_app_button_two_text
            else -> throw IllegalStateException()
        }

        // Views are looked up by id inside the dialog's own layout; requireViewById throws if the
        // style lacks title, positiveButton or negativeButton.
        val currentDialog = dialog
        if (currentDialog != null) {
            currentDialog.requireViewById<TextView>(R.id.title).setText(titleResource)
            val whiteButton = currentDialog.requireViewById<TextView>(R.id.positiveButton).apply {
                visibility = View.VISIBLE
                setText(buttonResource)
            }
            // Low ratings lead to the contact screen, high ratings to the store
            whiteButton.setThrottledOnClickListener {
                // The threshold is inclusive, so a rating of 3 still counts as low; both branches
                // dismiss the dialog after launching.
                if (rating <= 3) {
                    screenFlow.launch(Navigator2.Destination.Contact(OpenedBy.OTHER))
                    dialog?.dismiss()
                } else {
                    AppRestarter.openAppStoreListing(whiteButton.context)
                    dialog?.dismiss()
                }
            }
            currentDialog.requireViewById<TextView>(R.id.negativeButton).setText(R.string.rate_the_app_close_button_text)
        }
    }

    companion object {
        fun shouldShowRatingPrompt(sharedPreferences: SharedPreferenceWrapper): Boolean {
            // Incrementing is a side effect of the check, so every caller advances the count: a
            // stored 2 becomes 3 and returns true, while a stored 3 becomes 4 and returns false.
            return incrementReservationCount(sharedPreferences) == 3
        }

        private fun incrementReservationCount(sharedPreferences: SharedPreferenceWrapper): Int {
            val incrementedCount = sharedPreferences.getInt(SUCCESSFUL_RESERVATIONS_COUNT_PREF_KEY, 0) + 1
            sharedPreferences.putInt(SUCCESSFUL_RESERVATIONS_COUNT_PREF_KEY, incrementedCount)
            return incrementedCount
        }
    }

    /**
     * PublishRelay keeps no last value, so only signals accepted while onAttach's subscription is
     * live reach showRatingDialog; earlier ones are dropped.
     */
    private val ratingSignal: PublishRelay<Unit> = PublishRelay.create()
}
