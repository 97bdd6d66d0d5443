/*
 * Declares a no-argument action whose run may throw the checked RevokePermissionExceptionBmw.
 */
package app.functional;

import rental.data.RevokePermissionExceptionBmw;

@FunctionalInterface
public interface ThrowingRunnable {

    void run() throws RevokePermissionExceptionBmw;
}
