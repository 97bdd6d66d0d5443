/*
 * Shows a card holding one inflated row per account notification. The row count comes from the
 * list's size at creation and builds the rows at once, and updateLayout can rebuild them later for
 * a new count. getChildAt gives callers the description text view of a row so they can fill it in.
 */
package com.prironia.account;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.model.AccountNotification;
import com.prironia.view.SimpleViewHolder;

import java.util.List;

public class NotificationsViewHolder extends SimpleViewHolder {

    private final LinearLayout notificationLayout;
    private int size;

    public static RecyclerView.ViewHolder create(LayoutInflater layoutInflater, ViewGroup parent, List<AccountNotification> accountNotifications) {
        CardView view = (CardView) layoutInflater.inflate(R.layout.item_reservation_detail_notifications, parent, false);
        return new NotificationsViewHolder(view, accountNotifications.size());
    }

    private NotificationsViewHolder(CardView view, int startSize) {
        super(view);
        size = startSize;
        notificationLayout = (LinearLayout) view.findViewById(R.id.reservation_detail_notifications);
        updateLayout(size);
    }

    public TextView getChildAt(int index) {
        // The index must lie between 0 and getSize() minus one, since rows beyond that don't
        // exist.
        return (TextView) notificationLayout.getChildAt(index).findViewById(R.id.reservation_notification_item_description);
    }

    public void updateLayout(int size) {
        this.size = size;
        // Old rows are removed first, so calling again with the same count builds fresh rows
        // instead of appending; a count of 0 leaves the layout empty.
        notificationLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(notificationLayout.getContext());
        for (int i = 0; i < size; i++) {
            // For example, size 3 inflates three rows at indices 0, 1 and 2; each is inflated
            // unattached and then added at its index.
            View itemView = inflater.inflate(R.layout.item_reservation_notification_item, notificationLayout, false);
            notificationLayout.addView(itemView, i);
        }
    }

    public int getSize(){
        return this.size;
    }
}
