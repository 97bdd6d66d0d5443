package de.sysalio.odm.techonlysdk;

import quamevia.QuameviaManager;

import android.content.Context;

import de.sysalio.odm.techonlysdk.components.cancelable.Cancelable;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.components.scanner.ScannedVehicle;
import de.sysalio.odm.techonlysdk.components.security.integrity.IntegrityCheckResult;
import de.sysalio.odm.techonlysdk.error.VelbeTiaException;
import de.sysalio.odm.techonlysdk.internal.VelbeTiaPublicDelegate;

/**
 * Static entry point of the SDK.
 */
@SuppressWarnings({"PMD.UncommentedEmptyConstructor"})
public class VelbeTia {
    // One shared delegate backs every static method, so all callers in the process see the same
    // SDK state.
    private static VelbeTiaPublicDelegate delegate = new VelbeTiaPublicDelegate();

    // The nonce is passed through unchanged, and the result arrives through the listener rather
    // than as a return value.
    public static void checkIntegrity(
        int nonce,
        ResultListener<IntegrityCheckResult> completionListener
    ) {
        delegate.checkIntegrity(
            nonce,
            completionListener
        );
    }

    // Clears the current vehicle selection by delegating to clearInstance.
    public static void clearVehicleSelection(ResultListener<Void> completionListener) {
        delegate.clearInstance(completionListener);
    }

    // The result or the VelbeTiaException is reported through the listener, not thrown.
    public static void destroy(final CompletionListener<Void, VelbeTiaException> completionListener) {
        delegate.destroy(completionListener);
    }

    // Comes from the delegate, so the value depends on the current SDK state.
    public static String getQuameviaDeviceId() {
        return delegate.getQuameviaDeviceId();
    }

    public static String getQuameviaSdkVersion(final Context context) {
        return QuameviaManager.fetchDeviceId(context);
    }

    // Returns whatever static config the delegate currently holds.
    public static VelbeTiaStaticConfig getCurrentStaticConfig() {
        return delegate.getStaticConfig();
    }

    // Synchronous variant; the listener overload below requests the id asynchronously instead.
    public static String getDeviceId() {
        return delegate.getDeviceId();
    }

    /**
     * Returns the instance registered for the selected vehicle.
     *
     * @return The instance to operate on
     */
    public static VelbeTiaInstance getInstance() {
        return delegate.getInstance();
    }

    /**
     * Returns whether a {@link VelbeTiaInstance} has already been selected.
     *
     * @return Whether a vehicle has been selected
     */
    public static boolean hasSelectedVehicle() {
        return delegate.hasVehicleSelected();
    }

    // Initialization state is kept in the shared delegate, and isInitialized reads the same state.
    public static void initialize(final Context context, VelbeTiaStaticConfig staticConfig) {
        delegate.initialize(context, staticConfig);
    }

    public static boolean isInitialized() {
        return delegate.isInitialized();
    }

    // The delegate decides whether reinitialization is needed; the outcome is reported through the
    // listener.
    public static void reinitializeIfNecessary(
        final Context context,
        VelbeTiaStaticConfig staticConfig,
        final CompletionListener<Void, VelbeTiaException> completionListener
    ) {
        delegate.reinitialize(context, staticConfig, completionListener);
    }

    /**
     * Starts the scan for vehicles; each found {@link ScannedVehicle} is passed to the listener.
     *
     * @return A convenient instance to cancel the scan
     */
    public static Cancelable scanForVehicles(CompletionListener<ScannedVehicle, VelbeTiaException> completionListener) {
        // The returned Cancelable stops the scan; vehicles keep arriving through the listener
        // until then.
        return delegate.startVehicleScan(completionListener);
    }

    /**
     * Selects the vehicle with the given VIN and passes its {@link VelbeTiaInstance} to the listener.
     */
    public static void selectVehicle(
        String vin,
        final VelbeTiaConfig config,
        CompletionListener<VelbeTiaInstance, VelbeTiaException> completionListener
    ) {
        // The selected instance is delivered asynchronously, so getInstance is only meaningful
        // after the listener reports success.
        delegate.selectVehicle(vin, config, completionListener);
    }

    public static void synchronizeEvents(
        final CompletionListener<Void, VelbeTiaException> completionListener
    ) {
        delegate.synchronizeEvents(completionListener);
    }

    public static void getDeviceId(final CompletionListener<String, VelbeTiaException> completionListener) {
        delegate.requestDeviceId(completionListener);
    }

}
