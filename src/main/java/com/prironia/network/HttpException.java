package com.prironia.network;

import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * An IOException that carries an OkHttp Response in a public, mutable field.
 */
public class HttpException extends IOException {
    public Response response;
}
