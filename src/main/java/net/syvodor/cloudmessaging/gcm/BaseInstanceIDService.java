package net.syvodor.cloudmessaging.gcm;

import com.google.android.gms.iid.b_2;

/**
 * Adds no behaviour of its own beyond the base class.
 */
public class BaseInstanceIDService extends b_2 {
}
