/*
 * Offers a star-rating dialog on the third counted call, then follows up with either sharing the
 * app or opening the contact screen. requestRatingCheck pushes an event into a relay that is
 * subscribed only between onStart and onStop. Each event runs showRatingDialog, which bumps the
 * persisted count and builds the dialog only when that count reaches 3 and no dialog was built
 * yet. Picking a star hides the bar and rewrites the dialog's message, title and second button for
 * that rating.
 */
package com.prironia.reservation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.widget.RatingBar
import android.widget.TextView

import sysalio.velbetia.sdk.preferences.SharedPreferenceWrapper
import sysalio.velbetia.sdk.presenter.Presenter
import sysalio.velbetia.sdk.presenter.PresenterView
import sysalio.velbetia.sdk.relay.EventRelay
import sysalio.velbetia.sdk.rx.Disposable
import sysalio.velbetia.sdk.share.ShareUtils
import sysalio.velbetia.sdk.viewextensions.setDebouncedClickListener

import com.prironia.R
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.rx.observers.subscribeRelayStrictly
import com.prironia.view.dialog.DialogBuilderFactory

class RateTheAppPresenter(
    private val context: Activity,
    private val sharedPreferenceWrapper: SharedPreferenceWrapper
) : Presenter<PresenterView> {

    private val ratingRequests = EventRelay.create<Unit>()
    /**
     * Assigned in onStart; because it is lateinit, calling onStop before any onStart throws.
     */
    private lateinit var subscribe: Disposable
    /**
     * Never reset to null after creation, so this instance never builds a second dialog, even
     * after dismissal.
     */
    private var dialog: Dialog? = null

    override fun onStart(view: PresenterView) {
        subscribe = ratingRequests
            .subscribeRelayStrictly {
                showRatingDialog()
            }
    }

    override fun onStop() {
        subscribe.dispose()
    }

    fun requestRatingCheck() {
        ratingRequests.accept(Unit)
    }

    @SuppressLint("InflateParams")
    private fun showRatingDialog() {
        // shouldShowRating is evaluated first, so the stored count is incremented on every event,
        // even when a dialog already exists.
        if (shouldShowRating(sharedPreferenceWrapper) && dialog == null) {
            val ratingBar = context.layoutInflater.inflate(
                R.layout.dialog_content_rating,
                null
            ) as RatingBar
            ratingBar.setOnRatingBarChangeListener { bar, rating, _ ->
                if (rating > 0) {
                    bar.visibility = android.view.View.GONE
                    updateDialogForRating(rating.toInt())
                }
            }

            dialog = DialogBuilderFactory
                .build(context, DialogBuilderFactory.Style.ShareNow)
                .setIcon(R.drawable.ic_email_red)
                .setTitle(R.string.dialog_satisfaction_headline)
                .setNegativeButton(R.string.dialog_satisfaction_negative_title)
                .setView(ratingBar)
                .create()
            dialog?.show()
        }
    }

    private fun updateDialogForRating(rating: Int) {
        // Ratings outside 1 to 5 throw IllegalStateException.
        val headlineRes = when (rating) {
            1 -> R.string.dialog_rating_1_headline
            2 -> R.string.dialog_rating_2_headline
            3 -> R.string.dialog_rating_3_headline
            4 -> R.string.dialog_rating_4_headline
            5 -> R.string.dialog_rating_5_headline
            else -> throw IllegalStateException()
        }
        val actionTitleRes = when (rating) {
            1, 2, 3 -> R.string.contact_button
            4, 5 -> R.string.dialog_satisfaction_positive_title
            else -> throw IllegalStateException()
        }
        // The message, action2 and title views are looked up by id in the built dialog, so its
        // layout must contain all three.
        dialog?.let {
            it.findViewById<TextView>(R.id.message).setText(headlineRes)
            val button = it.findViewById<TextView>(R.id.action2)
            button.visibility = android.view.View.VISIBLE
            button.setText(actionTitleRes)
            button.setDebouncedClickListener {
                // Ratings 4 and 5 share the app, while 1 to 3 open the contact screen; both paths
                // dismiss the dialog.
                if (rating > 3) {
                    ShareUtils.shareApp(button.context)
                    dialog?.dismiss()
                } else {
                    button.context.startActivity(
                        ContactActivity.createIntent(
                            button.context,
                            OpenedBy.OTHER
                        )
                    )
                    dialog?.dismiss()
                }
            }
            it.findViewById<TextView>(R.id.title)
                .setText(R.string.dialog_content_rating_headline)
        }
    }

    companion object {
        /**
         * This string is the stored preference name, so changing it starts every count again from
         * 0.
         */
        private const val SUCCESSFUL_RESERVATIONS_COUNT_SINCE_RELEASE =
            "SUCCESSFUL_RESERVATIONS_COUNT_SINCE_2015-12-03"

        // Counts the call as a successful reservation; the rating is offered on the third one only.
        fun shouldShowRating(sharedPreferences: SharedPreferenceWrapper): Boolean {
            // Only an exact 3 matches; from the fourth call on the count keeps rising and the
            // check stays false.
            return incrementReservationCount(sharedPreferences) == 3
        }

        private fun incrementReservationCount(sharedPreferences: SharedPreferenceWrapper): Int {
            // Reads the stored count (0 when absent), adds one, writes it back and returns it; for
            // example, a stored 2 is saved and returned as 3.
            return sharedPreferences
                .getInt(key = SUCCESSFUL_RESERVATIONS_COUNT_SINCE_RELEASE, default = 0)
                .inc()
                .also {
                    sharedPreferences.putInt(
                        key = SUCCESSFUL_RESERVATIONS_COUNT_SINCE_RELEASE,
                        value = it
                    )
                }
        }
    }
}
