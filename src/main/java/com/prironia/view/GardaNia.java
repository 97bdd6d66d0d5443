package com.prironia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.prironia.R;
import com.prironia.animation.VisibilityAnimatorListener;
import com.prironia.utils.SystemBarUtils;
import com.prironia.utils.ViewUtils;

/**
 * Is used to display useful to user information, sliding in from the top or the bottom of its parent.
 * A message with a lower priority value replaces the one currently shown.
 */
public class GardaNia extends AppCompatTextView {

    // --- CONSTANTS --- //

    public enum MessageType {
        /**
         * Lower priority values are more important: show() only replaces the current text with a
         * type whose priority is strictly lower, so NO_INTERNET (0) outranks NO_BACKEND (1), and
         * EMPTY (2) is replaced by either.
         */
        NO_INTERNET(R.string.error_reservation_no_internet, 0),
        NO_BACKEND(R.string.cities_could_not_be_fetched, 1),
        EMPTY(0, 2);

        int messageResId;
        int priority;

        MessageType(int messageResId, int priorityIndex) {
            this.messageResId = messageResId;
            priority = priorityIndex;
        }
    }

    public enum Gravity {TOP, BOTTOM}

    // --- FIELDS --- //

    private MessageType type = MessageType.EMPTY;
    private Gravity gravity = Gravity.TOP;
    private boolean hiding;

    // --- METHODS --- //

    public GardaNia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gravity is always stored, but the slide-in animation runs only when the view is not already
     * visible or is being hidden. A call while a message is showing changes at most the text.
     */
    public void show(MessageType type, Gravity gravity) {
        this.gravity = gravity;

        // A strict comparison means a type of equal priority keeps the current text. Since EMPTY
        // has the highest value, any real message replaces it.
        if (type.priority < this.type.priority) {
            this.setText(type.messageResId);
            this.type = type;
        }

        if (getVisibility() != View.VISIBLE || hiding) {
            // Cancels any running hide animation first, with its listener removed, so its end
            // listener does not run later and set the view back to GONE.
            this.animate().setListener(null).cancel();
            hiding = false;
            setAlpha(1f);
            setVisibility(View.VISIBLE);
            if (Gravity.TOP.equals(gravity)) {
                // Slides in from above the top edge of the parent.
                setTranslationY(-this.getHeight());
                this.animate().translationY(0).start();
            } else {
                // Slides in from below the bottom edge of the parent and rests at its bottom.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int topMargin = params.topMargin;

                // This starts below the parent and comes to rest flush with the parent's bottom
                // edge. For example, with parent 1000, view 100 and topMargin 200, it starts at
                // 900 and rests at 700: 200 + 700 + 100 = 1000.
                setTranslationY(((View) getParent()).getHeight() + this.getHeight() - topMargin);
                this.animate()
                        .translationY(((View) getParent()).getHeight() - this.getHeight() - topMargin).start();
            }
        }
    }

    /**
     * Hides only if this type is the one currently shown. A hide for a type that was outranked and
     * never displayed is ignored.
     */
    public void hide(MessageType type) {
        if (this.type == type) {
            hide(null, true, false);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams standardParams = (FrameLayout.LayoutParams) params;

            // The top margin is always overwritten here, so any topMargin set in XML is replaced
            // by the app's top offset. From KitKat on, the status bar height is added.
            int top = ViewUtils.getTopOffset(getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                top += SystemBarUtils.AnimationHelper.getStatusBarHeight(getContext());
            }

            standardParams.topMargin = top;
        }

        super.setLayoutParams(params);
    }

    /**
     * With saveType set, the current type is kept so it can be shown again afterwards, as
     * setGravity does.
     */
    private void hide(final AnimatorListenerAdapter listener, boolean animate, boolean saveType) {
        animate().cancel();
        // Nothing happens if the view is hidden or holds EMPTY. In that case the listener is never
        // called.
        if (getVisibility() == View.VISIBLE && type != MessageType.EMPTY) {
            if (!saveType) {
                this.type = MessageType.EMPTY;
            }
            ViewPropertyAnimator anim = animate ? hideWithTranslation() : hideWithAlpha();
            hiding = true;
            anim.setListener(new VisibilityAnimatorListener() {

                @Override
                public void onAnimationFinished(Animator animation) {
                    hiding = false;
                    setVisibility(View.GONE);
                    // Resets alpha because the alpha variant leaves the view fully transparent for
                    // its next show.
                    setAlpha(1f);
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

            }).start();
        }
    }

    private ViewPropertyAnimator hideWithAlpha() {
        return animate().alpha(0);
    }

    private ViewPropertyAnimator hideWithTranslation() {
        // Moves the view fully past the edge it slid in from, using the gravity of the last
        // show().
        int transY = Gravity.TOP.equals(gravity) ? -this.getHeight() : ((View) getParent()).getHeight() + this.getHeight();

        return animate().translationY(transY);
    }

    /**
     * Fades out while keeping the type, then re-shows the same type with the new gravity. Because
     * that type has equal priority, the text is left unchanged.
     */
    public void setGravity(boolean setGravityBottom) {
        final MessageType previousType = type;
        hide(new AnimatorListenerAdapter() {
                 @Override
                 public void onAnimationEnd(Animator animation) {
                     show(previousType, setGravityBottom ? Gravity.BOTTOM : Gravity.TOP);
                 }
             },
                false, true);
    }

}
