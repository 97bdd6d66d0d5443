/*
 * Groups the notification response, personal data and revalidation upload state that
 * AccountAdapter.setData unpacks; Lombok generates its constructor and toString.
 */
package com.prironia.account;

import com.prironia.model.AccountNotificationResponse;
import com.prironia.model.PersonalData;
import com.prironia.revalidation.UploadingState;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public class AccountData {

    AccountNotificationResponse notifications;
    PersonalData personalData;
    UploadingState.State revalidationUploadingState;

}
