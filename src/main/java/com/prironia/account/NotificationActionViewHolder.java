/*
 * Holds one notification card whose action text can switch into a loading state. create inflates
 * the card layout, and the constructor caches the action text view. setActionLoading then changes
 * that view's padding and shows or hides a progress view beside it.
 */
package com.prironia.account;

import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.view.SimpleViewHolder;

public class NotificationActionViewHolder extends SimpleViewHolder {

    private final TextView actionButton;

    public static RecyclerView.ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        CardView view = (CardView) layoutInflater.inflate(R.layout.item_reservation_notification, parent, false);
        return new NotificationActionViewHolder(view);
    }

    private NotificationActionViewHolder(CardView view) {
        super(view);
        // Cached because setActionLoading and getActionAt use it repeatedly, whereas the title and
        // description are looked up on each call.
        this.actionButton = (TextView) getView().findViewById(R.id.notification_action_at);
    }

    public TextView getTitle() {
        return (TextView) getView().findViewById(R.id.notification_title);
    }

    public TextView getDescriptionAt() {
        return (TextView) getView().findViewById(R.id.notification_description_at);
    }

    public TextView getActionAt() {
        return actionButton;
    }

    public void setActionLoading(boolean isLoading) {
        Resources resources = actionButton.getResources();
        int normalPadding = resources.getDimensionPixelSize(R.dimen.spacing_normal);
        View actionProgressView = getView().findViewById(R.id.notification_action_at_progress);
        if (isLoading) {
            int largePadding = resources.getDimensionPixelSize(R.dimen.spacing_xlarge);
            // The wider start padding leaves room for the progress view, and the relative setter
            // puts it on the start side so it follows right-to-left layouts.
            ViewCompat.setPaddingRelative(actionButton, largePadding, normalPadding, normalPadding, normalPadding);
            actionProgressView.setVisibility(View.VISIBLE);
        } else {
            // Sets all four sides to the normal spacing, which also removes the wider start
            // padding left by the loading state.
            actionButton.setPadding(normalPadding, normalPadding, normalPadding, normalPadding);
            // GONE rather than INVISIBLE, so the hidden progress view takes up no space.
            actionProgressView.setVisibility(View.GONE);
        }
    }
}
