/*
 * Persists one permission as encrypted bytes in a single app file named pok.config, using the
 * injected PermissionEncryptor for both directions. write first makes sure a usable key pair
 * exists, then encrypts and saves; read loads the file and decrypts it, returning null when the
 * file cannot be read. When the key pair has to be recreated, the old file is deleted first, so no
 * blob encrypted under the previous pair is left to be read back.
 */
package app.permission;

import android.content.Context;

import app.util3.FileUtils;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import velbetia.keystore.PermissionEncryptor;

public class DefaultPermissionStorage implements PermissionStorage {
    private static final VelbeTiaLogger logger = LoggerFactory.getLogger(DefaultPermissionStorage.class);

    private final PermissionEncryptor keyManager;

    public DefaultPermissionStorage(PermissionEncryptor keyManager) {
        this.keyManager = keyManager;
    }

    private void clearStoredPermission(Context context) {
        FileUtils.deleteFile("pok.config", context);
    }

    private byte[] readStoredPermission(Context context) {
        try {
            return FileUtils.readFileBytes("pok.config", context);
        } catch (Exception exception) {
            // Any read failure, including a missing file, is treated as no stored permission, and
            // read then skips decryption.
            logger.debug("No permission available to decrypt", exception);
            return null;
        }
    }

    private void ensureKeyPair(Context context) {
        if (!keyManager.hasValidKeyPair()) {
            logger.info("No valid Key Pair existing. Trying to recreate. " +
                    "Deleting persisted Permission if available.");
            clearStoredPermission(context);
            keyManager.recreateKeyPair();
        }
    }

    private void storePermission(byte[] permission, Context context) {
        // The outcome is only logged: a write that leaves no file is not reported to the caller.
        FileUtils.writeFileBytes(permission, "pok.config", context);

        if (FileUtils.fileExists("pok.config", context)) {
            logger.info("Permission persisted successfully");
        } else {
            logger.warn("Permission persistence failed");
        }
    }

    @Override
    public void clear(Context context) {
        clearStoredPermission(context);
    }

    @Override
    public byte[] read(Context context) {
        byte[] encryptedPermission = readStoredPermission(context);
        return encryptedPermission == null ? null : keyManager.decrypt(encryptedPermission);
    }

    @Override
    public void write(byte[] permission, Context context) {
        ensureKeyPair(context);
        storePermission(keyManager.encrypt(permission), context);
    }
}
