package com.prironia.cow;

import android.content.Context;
import android.content.Intent;

import rx.functions.Func2;

/**
 * Interpreter passed to BroadcastFactory.cowRequest function
 */
interface RequestInterpreter<T, R extends RuntimeException> extends Func2<Context, Intent, CowResponse<T, R>> {
}
