/*
 * Caches account notifications, using a method reference to ApiManager's getAccountNotifications
 * as the wrapped call.
 */
package com.prironia.rx;

import com.prironia.communication.api.ApiManager;
import com.prironia.model.AccountNotification;

import java.util.List;

import rx.c_2;

public class NotificationsCachingModel extends CachingModel<List<AccountNotification>> {

   public NotificationsCachingModel(ApiManager apiManager) {
      super(c_2.a(apiManager::getAccountNotifications));
   }
}
