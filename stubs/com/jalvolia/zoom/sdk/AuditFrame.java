// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): one camera frame of a session, kept as JPEG bytes.
package com.jalvolia.zoom.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

final class AuditFrame implements Serializable {
    private final byte[] jpeg;

    AuditFrame(byte[] jpeg) {
        this.jpeg = jpeg;
    }

    Bitmap getBitmap() {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
