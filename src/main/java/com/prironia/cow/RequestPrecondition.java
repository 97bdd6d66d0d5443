/*
 * Function from a DriverState to a Single that emits a DriverState.
 */
package com.prironia.cow;

import com.prironia.android.alvarix.driver.DriverState;

import rx.Single;
import rx.functions.Func1;

interface RequestPrecondition extends Func1<DriverState, Single<DriverState>> {
}
