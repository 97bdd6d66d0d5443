// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): files of the SDK's cache: byte files sealed with
// AES-GCM (the IV before the ciphertext), objects serialized into the cache folder.
package com.jalvolia.zoom.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class EncryptedFileIo {
    private static final int IV_LENGTH = 12;

    private EncryptedFileIo() {
    }

    static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }

    static void writeFile(File file, byte[] key, byte[] data) throws Exception {
        Files.write(file.toPath(), encrypt(key, data));
    }

    static byte[] readFile(File file, byte[] key) throws Exception {
        byte[] in = Files.readAllBytes(file.toPath());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, IV_LENGTH));
        return cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
    }

    /** The path of the written file, or null when it could not be written. */
    static String writeObject(Context context, String name, Object object) {
        File file = new File(context.getCacheDir(), name);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            file.deleteOnExit();
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** The object in the file, or null when it cannot be read. */
    static Object readObject(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
