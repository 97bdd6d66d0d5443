/*
 * Shows text that switches with a zoom animation whose direction the caller picks for each change.
 * The constructor reads a gravity attribute, installs a factory that inflates centred-or-styled
 * TextViews using that gravity, and loads four animations that share one interpolator. Callers
 * must use setTextBackward or setTextForward; each first installs the matching entrance and exit
 * animation pair and then delegates to the TextSwitcher text change, while plain setText is
 * blocked.
 */
package com.prironia.trip.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import sysalio.velbetia.sdk.interpolator.AnimationInterpolator;

import com.prironia.R;

public class HorizontalTextSwitcher extends TextSwitcher {
    private final Animation entranceBackwardAnimation;
    private final Animation entranceForwardAnimation;
    private final Animation exitBackwardAnimation;
    private final Animation exitForwardAnimation;
    private final int textGravity;

    public HorizontalTextSwitcher(Context context) {
        this(context, null);
    }

    public HorizontalTextSwitcher(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.HorizontalTextSwitcher, 0, 0);
        // Read before setFactory, because the view factory is invoked right away and makeTextView
        // needs this gravity; the default is 17 when the attribute is unset.
        this.textGravity = attributes.getInteger(0, 17);
        // The TypedArray is recycled once its only value has been copied out.
        attributes.recycle();
        setFactory();
        // A single interpolator instance drives all four animations so both directions share the
        // same timing curve.
        AnimationInterpolator interpolator = new AnimationInterpolator();
        this.entranceBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_backward_entrance);
        this.entranceForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_forward_entrance);
        this.exitBackwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_backward_exit);
        this.exitForwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_forward_exit);
        this.entranceBackwardAnimation.setInterpolator(interpolator);
        this.entranceForwardAnimation.setInterpolator(interpolator);
        this.exitBackwardAnimation.setInterpolator(interpolator);
        this.exitForwardAnimation.setInterpolator(interpolator);
        // Only visible children are measured, so the switcher sizes to the current text rather
        // than the larger of its two views.
        setMeasureAllChildren(false);
    }

    private void setAnimations(Animation inAnimation, Animation outAnimation) {
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private View makeTextView(LayoutInflater layoutInflater) {
        // Inflated without attaching, since the switcher adds each factory-made view itself.
        TextView textView = (TextView) layoutInflater.inflate(R.layout.empty_textview, this, false);
        textView.setGravity(this.textGravity);
        return textView;
    }

    private void setFactory() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The inflater is created once and captured, so each view the factory makes reuses it.
        setFactory(() -> makeTextView(inflater));
    }

    @Override
    public void setText(CharSequence charSequence) {
        // Blocked so every text change states a direction and never runs with stale animations.
        throw new UnsupportedOperationException("Please don't use DescriptionTextSwitcher#setText(CharSequence) directly. Use setTextBackward(CharSequence) or setTextForeward(CharSequence) instead.");
    }

    public void setTextBackward(CharSequence charSequence) {
        // Animations must be set before the text changes, because the switch plays whatever in/out
        // pair is installed at that moment.
        setAnimations(this.entranceBackwardAnimation, this.exitBackwardAnimation);
        super.setText(charSequence);
    }

    public void setTextForward(CharSequence charSequence) {
        setAnimations(this.entranceForwardAnimation, this.exitForwardAnimation);
        super.setText(charSequence);
    }
}
