package com.prironia.cow.client;

import android.content.Context;
import android.content.Intent;

import rx.functions.Func2;

/**
 * Transforms a COW response {@link Intent} into a {@link CowResponse}.
 */
interface RequestInterpreter<T, R extends RuntimeException> extends Func2<Context, Intent, CowResponse<T, R>> {
}
