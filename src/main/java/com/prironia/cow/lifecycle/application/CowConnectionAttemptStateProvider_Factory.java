/*
 * Supplies CowConnectionAttemptStateProvider objects through one shared factory, whose get builds
 * a new provider on every call rather than reusing one.
 */
package com.prironia.cow.lifecycle.application;

import sysalio.velbetia.sdk.yv.c;

public final class CowConnectionAttemptStateProvider_Factory implements c<CowConnectionAttemptStateProvider> {
    /**
     * The JVM initializes this holder class on the first call to create, so the single factory is
     * built lazily and exactly once, even across threads.
     */
    private static final class InstanceHolder {
        private static final CowConnectionAttemptStateProvider_Factory INSTANCE = new CowConnectionAttemptStateProvider_Factory();

        private InstanceHolder() {
        }
    }

    public static CowConnectionAttemptStateProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CowConnectionAttemptStateProvider newInstance() {
        return new CowConnectionAttemptStateProvider();
    }

    @Override
    public CowConnectionAttemptStateProvider get() {
        // Returns a distinct provider each time; callers needing shared state must keep their own
        // reference.
        return newInstance();
    }
}
