// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): where it keeps its files: a folder of the
// app's private files.
package com.ixrerex.core.environment;

import android.content.Context;

import java.io.File;

public final class Environment {
    private Environment() {
    }

    public static File getDataDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "ixrerex");
        directory.mkdirs();
        return directory;
    }
}
