/*
 * Rebuilds a SafeParcelable from raw bytes using its Creator. Bytes come either directly from the
 * caller or from a byte-array extra on an Intent; an absent extra yields null instead of an
 * object.
 */
package parcel.codec;

import L2.f_2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class ParcelableBytesReader {
   @NonNull
   public static <T extends SafeParcelable> T parseParcelable(@NonNull byte[] byteArray, @NonNull Parcelable.Creator<T> creator) {
      f_2.l(creator);
      Parcel obtain = Parcel.obtain();
      obtain.unmarshall(byteArray, 0, byteArray.length);
      // unmarshall leaves the read position at the end of the data, so it is rewound before the
      // creator reads.
      obtain.setDataPosition(0);
      T t = creator.createFromParcel(obtain);
      // The Parcel comes from the shared pool and is returned to it once the object has been
      // built.
      obtain.recycle();
      return t;
   }

   public static <T extends SafeParcelable> T readParcelableExtra(@NonNull Intent intent, @NonNull String name, @NonNull Parcelable.Creator<T> creator) {
      byte[] byteArrayExtra = intent.getByteArrayExtra(name);
      if (byteArrayExtra == null) {
         // A missing extra returns null without touching the creator.
         return null;
      }
      return parseParcelable(byteArrayExtra, creator);
   }
}
