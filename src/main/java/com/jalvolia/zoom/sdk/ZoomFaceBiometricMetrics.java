/*
 * Carries one ZoOm session's retry reason, partial liveness result and score, FaceMap and image
 * lists across a Parcel without putting the large data into it. The package-private setters write
 * the FaceMap and each non-empty image list to files in the app cache. Only the paths, a hash of
 * the FaceMap and a freshly generated key are kept. writeToParcel sends these along with the small
 * values, and the Parcel constructor reads them back in the same order. On the receiving side the
 * FaceMap comes first from a process-wide one-slot cache matched by hash, otherwise from its
 * encrypted file, which is then deleted. Each image list loads once, either on first getter call
 * or in a background task.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Contains the FaceMap, the Device Partial Liveness metrics, the retry reason and the Audit Trail images of a ZoOm Session.
 */
public final class ZoomFaceBiometricMetrics implements Parcelable {

    //Only the most recent FaceMap is kept in memory
    private static byte[] cachedFacemap = null;
    //Expired facemaps are cleared from cache via a Timer
    private static Timer expiryTimer = null;

    private ZoomRetryReason retryReason;

    private ZoomDevicePartialLivenessResult devicePartialLiveness;
    private float devicePartialLivenessScore;
    private byte[] zoomFacemap;
    private ArrayList<ArrayList<AuditFrame>> auditTrailHistory;
    private ArrayList<AuditFrame> auditTrail;
    private ArrayList<AuditFrame> timeBasedSessionImages;
    /**
     * Parcel.readParcelable uses this to rebuild instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ZoomFaceBiometricMetrics> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ZoomFaceBiometricMetrics(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ZoomFaceBiometricMetrics[size];
        }
    };
    /**
     * A path is non-null while its data waits on disk. Each loader reads the file and then sets
     * the path to null, which is how later calls know the list is already loaded.
     */
    private String auditTrailPath;
    private String auditTrailHistoryPath;
    private String timeBasedSessionImagesPath;
    /**
     * Generated on each storeFacemap call and sent through the Parcel so the receiving instance
     * can decrypt the FaceMap file. It stays null when no FaceMap was stored.
     */
    private byte[] secretKey = null;
    private String zoomFacemapPath;
    /**
     * Holds Arrays.hashCode of the stored FaceMap. The receiver compares it with the static cache
     * to decide whether the cached bytes belong to this result.
     */
    private int facemapHash;

    /**
     * Starts with NOT_AVAILABLE and LIVENESS_UNDETERMINED so the getters, and writeToParcel (which
     * calls name() on both), have non-null values before any setter runs.
     */
    ZoomFaceBiometricMetrics() {
        retryReason = ZoomRetryReason.NOT_AVAILABLE;
        devicePartialLiveness = ZoomDevicePartialLivenessResult.LIVENESS_UNDETERMINED;
        devicePartialLivenessScore = 0;
    }

