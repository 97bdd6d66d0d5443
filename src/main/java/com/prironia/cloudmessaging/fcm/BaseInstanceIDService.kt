/*
 * Open and empty subclass of FirebaseInstanceIdService, meant to be extended by other services.
 */
package com.prironia.cloudmessaging.fcm

import com.google.firebase.iid.FirebaseInstanceIdService

open class BaseInstanceIDService : FirebaseInstanceIdService() {

}
