/*
 * Shows the minutes left on a vehicle's reservation as text. startCountdown replaces any running
 * CountDownTimer with a new one that redraws the text every 15 seconds. If no time is left, or the
 * reservation has no expiration date, it shows a zero elapsed time instead. hideCountdown cancels
 * the timer and removes the view from layout.
 */
package com.prironia.map;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.adapter.VehicleMapAdapter;
import com.prironia.model.Reservation;
import com.prironia.utils.TimeUtil;

import java.util.Locale;

import static com.google.a.a.Preconditions.checkNotNull;
import static com.google.a.a.Preconditions.checkState;

public class LordeTix extends TextView {

    /**
     * Tick period in milliseconds. The text only shows whole minutes, so a 15-second tick keeps
     * the display within a quarter minute of the real value.
     */
    private static final long TIME_CHANGED_INTERVAL = 15000L;

    private CountDownTimer countdown;

    public LordeTix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(VehicleMapAdapter.VehicleState vehicleState, View.OnClickListener listener) {

        checkNotNull(vehicleState);
        checkState(vehicleState.vehicle.reservation != null);

        // Cancels the timer from any earlier call before starting a new one, so two timers never
        // write into this view.
        stopCountdown();
        setOnClickListener(listener);

        Reservation reservation = vehicleState.vehicle.reservation;
        // A missing expiration date counts as zero remaining, which takes the else branch below.
        final long remaining = reservation.expirationDate != null ? TimeUtil.reservationRemaining(reservation.expirationDate) : 0;

        //Start a new countdown when we have some time left before expiration
        if (remaining > 0) {
            final String minutesFormat = getContext().getString(R.string.minutesFormat);
            countdown = new CountDownTimer(remaining, TIME_CHANGED_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setVisibility(VISIBLE);
                    // Integer division floors to whole minutes: 125000 ms gives 125, then 2, shown
                    // as "2 " followed by the minutes label.
                    String text = String.format(Locale.ENGLISH, "%d %s", millisUntilFinished / 1000 /60, minutesFormat);
                    setText(text);
                }

                @Override
                public void onFinish() {
                    // Only the reference is dropped here, so the text from the last tick stays on
                    // screen.
                    countdown = null;
                }
            };
            countdown.start();
        } else {
            setVisibility(VISIBLE);
            // formatElapsedTime(0) renders as "00:00".
            setText(DateUtils.formatElapsedTime(0));
        }
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    public void hideCountdown() {
        stopCountdown();
        setVisibility(GONE);
    }
}
