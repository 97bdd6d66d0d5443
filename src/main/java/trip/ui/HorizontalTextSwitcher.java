/*
 * Text switcher whose text changes slide in one of two directions. The constructor reads a text
 * gravity from the view's styled attributes, centered when unset, installs a factory that inflates
 * each child text view with that gravity, and loads four animations that share one interpolator.
 * Callers choose a direction with setTextBackward or setTextForward, each of which installs its
 * matching entrance and exit pair before switching. The plain setText is blocked, so a switch
 * never runs with a pair left over from an earlier call.
 */
package trip.ui;

import interpolator.SwitcherInterpolator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import feature.rental.start.R;

public class HorizontalTextSwitcher extends TextSwitcher {
    private final int textGravity;

    /**
     * Loaded once per view and reused on every switch, forming two entrance-exit pairs.
     */
    private final Animation entranceBackwardAnimation;
    private final Animation entranceForwardAnimation;
    private final Animation exitBackwardAnimation;
    private final Animation exitForwardAnimation;

    public HorizontalTextSwitcher(Context context) {
        this(context, null);
    }

    public HorizontalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalTextSwitcher,
                0, 0);
        // Gravity.CENTER applies when the layout does not set textGravity.
        textGravity = typedArray.getInteger(R.styleable.HorizontalTextSwitcher_textGravity, Gravity.CENTER);
        // Returns the attribute array to its pool; every read from it must happen before this.
        typedArray.recycle();

        // Must follow the gravity read, because the factory lambda copies textGravity into the
        // child views it creates.
        setFactory();
        SwitcherInterpolator interpolator = new SwitcherInterpolator();

        entranceBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.entrance_backward);
        entranceForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.entrance_forward);
        exitBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_backward);
        exitForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_forward);

        entranceBackwardAnimation.setInterpolator(interpolator);
        entranceForwardAnimation.setInterpolator(interpolator);
        exitBackwardAnimation.setInterpolator(interpolator);
        exitForwardAnimation.setInterpolator(interpolator);

        // Children in the GONE state are left out of measuring, so the size comes from the views
        // currently shown rather than from the largest child.
        setMeasureAllChildren(false);
    }

    private void setAnimations(final Animation inAnimation, final Animation outAnimation) {
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private void setFactory() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        setFactory(() -> {
            // Not attached here because the switcher adds the returned view to itself; attaching
            // would give it a parent twice.
            TextView textView = (TextView) layoutInflater.inflate(R.layout.horizontal_text_switcher_item, HorizontalTextSwitcher.this, false);
            textView.setGravity(textGravity);
            return textView;
        });
    }

    @Override
    public void setText(CharSequence text) {
        // Also blocks callers that go through a TextSwitcher reference; the directional methods
        // reach the real behavior via super.setText.
        throw new UnsupportedOperationException("Please don't use DescriptionTextSwitcher#setText(CharSequence) directly. Use setTextBackward(CharSequence) or setTextForeward(CharSequence) instead.");
    }

    public void setTextBackward(final CharSequence text) {
        // Animations must be in place before super.setText, which swaps views using whatever pair
        // is set at that moment.
        setAnimations(entranceBackwardAnimation, exitBackwardAnimation);
        super.setText(text);
    }

    public void setTextForward(final CharSequence text) {
        setAnimations(entranceForwardAnimation, exitForwardAnimation);
        super.setText(text);
    }
}
