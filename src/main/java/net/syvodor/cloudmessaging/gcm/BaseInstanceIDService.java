/*
 * Subclass of InstanceIDListenerService that adds no behavior of its own.
 */
package net.syvodor.cloudmessaging.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

public class BaseInstanceIDService extends InstanceIDListenerService {
}
