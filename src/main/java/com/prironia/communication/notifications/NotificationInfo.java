/*
 * Immutable holder that bundles a radar hit, account and terms flags and a bitmap for building a
 * notification.
 */
package com.prironia.communication.notifications;

import android.graphics.Bitmap;

import com.prironia.model.RadarHit;

import java.beans.ConstructorProperties;

public class NotificationInfo {

    public final RadarHit radarHit;
    public final boolean anyAccount;
    /**
     * Boxed Boolean, so termsAccepted may also be null, unlike anyAccount.
     */
    public final Boolean termsAccepted;
    public final Bitmap bitmap;

    @ConstructorProperties({"radarHit", "anyAccount", "termsAccepted", "bitmap"})
    public NotificationInfo(RadarHit radarHit, boolean anyAccount, Boolean termsAccepted, Bitmap bitmap) {
        this.radarHit = radarHit;
        this.anyAccount = anyAccount;
        this.termsAccepted = termsAccepted;
        this.bitmap = bitmap;
    }
}
