/*
 * Maps a DriverState to a Single that later yields a DriverState.
 */
package com.prironia.cow.client;

import com.prironia.cow.driver.incoming.DriverState;

import rx.Single;
import rx.functions.Func1;

interface RequestPrecondition extends Func1<DriverState, Single<DriverState>> {
}
