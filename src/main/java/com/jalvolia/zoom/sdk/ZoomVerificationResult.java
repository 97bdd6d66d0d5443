package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains values related to a particular ZoOm Session.
 */
public final class ZoomVerificationResult implements Parcelable {
    public static final Parcelable.Creator<ZoomVerificationResult> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ZoomVerificationResult(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ZoomVerificationResult[size];
        }
    };
    /**
     * Never set by the constructor, so it stays 0 until the setter is called.
     */
    private int countOfZoomSessionsPerformed;
    private String sessionId;
    private ZoomVerificationStatus status;
    private ZoomFaceBiometricMetrics faceMetrics;

    ZoomVerificationResult(ZoomVerificationStatus status, ZoomFaceBiometricMetrics faceMetrics) {
        this.status = status;
        this.faceMetrics = faceMetrics;
    }

    private ZoomVerificationResult(Parcel parcel) {
        // Read order must match writeToParcel; status is parceled by name, and valueOf throws on
        // an unknown name.
        status = ZoomVerificationStatus.valueOf(parcel.readString());
        // The metrics' own parcel constructor runs here, consuming the cached FaceMap and
        // scheduling file deletion.
        faceMetrics = parcel.readParcelable(ZoomFaceBiometricMetrics.class.getClassLoader());
        countOfZoomSessionsPerformed = parcel.readInt();
        sessionId = parcel.readString();
    }

    /**
     * @return The total number of ZoOm Sessions performed.
     */
    public final Integer getCountOfZoomSessionsPerformed() {
        // Autoboxed from the int field, so this never returns null.
        return countOfZoomSessionsPerformed;
    }

    /**
     * @return A {@link ZoomFaceBiometricMetrics} object containing the biometric metrics of the ZoOm Session.
     */
    public final ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }

    /**
     * @return A string identifying this particular ZoOm Session.
     */
    public final String getSessionId() {
        return sessionId;
    }

    /**
     * @return A ZoomVerificationStatus value that represents the result of the {@link ZoomVerificationResult}.
     */
    public final ZoomVerificationStatus getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(status.name());
        // Nested parcelable; the metrics write their own fields after this call.
        parcel.writeParcelable(faceMetrics, 0);
        parcel.writeInt(countOfZoomSessionsPerformed);
        parcel.writeString(sessionId);
    }

    final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    final void setCountOfZoomSessionsPerformed(Integer countOfZoomSessionsPerformed) {
        // Unboxing throws NullPointerException if null is passed.
        this.countOfZoomSessionsPerformed = countOfZoomSessionsPerformed;
    }
}
