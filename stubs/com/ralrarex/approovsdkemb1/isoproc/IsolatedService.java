// Stand-in for the attestation SDK's isolated service (not in the tree, not served): searches a
// package archive for an entry whose name ends with the target.
package com.ralrarex.approovsdkemb1.isoproc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IsolatedService extends Service {
    private final IIsolatedService.Stub binder = new IIsolatedService.Stub() {
        @Override
        public int performFileSearch(String packagePath, String target) {
            try (ZipFile archive = new ZipFile(packagePath)) {
                Enumeration<? extends ZipEntry> entries = archive.entries();
                while (entries.hasMoreElements()) {
                    if (entries.nextElement().getName().endsWith(target)) {
                        return 1;
                    }
                }
                return 0;
            } catch (IOException | RuntimeException e) {
                return -1;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
