/*
 * Holds one received RemoteMessage until the Salesforce push module is ready, then hands the
 * message and the module to SalesForceInitializer$init$2$2.handlePushMessage. The generic ready
 * callback instead passes this listener and the module to PushReadyKt.notifyPushModuleReady.
 */
package marketing.salesforce;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import app.push2.PushReadyKt;

public final class RemoteMessagePushReadyListener implements PushModuleReadyListener
{
    public final RemoteMessage message;

    public RemoteMessagePushReadyListener( final RemoteMessage message )
    {
        this.message = message;
    } // end constructor

    @Override
    public void ready( final ModuleInterface mi )
    {
        PushReadyKt.notifyPushModuleReady( this, mi );
    } // end event handler

    @Override
    public final void ready( final PushModuleInterface pmi )
    {
        SalesForceInitializer$init$2$2.handlePushMessage( message, pmi );
    } // end method

} // end class
