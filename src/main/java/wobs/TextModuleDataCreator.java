/*
 * Reconstructs TextModuleData from a Parcel, looping while the read position is below j and
 * switching on what l derives from each value k returned by t.
 */
package wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TextModuleData;

public final class TextModuleDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string3 = null;
        int j = SafeParcelReader.D(parcel);
        String string4 = null;
        while (parcel.dataPosition() < j) {
            int k = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.l(k)) {
                case 2:
                    string3 = SafeParcelReader.f(parcel, k);
                    break;
                case 3:
                    string4 = SafeParcelReader.f(parcel, k);
                    break;
                default:
                    SafeParcelReader.C(parcel, k);
                    break;
            }
        }
        SafeParcelReader.k(parcel, j);
        // The value from case 2 is passed first and the one from case 3 second; either stays null
        // if its case never occurs, for example when the parcel holds only case 3.
        return new TextModuleData(string3, string4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextModuleData[i];
    }
}
