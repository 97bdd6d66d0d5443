package com.prironia.listener;

/**
 * Callback that receives a response or an update.
 */
public interface Listener<T> {

    /**
     * Called with the result of a request or a later update.
     */
    void onResponse(T response);

}
