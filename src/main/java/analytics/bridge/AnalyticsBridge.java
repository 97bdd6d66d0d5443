/*
 * Wraps a delegate supplied at construction and forwards each public call to one delegate method,
 * returning its result unchanged. The class keeps no state besides that delegate and adds no
 * checks or conversions of its own. Most methods pass their arguments straight through.
 */
package analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.S0_2;
import com.google.android.gms.measurement.internal.y3_2;

import java.util.List;
import java.util.Map;

/** A facade to connect to Analytics methods.
 */
public class AnalyticsBridge {
    /**
     * Declares no members of its own, so any implementation only has to satisfy y3_2; it sets the
     * parameter type of registerOnMeasurementEventListener.
     */
    public interface BridgeListener extends y3_2 {}
    /**
     * Fixed at construction and used by every method; the constructor does not check it for null.
     */
    private final S0_2 delegate;
    public AnalyticsBridge(S0_2 delegate) {
        this.delegate = delegate;
    }

    public void logEvent(@NonNull String event, String value, Bundle bundle) {
        delegate.t(event, value, bundle);
    }

    @NonNull
    public List<Bundle> getConditionalUserProperties(String type, String value) {
        return delegate.g(type, value);
    }

    public int getMaxUserProperties(@NonNull String value) {
        return delegate.a(value);
    }

    @NonNull
    public Map<String, Object> getUserProperties(String origin, String key, boolean includeInternal) {
        return delegate.h(origin, key, includeInternal);
    }

    public void clearConditionalUserProperty(@NonNull String value, @NonNull String value2, Bundle bundle) {
        delegate.C(value, value2, bundle);
    }

    public void registerOnMeasurementEventListener(@NonNull BridgeListener listener) {
        delegate.p(listener);
    }

    public void setConditionalUserProperty(@NonNull Bundle bundle) {
        delegate.k(bundle);
    }

    public void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value) {
        // The fourth argument is always true here, so callers of this facade cannot pass any other
        // value.
        delegate.v(origin, name, value, true);
    }

    public final void setDataCollectionEnabled(boolean enable) {
        delegate.w(enable);
    }
}
