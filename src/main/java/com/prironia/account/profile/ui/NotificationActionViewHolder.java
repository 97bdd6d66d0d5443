/*
 * RecyclerView view holder for a card with a title, a description, two action buttons and a
 * progress view. The constructor inflates the card and binds the annotated fields through
 * ButterKnife, and callers show or hide the progress view with setProgressVisible.
 */
package com.prironia.account.profile.ui;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prironia.R;
import com.prironia.view.BaseViewHolder;

class NotificationActionViewHolder extends BaseViewHolder {

    @BindView
    TextView description;
    @BindView
    TextView title;
    @BindView
    TextView rightActionButton;
    @BindView
    TextView leftActionButton;
    @BindView
    View progress;

    /**
     * The method is static because it runs inside the super call, before the instance exists;
     * attachToRoot false leaves attaching the card to the RecyclerView.
     */
    private static CardView inflateActionCard(ViewGroup parent) {
        return (CardView)LayoutInflater.from(parent.getContext()).inflate(R.layout.header_notification_action, parent, false);
    }

    NotificationActionViewHolder(ViewGroup parent) {
        super(inflateActionCard(parent));
        ButterKnife.bind(this, getView());
    }

    void setProgressVisible(boolean progressVisible) {
        if (progressVisible) {
            progress.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden indicator takes no space in the card
            // layout.
            progress.setVisibility(View.GONE);
        }
    }
}
