/*
 * Holds a user's account notifications in three public lists (blocking, registration-incomplete
 * and general) plus an optional driver license, and builds combined views from them.
 * getAllNotifications copies the three lists, in that order, into one fresh list.
 * getActionableNotifications and getNormalNotifications both start from that copy and split it
 * using the fixed actionable set.
 */
package com.prironia.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountNotificationResponse {

    /**
     * The order of this list sets the order of getActionableNotifications' result: SCAN_REQUESTED
     * comes before PIN_LOCKED wherever they sit in the source lists.
     */
    private final List<AccountNotification> definedActionableNotifications = Arrays.asList(AccountNotification.SCAN_REQUESTED, AccountNotification.PIN_LOCKED);

    private DriverLicense driverLicense;

    public List<AccountNotification> blockingNotifications = new ArrayList<>();

    public List<AccountNotification> registrationIncompleteNotifications = new ArrayList<>();

    public List<AccountNotification> generalNotifications = new ArrayList<>();

    public void setDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    public DriverLicense getDriverLicense() {
        return this.driverLicense;
    }

    public boolean isEmpty() {
        return isBlockingNotificationsEmpty() && isRegistrationNotificationsEmpty() &&
                generalNotifications.isEmpty();
    }

    public boolean isRegistrationNotificationsEmpty() {
        return registrationIncompleteNotifications.isEmpty();
    }

    public boolean isBlockingNotificationsEmpty() {
        return blockingNotifications.isEmpty();
    }

    /**
     * Only the general list is checked, so SCAN_REQUESTED placed in the blocking or registration
     * list gives false here.
     */
    public boolean hasScanRequested() {
        return generalNotifications.contains(AccountNotification.SCAN_REQUESTED);
    }

    public List<AccountNotification> getAllNotifications() {
        // getSize only sets the initial capacity; the result is a new list, so callers may change
        // it without touching the fields.
        List<AccountNotification> notifications = new ArrayList<>(getSize());
        notifications.addAll(blockingNotifications);
        notifications.addAll(registrationIncompleteNotifications);
        notifications.addAll(generalNotifications);
        return notifications;
    }

    public List<AccountNotification> getActionableNotifications() {
        final List<AccountNotification> allNotifications = getAllNotifications();
        final List<AccountNotification> actionableNotifications = new ArrayList<>();

        for (AccountNotification accountNotification : definedActionableNotifications) {
            // Each actionable kind is added at most once, even if it appears in several lists.
            if (allNotifications.contains(accountNotification)) {
                actionableNotifications.add(accountNotification);
            }
        }

        return actionableNotifications;
    }

    public List<AccountNotification> getNormalNotifications() {
        final List<AccountNotification> allNotifications = getAllNotifications();

        for (AccountNotification actionableNotification : definedActionableNotifications) {
            if (allNotifications.contains(actionableNotification)) {
                // remove(Object) drops only the first occurrence, so PIN_LOCKED held in both the
                // blocking and general lists still leaves one copy in the result.
                allNotifications.remove(actionableNotification);
            }
        }

        return allNotifications;
    }

    public int getSize() {
        return  registrationIncompleteNotifications.size() +
                generalNotifications.size() +
                blockingNotifications.size();
    }

}
