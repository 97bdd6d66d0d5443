/*
 * Declares a single-value callback whose accept may throw IOException or either rental.data
 * checked exception, so lambdas can pass those failures straight to the caller.
 */
package app.functional;

import java.io.IOException;

import rental.data.BleConnectionException;
import rental.data.RevokePermissionExceptionBmw;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T value) throws IOException, BleConnectionException, RevokePermissionExceptionBmw;
}