    private ZoomFaceBiometricMetrics(Parcel parcel) {
        // Reads fields in exactly the order writeToParcel writes them; changing one side without
        // the other misaligns every later read.
        devicePartialLiveness = ZoomDevicePartialLivenessResult.valueOf(parcel.readString());
        devicePartialLivenessScore = parcel.readFloat();
        auditTrailPath = parcel.readString();
        auditTrailHistoryPath = parcel.readString();
        timeBasedSessionImagesPath = parcel.readString();
        zoomFacemapPath = parcel.readString();
        facemapHash = parcel.readInt();
        retryReason = ZoomRetryReason.valueOf(parcel.readString());
        // The flag says whether key bytes follow. The buffer is fixed at 32 bytes, so the written
        // key must be that long for readByteArray to accept it.
        boolean hasSecretKey = parcel.readInt() == 1;
        if (hasSecretKey) {
            secretKey = new byte[32];
            parcel.readByteArray(secretKey);
        }
        // A cache hit also empties the cache, so only the first instance unparcelled with this
        // hash gets the bytes from memory.
        zoomFacemap = findCachedFacemap(facemapHash);
        if (zoomFacemapPath != null) {
            final File file = new File(zoomFacemapPath);
            //The cache may have expired, so try reading from the source file
            if (zoomFacemap == null && secretKey != null && secretKey.length > 0) {
                try { zoomFacemap = EncryptedFileIo.readFile(file, secretKey); } catch (Exception e) { Log.getStackTraceString(e); }
            }
            // The file is scheduled for deletion both at VM exit and right away on a thread-pool
            // thread. After that delete runs, a later unparcel of the same data has no file to
            // fall back on.
            file.deleteOnExit();
            new BackgroundRunnableTask(new Runnable() {
                @Override
                public final void run() {
                    file.delete();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Preloads the three image lists off the calling thread. The loaders are synchronized and
        // clear their paths, so whichever of this task or a getter runs first does the read, and
        // the other returns at once.
        new BackgroundRunnableTask(new Runnable() {
            @Override
            public final void run() {
                loadAuditTrail();
                loadAuditTrailHistory();
                loadTimeBasedSessionImages();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * @return The Audit Trail images of the ZoOm Session.
     */
    public final ArrayList<Bitmap> getAuditTrail() {
        // Waits on the lock if the background preload is mid-read. Afterwards auditTrail is the
        // loaded list, or null if nothing was stored.
        loadAuditTrail();
        ArrayList<Bitmap> bitmapAuditTrail = new ArrayList<Bitmap>();
        // Yields an empty list when nothing was stored, because setAuditTrail leaves the path null
        // for an empty input.
        if (auditTrail != null) {
            for (int i = 0; i < auditTrail.size(); i++) {
                bitmapAuditTrail.add(auditTrail.get(i).getBitmap());
            }
        }
        return bitmapAuditTrail;
    }

    /**
     * @return The Audit Trail images of each previous ZoOm Session.
     */
    public final ArrayList<ArrayList<Bitmap>> getAuditTrailHistory() {
        loadAuditTrailHistory();
        ArrayList<Bitmap> currentEntryBitmaps;
        ArrayList<ArrayList<Bitmap>> postAuditTrailHistory = new ArrayList<ArrayList<Bitmap>>();
        if (auditTrailHistory != null) {
            // Each outer entry becomes its own bitmap list, which keeps the per-session grouping.
            for (int i = 0; i < auditTrailHistory.size(); i++) {
                currentEntryBitmaps = new ArrayList<Bitmap>();
                for (int j = 0; j < auditTrailHistory.get(i).size(); j++) {
                    currentEntryBitmaps.add(auditTrailHistory.get(i).get(j).getBitmap());
                }
                postAuditTrailHistory.add(currentEntryBitmaps);
            }
        }
        return postAuditTrailHistory;
    }

    /**
     * @return ZoomDevicePartialLivenessResult.PARTIAL_LIVENESS_SUCCESS or ZoomDevicePartialLivenessResult.LIVENESS_UNDETERMINED.
     */
    public final ZoomDevicePartialLivenessResult getDevicePartialLiveness() {
        return devicePartialLiveness;
    }

    /**
     * @return The Device Partial Liveness score.
     */
    public final float getDevicePartialLivenessScore() {
        return devicePartialLivenessScore;
    }

    /**
     * @return The time-based-sequence images of the ZoOm Session; missing images are null.
     */
    public final ArrayList<Bitmap> getTimeBasedSessionImages() {
        loadTimeBasedSessionImages();
        ArrayList<Bitmap> bitmapsTimeBasedSessionImages = new ArrayList<Bitmap>();
        if (timeBasedSessionImages != null) {
            for (int i = 0; i < timeBasedSessionImages.size(); i++) {
                // Null frames stay as null entries so positions in the returned list still match
                // the sequence.
                Bitmap bitmap = timeBasedSessionImages.get(i) != null ? timeBasedSessionImages.get(i).getBitmap() : null;
                bitmapsTimeBasedSessionImages.add(bitmap);
            }
        }
        return bitmapsTimeBasedSessionImages;
    }

    /**
     * @return The FaceMap, or an empty array if none is available.
     */
    public final byte[] getZoomFacemap() {
        // A fresh empty array stands in for an absent FaceMap. When one is present, the internal
        // array itself is returned, not a copy.
        byte[] zoomFacemap = new byte[0];
        zoomFacemap = this.zoomFacemap != null ? this.zoomFacemap : new byte[0];
        return zoomFacemap;
    }

    /**
     * @return If ZoOm did not succeed, this represents the reason why ZoOm was not successful.
     */
    public final ZoomRetryReason getZoomRetryReason() {
        return retryReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only paths, the hash and the key travel in the Parcel, never the FaceMap or image data;
        // the order must match the Parcel constructor.
        parcel.writeString(devicePartialLiveness.name());
        parcel.writeFloat(devicePartialLivenessScore);
        parcel.writeString(auditTrailPath);
        parcel.writeString(auditTrailHistoryPath);
        parcel.writeString(timeBasedSessionImagesPath);
        parcel.writeString(zoomFacemapPath);
        parcel.writeInt(facemapHash);
        parcel.writeString(retryReason.name());
        // writeByteArray writes a length prefix, which the receiver's readByteArray checks against
        // its 32-byte buffer.
        boolean hasSecretKey = secretKey != null;
        parcel.writeInt(hasSecretKey ? 1 : 0);
        if (hasSecretKey) {
            parcel.writeByteArray(secretKey);
        }
    }

    final void storeFacemap(Context context, byte[] facemap) {
        try {
            // Key, file path and cache hash are assigned in sequence. If a step throws, the
            // exception is caught here and not rethrown, and fields assigned before it keep their
            // values.
            secretKey = SecretKeys.generateKey();
            zoomFacemapPath = writeEncryptedFile(context, facemap, secretKey);
            // Placing the bytes in the static cache lets a receiver in the same process skip
            // decrypting the file while the cache's 300-second life lasts.
            facemapHash = cacheFacemap(facemap);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    final void setDevicePartialLivenessScore(float devicePartialLivenessScore) {
        this.devicePartialLivenessScore = devicePartialLivenessScore;
    }

    final void setDevicePartialLiveness(ZoomDevicePartialLivenessResult devicePartialLiveness) {
        this.devicePartialLiveness = devicePartialLiveness;
    }

    /**
     * Runs the read at most once per path, because nulling the path after the read marks the list
     * as loaded even if the read produced null.
     */
    private synchronized void loadAuditTrail() {
        if (auditTrailPath != null) {
            auditTrail = (ArrayList<AuditFrame>)EncryptedFileIo.readObject(auditTrailPath);
            auditTrailPath = null;
        }
    }

    private synchronized void loadAuditTrailHistory() {
        if (auditTrailHistoryPath != null) {
            auditTrailHistory = (ArrayList<ArrayList<AuditFrame>>)EncryptedFileIo.readObject(auditTrailHistoryPath);
            auditTrailHistoryPath = null;
        }
    }

    private synchronized void loadTimeBasedSessionImages() {
        if (timeBasedSessionImagesPath != null) {
            timeBasedSessionImages = (ArrayList<AuditFrame>)EncryptedFileIo.readObject(timeBasedSessionImagesPath);
            timeBasedSessionImagesPath = null;
        }
    }

    final void setZoomRetryReason(ZoomRetryReason retryReason) {
        this.retryReason = retryReason;
    }

    private static String writeEncryptedFile(Context context, byte[] bytes, byte[] secretKey) {
        String path = null;
        if (bytes != null) {
            SecureRandom random = new SecureRandom();
            // The name is "zoom_" plus an encoding of 22 to 44 random seed bytes (nextInt(23)
            // gives 0 to 22), so separate results are unlikely to share a file.
            String cacheName = "zoom_" + RandomStringEncoder.encode(random.generateSeed(random.nextInt(23) + 22));
            File file = new File(context.getCacheDir(), cacheName);
            try {
                EncryptedFileIo.writeFile(file, secretKey, bytes);
                // path stays null if the write throws, and storeFacemap then records a null path.
                path = file.getPath();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                // Registered whether or not the write succeeded, so the file is removed at VM exit
                // if nothing deletes it earlier.
                file.deleteOnExit();
            }
        }
        return path;
    }

    /**
     * The expiry timer, cacheFacemap and findCachedFacemap all call this, and every one of them is
     * static synchronized, so clearing and replacing the slot cannot interleave.
     */
    private static synchronized void clearFacemapCache() {
        cachedFacemap = null;
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
    }

    final void setAuditTrail(Context context, ArrayList<AuditFrame> auditTrailImages) {
        // An empty list writes no file and leaves the path null, which getAuditTrail turns into an
        // empty result; a null list throws here.
        auditTrailPath = !auditTrailImages.isEmpty() ? writeObjectToFile(context, auditTrailImages) : null;
    }

    private static synchronized int cacheFacemap(byte[] facemap) {
        // Clearing first cancels any earlier timer, so a newer FaceMap is not wiped by an older
        // FaceMap's pending expiry.
        clearFacemapCache();
        //The cached FaceMap expires after 300 seconds
        expiryTimer = new Timer();
        // 300000 ms is 300 seconds, and a new Timer thread starts for each cached FaceMap.
        expiryTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                clearFacemapCache();
            }
        }, 300000);
        cachedFacemap = facemap;
        // The hash travels in the Parcel so a receiver can confirm the cached bytes are this
        // FaceMap before taking them.
        return Arrays.hashCode(facemap);
    }

    final void setTimeBasedSessionImages(Context context, ArrayList<AuditFrame> timeBasedSessionImages) {
        timeBasedSessionImagesPath = !timeBasedSessionImages.isEmpty() ? writeObjectToFile(context, timeBasedSessionImages) : null;
    }

    final void setAuditTrailHistory(Context context, ArrayList<ArrayList<AuditFrame>> auditTrailHistory) {
        auditTrailHistoryPath = !auditTrailHistory.isEmpty() ? writeObjectToFile(context, auditTrailHistory) : null;
    }

    private static synchronized byte[] findCachedFacemap(int hashcode) {
        byte[] facemap = null;
        // Hash equality is the only check. On a match the slot is emptied and its timer cancelled,
        // which hands the array to a single caller.
        if (cachedFacemap != null && Arrays.hashCode(cachedFacemap) == hashcode) {
            facemap = cachedFacemap;
            clearFacemapCache();
        }
        return facemap;
    }

    private static String writeObjectToFile(Context context, Object object) {
        SecureRandom random = new SecureRandom();
        String cacheName = "zoom_" + RandomStringEncoder.encode(random.generateSeed(random.nextInt(23) + 22));
        // Uses the same random naming as writeEncryptedFile and returns whatever path
        // EncryptedFileIo.writeObject gives back.
        return EncryptedFileIo.writeObject(context, cacheName, object);
    }
}
