/*
 * Contract for binding a service by Intent and later unbinding it.
 */
package com.prironia.cow;

import android.content.Intent;

public interface BoundServiceManager {

    void bind(final Intent serviceIntent);

    void unbind();
}
