// Stand-in for the instance ID listener service (play-services-iid, not served): the service that
// Google's instance ID broadcasts bind; Google's instance ID server is not rebuilt, so no token
// refresh ever reaches it.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
