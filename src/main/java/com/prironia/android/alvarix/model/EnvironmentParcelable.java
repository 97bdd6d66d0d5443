/*
 * Describes a server environment and carries it between Android components as a Parcelable: name,
 * flavor, region, user and location prefixes, SSL endpoint, OAuth token pair and debug flag.
 * validate reports whether the location prefix and an ssl endpoint with an explicit port are
 * present. Configuration.init reads the prefixes, endpoint, tokens and debug flag from it.
 * writeToParcel and the private Parcel constructor must list fields in the same order. The public
 * constructor leaves the user prefix and region type null.
 */
package com.prironia.android.alvarix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.android.alvarix.CowLog;
import com.prironia.android.alvarix.flavor.Flavor;

import java.net.URI;
import java.net.URISyntaxException;

public class EnvironmentParcelable implements Parcelable {
    private static String TAG = EnvironmentParcelable.class.getName() ;

    private String environmentName;
    private String environmentUserPrefix;
    private String oauthToken;
    private String oauthTokenSecret;
    private String sslEndpointUri;
    private String environmentLocationPrefix;
    private Flavor  flavor;
    private RegionType regionType;
    private boolean debug;

    public EnvironmentParcelable(String environmentName, Flavor flavor, String environmentLocationPrefix, String sslEndpointUri, String oauthToken, String oauthTokenSecret,
                                boolean debug) {
        this.environmentName = environmentName;
        this.flavor = flavor ;
        this.environmentLocationPrefix = environmentLocationPrefix;
        this.sslEndpointUri = sslEndpointUri;
        this.oauthToken = oauthToken;
        this.oauthTokenSecret = oauthTokenSecret;
        this.debug = debug;
    }

    public boolean validate() {
        boolean result = false;
        if (environmentLocationPrefix == null || environmentLocationPrefix.equals("")) {
            CowLog.w(TAG, "Location id is missing.");
        } else if (sslEndpointUri == null || sslEndpointUri.equals("")) {
            CowLog.w(TAG, "sslEndpointUri is missing.");
        } else {
            try {
                URI serverUri = new URI(sslEndpointUri);
                if (serverUri.getPort() == -1) {
                    CowLog.w(TAG, "Connection port is missing.");
                } else if (serverUri.getScheme() == null || !serverUri.getScheme().equals("ssl")) {
                    CowLog.w(TAG, "Wrong protocol (no ssl).");
                } else {
                    result = true;
                }
            } catch (URISyntaxException e) {
                // A malformed URI is logged as an error and leaves the result false instead of
                // throwing.
                CowLog.e(TAG, "Unable to parse endpoint URI: " + sslEndpointUri, e);
            }
        }
        return result;
    }

    private EnvironmentParcelable(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; the enums travel as
        // Serializable objects and the debug flag as a single byte, where any non-zero value means
        // true.
        environmentName = in.readString();
        flavor = (Flavor) in.readSerializable();
        regionType = (RegionType) in.readSerializable();
        environmentUserPrefix = in.readString();
        environmentLocationPrefix = in.readString();
        sslEndpointUri = in.readString();
        oauthToken = in.readString();
        oauthTokenSecret = in.readString();
        debug = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(environmentName);
        parcel.writeSerializable(flavor);
        parcel.writeSerializable(regionType);
        parcel.writeString(environmentUserPrefix);
        parcel.writeString(environmentLocationPrefix);
        parcel.writeString(sslEndpointUri);
        parcel.writeString(oauthToken);
        parcel.writeString(oauthTokenSecret);
        // The boolean goes out as byte 1 or 0 to match the readByte in the Parcel constructor.
        parcel.writeByte((byte) (debug ? 1 : 0));
    }

    /**
     * Android finds this static CREATOR field by name to unmarshal instances, and it is the only
     * path into the private Parcel constructor.
     */
    public static final Parcelable.Creator<EnvironmentParcelable> CREATOR = new Parcelable.Creator<EnvironmentParcelable>() {
        @Override
        public EnvironmentParcelable createFromParcel(Parcel in) {
            return new EnvironmentParcelable(in);
        }

        @Override
        public EnvironmentParcelable[] newArray(int size) {
            return new EnvironmentParcelable[size];
        }
    };

    public String getEnvironmentName() {
        return environmentName;
    }

    public String getEnvironmentUserPrefix() {
        return environmentUserPrefix;
    }

    public String getOAuthToken() {
        return oauthToken;
    }

    public String getOauthTokenSecret() {
        return oauthTokenSecret;
    }

    public String getSslEndpointUri() {
        return sslEndpointUri;
    }

    public String getEnvironmentLocationPrefix() {
        return environmentLocationPrefix;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        return "EnvironmentParcelable{" +
                "environmentName='" + environmentName + '\'' +
                ", environmentUserPrefix='" + environmentUserPrefix + '\'' +
                ", oauthToken='" + oauthToken + '\'' +
                ", oauthTokenSecret='" + oauthTokenSecret + '\'' +
                ", sslEndpointUri='" + sslEndpointUri + '\'' +
                ", environmentLocationPrefix='" + environmentLocationPrefix + '\'' +
                ", flavor=" + flavor +
                ", regionType=" + regionType +
                ", debug=" + debug +
                '}';
    }
}
