package reservation.confirmation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.transition.Transition
import android.transition.TransitionInflater
import android_base.BaseActivity
import bindingutils.bindingContext
import bindingutils.viewBinding as bind
import app.overlay.OverlayVisibility
import commonutils.extension.enableEdgeToEdge
import feature.reservations.confirmation.R
import feature.reservations.confirmation.databinding.ActivityReservationConfirmationBinding
import reservation.model.Reservation
import reservation.model.SpecialReservation

/**
 * Activity shown after a reservation is made, showing the remaining time of the
 * reservation. It enters and returns with window transitions and finishes itself shortly
 * after the shared element enter transition has ended.
 */

class ReservationConfirmationActivity : BaseActivity() {

  private val viewBinding: ActivityReservationConfirmationBinding by bind(
    ActivityReservationConfirmationBinding::inflate
  )

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    with(viewBinding) {
      // The class-typed overload is used only above API 33. A missing extra throws instead of
      // showing an empty confirmation.
      val parcelable: Parcelable = (if (Build.VERSION.SDK_INT > 33) {
        intent.getParcelableExtra("EXTRA_RESERVATION", Reservation::class.java)
      } else {
        intent.getParcelableExtra<Parcelable>("EXTRA_RESERVATION")
      }) ?: throw IllegalArgumentException("Missing parcelable with name EXTRA_RESERVATION in the intent")
      val reservation = parcelable as Reservation
      val overnight = reservation.specialReservation
      if (overnight is SpecialReservation.Overnight) {
        reservationTime.text = "${overnight.remainingHoursOvernight} ${bindingContext().getString(R.string.hours)} ${overnight.remainingMinutesOvernight} ${getString(R.string.minutes)}"
      } else {
        reservationTime.text = "${reservation.remainingMinutes} ${getString(R.string.minutes)}"
      }

      with(window) {
        with(TransitionInflater.from(this@ReservationConfirmationActivity).inflateTransition(R.transition.reservation_confirmation_enter)) {
          // Enter and return share one inflated transition, cloned so they can differ: enter waits
          // 300 ms and return starts at once.
          enterTransition = clone().setStartDelay(300)
          returnTransition = clone().setStartDelay(0)
        }
        val sharedElementTransition = TransitionInflater.from(this@ReservationConfirmationActivity).inflateTransition(R.transition.reservation_confirmation_shared_element)
        sharedElementEnterTransition = sharedElementTransition
        // The return is a separate clone, so its 450 ms delay does not affect the shared element
        // enter transition.
        sharedElementReturnTransition = sharedElementTransition.clone().apply {
          setStartDelay(450)
        }
      }

      // The result is set in onCreate, so it is in place whenever the activity finishes.
      setResult(5)

      val handler = Handler(Looper.getMainLooper())
      val finishListener = FinishListener(handler, this@ReservationConfirmationActivity)
      // The activity finishes only after the shared element enter transition ends, which does not
      // run again when the activity is recreated.
      if (savedInstanceState != null) {
        finishListener.onTransitionEnd(window.sharedElementEnterTransition)
      } else {
        window.sharedElementEnterTransition.addListener(finishListener)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Allow the confirmation to be launched again
    launched = false
  }

  /**
   * Prevent the user from going back.
   */
  @SuppressLint("MissingSuperCall")
  override fun onBackPressed() = Unit

  /**
   * Used as a [Transition.TransitionListener] to call [finishActivity] with a delay, giving the
   * transition some time to be visible by the user.
   */
  class FinishListener(
    private val handler: Handler,
    private val activity: ReservationConfirmationActivity
  ) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) {
      OverlayVisibility.setVisible(false)
      // The overlay is hidden at once, and finishing follows 1200 ms later. finishAfterTransition
      // lets the return transitions play.
      handler.postDelayed({ finishActivity(activity) }, 1200)
    }

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    private fun finishActivity(activity: ReservationConfirmationActivity) {
      activity.finishAfterTransition()
    }
  }

  companion object {
    /**
     * Set by createIntent and cleared in onDestroy, so only one confirmation is in flight per
     * process.
     */
    private var launched = false

    fun createIntent(context: Context, reservation: Reservation): Intent? {
      // Callers must handle null: it is returned while an earlier confirmation has not been
      // destroyed.
      if (launched) return null
      launched = true
      return Intent(context, ReservationConfirmationActivity::class.java)
        .putExtra("EXTRA_RESERVATION", reservation)
    }
  }
}
