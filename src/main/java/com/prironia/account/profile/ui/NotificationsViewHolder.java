/*
 * View holder for a card that lists one text row per account notification. create inflates the
 * card and sizes the rows from the initial list, and bindNotifications later fills each row with
 * its notification type's string. itemCount must match the number of children in
 * notificationLayout.
 */
package com.prironia.account.profile.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prironia.R;
import com.prironia.account.notifications.model.AccountNotification;
import com.prironia.view.BaseViewHolder;

import java.util.List;

class NotificationsViewHolder extends BaseViewHolder {

    public static RecyclerView.ViewHolder create(ViewGroup parent, List<AccountNotification> notifications) {
        CardView cardView = (CardView)LayoutInflater.from(parent.getContext()).inflate(R.layout.header_notification, parent, false);
        // Only the size is used here; no row gets its text until bindNotifications is called.
        return new NotificationsViewHolder(cardView, notifications.size());
    }

    @BindView
    LinearLayout notificationLayout;

    private int itemCount;

    private NotificationsViewHolder(CardView cardView, int size) {
        super(cardView);
        ButterKnife.bind(this, cardView);
        inflateItems(size);
    }

    void bindNotifications(List<AccountNotification> notifications) {
        int newCount = notifications.size();
        // An unchanged count reuses the existing rows. Going from 3 notifications to 2, for
        // example, removes all 3 rows and inflates 2 new ones before any text is set.
        if (itemCount != newCount) {
            inflateItems(newCount);
        }
        for (int i = 0; i < newCount; i++) {
            int stringId = notifications.get(i).type.stringId;
            getItemTextView(i).setText(stringId);
        }
    }

    private void inflateItems(int itemCount) {
        this.itemCount = itemCount;
        // Rows from an earlier count are dropped first, so the layout ends with exactly itemCount
        // children; a count of zero leaves it empty.
        notificationLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater)LayoutInflater.from(notificationLayout.getContext());

        for (int i = 0; i < itemCount; i++) {
            View item = inflater.inflate(R.layout.header_notification_info, notificationLayout, false);
            notificationLayout.addView(item, i);
        }
    }

    private TextView getItemTextView(int index) {
        return (TextView)notificationLayout.getChildAt(index).findViewById(R.id.header_notification_info_text);
    }
}
