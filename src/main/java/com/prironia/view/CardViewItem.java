/*
 * A card that inflates the given layout resource as its content when it is constructed. It fills
 * the parent's width and wraps its height. On Lollipop and newer it also replaces the card
 * background with a white card drawable.
 */
package com.prironia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prironia.R;

/**
 * Every constructor requires itemResId, so none matches the standard (Context, AttributeSet)
 * signature that lint expects for views inflated from XML; this view must be created in code.
 */
@SuppressLint("ViewConstructor")
public class CardViewItem extends CardView {

    public CardViewItem(Context context, int itemResId) {
        this(context, itemResId, null);
    }

    public CardViewItem(Context context, int itemResId, AttributeSet attrs) {
        this(context, itemResId, attrs, 0);
    }

    public CardViewItem(Context context, int itemResId, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(params);
        LayoutInflater.from(context).inflate(itemResId, this, true);

        // Below API 21 the CardView's default background is kept.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.drawable.background_card_white);
        }
    }
}
