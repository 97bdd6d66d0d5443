/*
 * Reads a TimeInterval back from a Parcel: while the parcel position stays below j, each k from t
 * is dispatched on l(k), with cases 2 and 3 filled by y as longs.
 */
package wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TimeInterval;

public final class TimeIntervalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long l = 0L;
        int j = SafeParcelReader.D(parcel);
        long l2 = 0L;
        while (parcel.dataPosition() < j) {
            int k = SafeParcelReader.t(parcel);
            switch (SafeParcelReader.l(k)) {
                case 2:
                    l = SafeParcelReader.y(parcel, k);
                    break;
                case 3:
                    l2 = SafeParcelReader.y(parcel, k);
                    break;
                default:
                    SafeParcelReader.C(parcel, k);
                    break;
            }
        }
        SafeParcelReader.k(parcel, j);
        // Case 2 supplies the first long and case 3 the second; a missing case leaves its value at
        // 0L, and a repeated case keeps the last value read.
        return new TimeInterval(l, l2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimeInterval[i];
    }
}
