/*
 * Collects photo file paths for three photo types, persisting each in SharedPreferenceWrapper
 * under a per-type key, together with their encoded strings from EncodedPhotoLoader, until a
 * RevalidationRequest can be built. setImage stores the path in memory and in preferences, then
 * returns an Observable that records the encoded string and emits whether all three are encoded.
 * When all three are encoded, it computes the request size in megabytes and pushes it to
 * observableFileSize. initFilepaths restores saved paths once, in the order FRONT, BACK, FACE.
 * clear deletes the files, removes the keys, empties both maps, resets the initialized flag and
 * pushes a null size.
 */
package com.prironia.revalidation;

import a.a_2;

import android.content.Context;

import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.SupportLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RevalidationEncodingModel {

    /**
     * These keys are used directly by clear and imagesAvailable, and through
     * getSharedPreferenceFilePathKey by setImage and setSavedImageIfAvailable.
     */
    private static final String REVALIDATION_PATH_FRONT = "REVALIDATION_PATH_FRONT";
    private static final String REVALIDATION_PATH_BACK = "REVALIDATION_PATH_BACK";
    private static final String REVALIDATION_PATH_FACE = "REVALIDATION_PATH_FACE";

    private final Map<PhotoType, String> imageFilepaths = new HashMap<>(PhotoType.values().length);
    /**
     * Keyed by PhotoType, so it holds at most three entries; allImagesEncoded treats a size of
     * three as every type being present.
     */
    private final Map<PhotoType, String> encodedImages = new HashMap<>(PhotoType.values().length);
    /**
     * clear pushes null into it; observeFileSize filters that out, so a subscriber arriving after
     * clear sees nothing until the next size is computed.
     */
    private final BehaviorSubject<Double> observableFileSize = BehaviorSubject.a();

    private final Context context;
    /**
     * get() is called on these holders at each use rather than once in the constructor.
     */
    private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapper;
    private final a_2<EncodedPhotoLoader> encodedPhotoLoader;

    /**
     * Guards initFilepaths. It is set when initFilepaths is called, before the restore chain is
     * subscribed, and reset only by clear.
     */
    private boolean initialized;

    public enum PhotoType {
        FRONT(1), BACK(2), FACE(3);

        public final int REQUEST_CODE;

        /**
         * For example, 2 maps to BACK, and 0 or 4 throws IllegalArgumentException.
         */
        public static PhotoType fromRequestCode(int requestCode) {
            switch (requestCode) {
                case 1:
                    return FRONT;
                case 2:
                    return BACK;
                case 3:
                    return FACE;
                default:
                    throw new IllegalArgumentException("No valid requestcode given");
            }
        }

        PhotoType(int requestCode) {
            REQUEST_CODE = requestCode;
        }

        public String getSharedPreferenceFilePathKey() {
            switch (this) {
                case FRONT:
                    return REVALIDATION_PATH_FRONT;
                case BACK:
                    return REVALIDATION_PATH_BACK;
                case FACE:
                    return REVALIDATION_PATH_FACE;
                default:
                    throw new IllegalArgumentException("No valid PhotoType given");
            }
        }
    }

    public RevalidationEncodingModel(Context context, a_2<SharedPreferenceWrapper> sharedPreferenceWrapper,
                                     a_2<EncodedPhotoLoader> encodedPhotoLoader) {
        this.context = context;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.encodedPhotoLoader = encodedPhotoLoader;
    }

    public void clear() {
        final SharedPreferenceWrapper sharedPreferenceWrapper = this.sharedPreferenceWrapper.get();
        // Every "content:" occurrence is removed before the path is used as a file. The result of
        // delete is ignored, so a missing file does not stop the keys below from being cleared.
        new File(sharedPreferenceWrapper.getString(REVALIDATION_PATH_FRONT, "").replace("content:", "")).delete();
        new File(sharedPreferenceWrapper.getString(REVALIDATION_PATH_BACK, "").replace("content:", "")).delete();
        new File(sharedPreferenceWrapper.getString(REVALIDATION_PATH_FACE, "").replace("content:", "")).delete();

        sharedPreferenceWrapper.clear(REVALIDATION_PATH_FRONT);
        sharedPreferenceWrapper.clear(REVALIDATION_PATH_BACK);
        sharedPreferenceWrapper.clear(REVALIDATION_PATH_FACE);

        encodedImages.clear();
        imageFilepaths.clear();
        // Without this, the subject would keep replaying the size of the discarded images.
        observableFileSize.onNext(null);
        initialized = false;
    }

    /**
     * Throws unless all three encoded strings are present; calculateFilesize calls it only after
     * allImagesEncoded has returned true.
     */
    public RevalidationRequest buildRequest() {
        if (allImagesEncoded()) {
            return new RevalidationRequest(encodedImages.get(PhotoType.FRONT),
                    encodedImages.get(PhotoType.BACK), encodedImages.get(PhotoType.FACE));
        }
        throw new IllegalStateException("Not all encoded images are available.");
    }

    /**
     * Checks only the in-memory map, so a new instance answers false until setImage or
     * initFilepaths fills it.
     */
    public boolean hasImage(PhotoType photoType) {
        return imageFilepaths.get(photoType) != null;
    }

    public String getImagePath(PhotoType photoType) {
        return imageFilepaths.get(photoType);
    }

    /**
     * Unlike hasImage, this checks the persisted keys, so it can be true before any image has been
     * encoded in this instance.
     */
    public boolean imagesAvailable() {
        final SharedPreferenceWrapper sharedPreferenceWrapper = this.sharedPreferenceWrapper.get();
        return sharedPreferenceWrapper.contains(REVALIDATION_PATH_FRONT) && sharedPreferenceWrapper.contains(REVALIDATION_PATH_BACK) &&
                sharedPreferenceWrapper.contains(REVALIDATION_PATH_FACE);
    }

    /**
     * The path is written to memory and preferences immediately, but encoding runs only when the
     * result is subscribed. If loading fails, the path stays stored with no encoded entry. For
     * example, with FRONT and BACK already encoded, setting FACE makes the size three, so true is
     * emitted and the size is computed.
     */
    public Observable<Boolean> setImage(final PhotoType photoType, final String filePath) {
        imageFilepaths.put(photoType, filePath);
        final SharedPreferenceWrapper sharedPreferenceWrapper = this.sharedPreferenceWrapper.get();
        sharedPreferenceWrapper.setString(photoType.getSharedPreferenceFilePathKey(), filePath);
        return encodedPhotoLoader.get().loadEncodedPhoto(context, filePath)
                .doOnNext(realString -> {
                    SupportLog.log(SupportLog.Scope.REVALIDATION, "Revalidation image " + photoType.name() + " encoded successfully");
                    encodedImages.put(photoType, realString);
                })
                .map(value -> allImagesEncoded())
                .doOnNext(value -> { if (value) {
                    // Runs on every true emission, including re-setting a photo once all three are
                    // present, so the published size follows the replacement.
                    calculateFilesize(); SupportLog.log(SupportLog.Scope.REVALIDATION, "All images are available and encoded");
                } });
    }

    public Observable<Double> observeFileSize() {
        return observableFileSize.filter(fileSize -> fileSize != null);
    }

    /**
     * Each flatMap ignores the incoming Boolean, so the chain emits the FACE step's result: false
     * if FACE was never saved, even if FRONT and BACK were restored. Later calls only report the
     * current encoded state without reloading.
     */
    public Observable<Boolean> initFilepaths() {
        if (!initialized) {
            initialized = true;
            return Observable.just(null)
                    .flatMap((Object o) -> setSavedImageIfAvailable(PhotoType.FRONT))
                    .flatMap((Boolean b) -> setSavedImageIfAvailable(PhotoType.BACK))
                    .flatMap((Boolean b) -> setSavedImageIfAvailable(PhotoType.FACE));
        } else {
            return Observable.just(allImagesEncoded());
        }
    }

    private boolean allImagesEncoded() {
        return encodedImages.size() == PhotoType.values().length;
    }

    private Observable<Boolean> setSavedImageIfAvailable(PhotoType photoType) {
        final SharedPreferenceWrapper sharedPreferenceWrapper = this.sharedPreferenceWrapper.get();
        if (sharedPreferenceWrapper.contains(photoType.getSharedPreferenceFilePathKey())) {
            // Goes through setImage, which writes the same path back to preferences and then
            // encodes it.
            return setImage(photoType, sharedPreferenceWrapper.getString(photoType.getSharedPreferenceFilePathKey(), ""));
        } else {
            return Observable.just(false);
        }
    }

    private void calculateFilesize() {
        // Takes contentLength() of a freshly built RevalidationRequest, which throws if any
        // encoding is missing.
        long sizeInBytesFromBase64PlaceHolder = buildRequest().contentLength();
        double sizeInMb = bytesToMegaBytes(sizeInBytesFromBase64PlaceHolder);
        observableFileSize.onNext(sizeInMb);
    }

    private double bytesToMegaBytes(long sizeInBytes) {
        // Uses 1,048,576 bytes per megabyte; for example, 3,145,728 bytes gives 3072.0 and then
        // 3.0.
        return ((sizeInBytes / 1024.0) / 1024.0);
    }
}
