/*
 * Lets callers fetch the ActivityComponent held by the object that implements this interface.
 */
package com.prironia.di.component;

public interface ActivityComponentProvider {
    ActivityComponent getActivityComponent();
}
