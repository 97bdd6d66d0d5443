/*
 * Wraps one historization mode as an immutable value; equality and hash code depend only on that
 * mode, so configs with equal modes are interchangeable.
 */
package de.sysalio.odm.techonlysdk.components.vehicle.historization;

import java.util.Objects;

/**
 * Detailed configuration of event historization.
 *
 */
public class NorroRiaConfig {

    private final NorroRiaMode mode;

    public NorroRiaConfig(NorroRiaMode mode) {
        this.mode = mode;
    }

    public NorroRiaMode getMode() {
        return mode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NorroRiaConfig that = (NorroRiaConfig) o;
        // Enum constants are singletons, so == suffices; two configs whose modes are both null
        // also compare equal.
        return getMode() == that.getMode();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getMode());
    }
}
