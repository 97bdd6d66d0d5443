package app.checkbox;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Forwards checked-state changes to the wrapped listener only when a touch-down came first, so
 * changes made from code with no touch are dropped. The flag is set on ACTION_DOWN and cleared on
 * ACTION_CANCEL or after one change is forwarded. A touch-down that is followed by neither leaves
 * the flag set, and the next change from any source is then forwarded.
 */
public class CheckedChangeTouchGuard implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    private boolean touched = false;
    private final CompoundButton.OnCheckedChangeListener listener;

    private CheckedChangeTouchGuard(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any touch and checked-change listeners already on the button with one shared guard,
     * so both callbacks see the same touched flag.
     */
    public static void attach(CompoundButton compoundButton, CompoundButton.OnCheckedChangeListener listener) {
        CheckedChangeTouchGuard lController = new CheckedChangeTouchGuard(listener);
        compoundButton.setOnTouchListener(lController);
        compoundButton.setOnCheckedChangeListener(lController);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (touched) {
            listener.onCheckedChanged(buttonView, isChecked);
            touched = false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                break;
        }
        // Returning false leaves the touch unconsumed, so the button still toggles itself and
        // fires onCheckedChanged.
        return false;
    }
}
