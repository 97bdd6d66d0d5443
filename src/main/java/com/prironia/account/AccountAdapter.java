/*
 * Feeds the account screen's RecyclerView from one AccountData snapshot. The rows are one per
 * actionable notification, then a single row holding all normal notifications when there are any,
 * then the profile row last. setData replaces the stored lists and then notifies, so getItemCount,
 * getItemViewType and the bind methods all read the same lists. Action rows start licence
 * revalidation, a retry upload or the PIN reset screen through the hosting AccountActivity. The
 * profile row opens PIN display and a logout confirmation dialog.
 */
package com.prironia.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.authentication.ui.PinRequestType;
import com.prironia.authentication.ui.ResetPinActivity;
import com.prironia.communication.notifications.NotificationUtil;
import com.prironia.fragment.dialog.GeneralDialogFragment;
import com.prironia.model.AccountNotification;
import com.prironia.model.DriverLicense;
import com.prironia.model.PersonalData;
import com.prironia.revalidation.RevalidationActivity;
import com.prironia.revalidation.UploadingState;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hosting activity; used to start other activities and to reach its support fragment manager
     * for the logout dialog.
     */
    private final AccountActivity accountActivity;

    /**
     * Null until the first setData call; while it is null getItemCount reports 0, so nothing is
     * bound.
     */
    private PersonalData userData;
    /**
     * Read by configureTitle whenever a licence row binds, so it must be non-null if a
     * SCAN_REQUESTED notification exists.
     */
    private DriverLicense driverLicense;

    /**
     * the normal {@link AccountNotification}s; the actionable ones are kept separately
     */
    private List<AccountNotification> notifications = Collections.emptyList();

    /**
     * Each entry gets its own row at the top of the list, in list order; row i shows entry i.
     */
    private List<AccountNotification> actionableNotifications = Collections.emptyList();
    /**
     * Chooses the text, background and click action of the licence row in updateNotificationState.
     */
    private UploadingState.State revalidationUploadingState;

    /** has the list of notifications been data loaded yet? **/
    private boolean hasLoadedOnce;

    public AccountAdapter(AccountActivity accountActivity) {
        super();
        this.accountActivity = accountActivity;
    }

    /** sets data to display in the list, and notifies the ui **/
    public void setData(AccountData data) {
        userData = data.personalData;
        revalidationUploadingState = data.revalidationUploadingState;

        driverLicense = data.notifications.getDriverLicense();
        notifications = data.notifications.getNormalNotifications();
        actionableNotifications = data.notifications.getActionableNotifications();

        // Runs after every field is replaced, so the item count reported here matches what the
        // bind methods read.
        notifyDataOrAnimateIn();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_LICENCE: {
                viewHolder = createDrivingLicenceViewHolder(inflater, parent);
                break;
            }
            case VIEW_TYPE_NOTIFICATIONS: {
                viewHolder = createNotificationsViewHolder(inflater, parent);
                break;
            }
            case VIEW_TYPE_PROFILE: {
                viewHolder = createProfileViewHolder(inflater, parent);
                break;
            }
            // PIN-locked rows reuse the licence row's action holder; only the binding differs.
            case VIEW_TYPE_PIN_LOCKED: {
                viewHolder = createDrivingLicenceViewHolder(inflater, parent);
                break;
            }
            default:
                // Any id outside the four VIEW_TYPE constants is rejected.
                throw new IllegalStateException("Unknown viewType");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the recomputed view type, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_PIN_LOCKED: {
                bindPinLockedNotification((NotificationActionViewHolder) holder, position);
                break;
            }
            case VIEW_TYPE_LICENCE: {
                bindLicenceViewHolder((NotificationActionViewHolder) holder);
                break;
            }
            case VIEW_TYPE_NOTIFICATIONS: {
                bindNotificationViewHolder((NotificationsViewHolder) holder);
                break;
            }
            case VIEW_TYPE_PROFILE: {
                bindProfileHolder((AccountViewHolder) holder);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Actionable rows come first. Only SCAN_REQUESTED and PIN_LOCKED map to their own types;
        // any other value falls through to the checks below.
        if (position < actionableNotifications.size()) {
            switch (actionableNotifications.get(position)) {
                case SCAN_REQUESTED:    return VIEW_TYPE_LICENCE;
                case PIN_LOCKED:        return VIEW_TYPE_PIN_LOCKED;
            }
        }

        // Example: 1 actionable and 3 normal notifications give 3 items, so position 1 is the
        // notifications row and position 2 the profile.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_PROFILE;
        }
        return VIEW_TYPE_NOTIFICATIONS;
    }

    @Override
    public int getItemCount() {
        /*
           Our items: the actionable notifications, notifications (1 if any, 0: none), profile (static: 1)
         */
        if (userData == null) {
            return 0;
        }
        else {
            return calculateItemsCount();
        }
    }

    /** call this method to notify the list of changes **/
    private void notifyDataOrAnimateIn() {
        // the first time data is loaded it is animated in
        if (hasLoadedOnce) {
            notifyDataSetChanged();
        }
        else {
            // The whole range 0..count is reported as inserted once; every later call takes the
            // notifyDataSetChanged path instead.
            notifyItemRangeInserted(0, calculateItemsCount());
            hasLoadedOnce = true;
        }
    }

    private void bindLicenceViewHolder(NotificationActionViewHolder holder) {
        // The title depends on how long the licence stays valid and may be hidden.
        configureTitle(holder);
        holder.getDescriptionAt().setText(R.string.account_license_scan_message);

        final TextView actionView = holder.getActionAt();
        updateNotificationState(holder, actionView);
    }

    /**
     * Every property of the action button is set on each bind, because recycled holders would
     * otherwise keep the previous row's listener, background or loading state.
     */
    private void updateNotificationState(NotificationActionViewHolder holder, TextView actionView) {
        // base state - no-op click listener and default background
        int bg = R.drawable.bg_btn_action_blue;
        int text;
        View.OnClickListener listener = v -> {};
        boolean carLicenceLoading = false;
        // Switching on a null enum throws NullPointerException, so setData must supply a non-null
        // state before a licence row binds.
        switch (revalidationUploadingState) {
            case NONE: {
                text = R.string.account_license_scan_action;
                listener = v -> accountActivity.startRevalidationActivity();
                break;
            }
            // While uploading, the button keeps the no-op listener and a transparent background,
            // and the holder shows its loading state.
            case UPLOADING: {
                text = R.string.account_license_uploading_images;
                bg = android.R.color.transparent;
                carLicenceLoading = true;
                break;
            }
            case FAILED: {
                text = R.string.account_license_scan_try_again;
                // Clears the revalidation system notification before opening the retry screen.
                listener = v -> {
                    removeRevalidationNotification();
                    Intent intent = RevalidationActivity.createRetryIntent(actionView.getContext());
                    accountActivity.startActivity(intent);
                };
                break;
            }
            default: {
                // Any state other than NONE, UPLOADING and FAILED is rejected.
                throw new IllegalStateException("Current state should be specified. Got: " + revalidationUploadingState.name());
            }
        }
        actionView.setText(text);
        actionView.setBackgroundResource(bg);
        actionView.setOnClickListener(listener);
        holder.setActionLoading(carLicenceLoading);
    }

    private void bindPinLockedNotification(NotificationActionViewHolder holder, int position) {
        // Here position indexes actionableNotifications directly. This works because
        // getItemViewType returns VIEW_TYPE_PIN_LOCKED only for positions below that list's size.
        holder.getDescriptionAt().setText(actionableNotifications.get(position).stringId);
        holder.getActionAt().setText(R.string.account_reset_action);
        // Set explicitly because this holder type is shared with licence rows.
        holder.getActionAt().setVisibility(View.VISIBLE);
        holder.getActionAt().setOnClickListener(v -> {
            AnalyticsUtil.trackEvent("unlock_pin");
            showPin(PinRequestType.UNLOCK);
        });
    }

    private void showPin(PinRequestType pinRequestType) {
        android.content.Intent intent = ResetPinActivity.createIntent(accountActivity, pinRequestType);
        accountActivity.startActivity(intent);
    }

    private void removeRevalidationNotification() {
        NotificationUtil.removeRevalidationNotification(accountActivity);
    }

    private void bindNotificationViewHolder(NotificationsViewHolder viewHolder) {
        int viewCount = notifications.size();
        // Child views are rebuilt only when their count differs from the notification count, and
        // then each child's text is overwritten. Example: 3 children and 2 notifications trigger
        // updateLayout(2).
        if (viewHolder.getSize() != viewCount) {
            viewHolder.updateLayout(viewCount);
        }
        for(int i = 0; i < viewCount; i++) {
            int stringId = notifications.get(i).stringId;
            viewHolder.getChildAt(i).setText(stringId);
        }
    }

    private void bindProfileHolder(AccountViewHolder viewHolder) {
        viewHolder.userName.setText(userData.getUserFullName());

        // TextUtils.isEmpty treats null and an empty string alike, so the alias hides in both
        // cases. Visibility is set in both branches because holders are recycled.
        if (TextUtils.isEmpty(userData.username)) {
            viewHolder.userAlias.setVisibility(View.GONE);
        } else {
            viewHolder.userAlias.setVisibility(View.VISIBLE);
            viewHolder.userAlias.setText(userData.getUserAlias());
        }

        viewHolder.userAddress.setText(userData.getUserAddress());
        viewHolder.userEmail.setText(userData.email);
        viewHolder.userPhone.setText(userData.getFormattedPhoneNumber());

        // Listeners are reassigned on every bind and read no per-row data, so a recycled holder
        // needs nothing else reset.
        viewHolder.showPin.setOnClickListener(v -> {
            AnalyticsUtil.trackShowPinClicked();
            showPin(PinRequestType.SHOW);
        });

        viewHolder.logout.setOnClickListener(v -> logout());
    }

    private void logout() {
        // The fixed tag identifies this dialog in the activity's support fragment manager.
        GeneralDialogFragment.newLogoutConfirmationDialog()
                .showIfNotShown(accountActivity.getSupportFragmentManager(), "TAG_CONFIRM_LOGOUT");
    }

    private NotificationActionViewHolder createDrivingLicenceViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return NotificationActionViewHolder.create(inflater, parent);
    }

    private AccountViewHolder createProfileViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final AccountViewHolder accountViewHolder = AccountViewHolder.create(inflater, parent);

        return accountViewHolder;
    }

    private NotificationsViewHolder createNotificationsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The holder is built from the list current at creation; bindNotificationViewHolder
        // resizes it when the list later changes length.
        NotificationsViewHolder notificationsViewHolder = NotificationsViewHolder.create(inflater, parent, notifications);

        return notificationsViewHolder;
    }

    private void configureTitle(NotificationActionViewHolder holder) {
        TextView title = holder.getTitle();
        title.setVisibility(View.VISIBLE);

        // The title shows only when an expiry date exists and at least one day remains. Example: 1
        // day left shows the last-day text, and 5 days fills the format with "5".
        if (driverLicense.validatedUntil != null && getRemainingDays() > 0) {
            int remainingDays = getRemainingDays();
            if (remainingDays == 1) {
                title.setText(R.string.account_license_last_day);
            } else {
                String daysFormat = title.getResources().getString(R.string.account_license_remaining_days);
                title.setText(String.format(daysFormat, String.valueOf(remainingDays)));
            }
        } else {
            title.setVisibility(View.GONE);
        }
    }

    private int getRemainingDays() {
        // Days from the current time until validatedUntil, as computed by DateUtils.calculateDays.
        return DateUtils.calculateDays(Calendar.getInstance().getTime(), driverLicense.validatedUntil);
    }

    /** returns how many items the adapter should have - depends on the notifications **/
    private int calculateItemsCount() {
        // Normal notifications share one row and the profile adds one more. Example: 2 actionable
        // and 0 normal give 1 + 2 = 3 items; 2 and 4 give 2 + 2 = 4.
        return (notifications.size() > 0 ? 2 : 1)
                + actionableNotifications.size();
    }

    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_LICENCE          = 0;
    private static final int VIEW_TYPE_NOTIFICATIONS    = 1;
    private static final int VIEW_TYPE_PROFILE          = 2;
    private static final int VIEW_TYPE_PIN_LOCKED       = 3;
}
