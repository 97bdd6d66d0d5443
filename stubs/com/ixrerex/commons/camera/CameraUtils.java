// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): its image store: an image is compressed and
// written encrypted with the session's storage key (AES-GCM, the IV ahead of the data).
package com.ixrerex.commons.camera;

import android.graphics.Bitmap;

import com.ixrerex.sdk.models.CredentialsModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CameraUtils {
    private CameraUtils() {
    }

    public static void saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality,
                                  CredentialsModel credentials) throws IOException, GeneralSecurityException {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        bitmap.compress(format, quality, image);
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(credentials.getStorageKey(), "AES"), new GCMParameterSpec(128, iv));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(iv);
            out.write(cipher.doFinal(image.toByteArray()));
        }
    }
}
