/*
 * Declares one lookup from a latitude and longitude to a String result passed to a Listener.
 */
package com.prironia.service;

import android.content.Context;

import com.prironia.listener.Listener;

public interface IAddressService {

    void requestAddressForGeolocation(Context context, double latitude, double longitude, Listener<String> listener);
}
