/*
 * Callback that receives a single response value of type T; marked deprecated.
 */
package com.prironia.communication.api;

@Deprecated
public interface ResponseListener<T> {

    void onResponse(T response);
}
