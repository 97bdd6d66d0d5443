// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): its file helper.
package com.ixrerex.commons.utils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
