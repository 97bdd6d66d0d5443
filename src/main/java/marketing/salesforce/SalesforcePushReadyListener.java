/*
 * Bridges the push module's ready callback into a SingleEmitter. The push-module overload emits
 * the module through PushModuleSingles.emitPushModule, while the generic overload passes this
 * listener and the module to PushReadyKt.notifyPushModuleReady.
 */
package marketing.salesforce;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import app.push2.PushReadyKt;
import concurrency.SingleEmitter;

public final class SalesforcePushReadyListener implements PushModuleReadyListener
{
    /**
     * The emitter that receives the ready push module.
     */
    public final SingleEmitter delegate;

    public SalesforcePushReadyListener( final SingleEmitter delegate )
    {
        this.delegate = delegate;
    } // end constructor

    @Override
    public void ready( final ModuleInterface mi )
    {
        PushReadyKt.notifyPushModuleReady( this, mi );
    } // end event handler

    @Override
    public final void ready( final PushModuleInterface pmi )
    {
        PushModuleSingles.emitPushModule( delegate, pmi );
    } // end event handler

} // end class
