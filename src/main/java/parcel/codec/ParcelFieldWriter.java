/*
 * Serializes values into a Parcel as tagged records, each starting with an int header whose low 16
 * bits hold the field id. Fixed-size values put their byte size in the high 16 bits of that
 * header. Variable-size values set the high bits to 0xffff and follow the header with a separate
 * length int, which is filled in once the payload has been written. Callers wrap an object's
 * fields between beginHeader and finishHeader, passing along the position beginHeader returned.
 * Nullable writers either skip a null value or, when the flag is set, emit a zero-size header for
 * it.
 */
package parcel.codec;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class ParcelFieldWriter {
   // Writes a field header with a length placeholder; returns the position where the payload starts.
   private static int beginVariableLengthField(Parcel parcel, int i) {
      // For field id 3 this writes the header 0xffff0003 followed by a zero placeholder; the
      // returned position is the first payload byte, just past that placeholder.
      parcel.writeInt(i | 0xffff0000);
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   // Fills in the length placeholder written right before the given payload start.
   private static void finishVariableLengthField(Parcel parcel, int i) {
      // The payload length is the distance from the saved start to the current end. For a payload
      // from 16 to 40 it writes 24 into the placeholder at 12, then moves back to 40 so later
      // writes append.
      int i2 = parcel.dataPosition();
      parcel.setDataPosition(i - 4);
      parcel.writeInt(i2 - i);
      parcel.setDataPosition(i2);
   }

   // Packs the field id into the low 16 bits and the payload size into the high 16 bits.
   private static void writeFieldHeader(Parcel parcel, int i, int i2) {
      // For field id 2 with size 4 the header is 0x00040002; every caller passes a size of 0, 4 or
      // 8.
      parcel.writeInt(i | (i2 << 16));
   }

   public static int beginHeader(@NonNull Parcel parcel) {
      // The returned position must be handed to finishHeader after all of the object's fields are
      // written, so that the object's total length gets patched in.
      return beginVariableLengthField(parcel, 20293);
   }

   public static void finishHeader(@NonNull Parcel parcel, int i) {
      finishVariableLengthField(parcel, i);
   }

   public static void writeBoolean(@NonNull Parcel parcel, int i, boolean z) {
      writeFieldHeader(parcel, i, 4);
      parcel.writeInt(z ? 1 : 0);
   }

   public static void writeBooleanNullable(@NonNull Parcel parcel, int i, @NonNull Boolean boolean1, boolean z) {
      // A null value writes nothing unless the flag is set, in which case it writes a header of
      // size 0 and no payload.
      if (boolean1 == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         writeFieldHeader(parcel, i, 4);
         parcel.writeInt(boolean1.booleanValue() ? 1 : 0);
      }
   }

   public static void writeBundle(@NonNull Parcel parcel, int i, @NonNull Bundle bundle, boolean z) {
      if (bundle == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeBundle(bundle);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeByte(@NonNull Parcel parcel, int i, byte b) {
      writeFieldHeader(parcel, i, 4);
      // Bytes, like shorts below, are widened to a full 4-byte int, so the header size is 4, not
      // 1.
      parcel.writeInt(b);
   }

   public static void writeByteArray(@NonNull Parcel parcel, int i, @NonNull byte[] bArr, boolean z) {
      if (bArr == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeByteArray(bArr);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeDouble(@NonNull Parcel parcel, int i, double d) {
      writeFieldHeader(parcel, i, 8);
      parcel.writeDouble(d);
   }

   public static void writeDoubleNullable(@NonNull Parcel parcel, int i, @NonNull Double double1, boolean z) {
      if (double1 == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         writeFieldHeader(parcel, i, 8);
         parcel.writeDouble(double1.doubleValue());
      }
   }

   public static void writeFloat(@NonNull Parcel parcel, int i, float f) {
      writeFieldHeader(parcel, i, 4);
      parcel.writeFloat(f);
   }

   public static void writeFloatNullable(@NonNull Parcel parcel, int i, @NonNull Float float1, boolean z) {
      if (float1 == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         writeFieldHeader(parcel, i, 4);
         parcel.writeFloat(float1.floatValue());
      }
   }

   public static void writeBinder(@NonNull Parcel parcel, int i, @NonNull IBinder iBinder, boolean z) {
      if (iBinder == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeStrongBinder(iBinder);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeInt(@NonNull Parcel parcel, int i, int i2) {
      writeFieldHeader(parcel, i, 4);
      parcel.writeInt(i2);
   }

   public static void writeIntArray(@NonNull Parcel parcel, int i, @NonNull int[] iArr, boolean z) {
      if (iArr == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeIntArray(iArr);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeIntList(@NonNull Parcel parcel, int i, @NonNull List<Integer> list, boolean z) {
      if (list == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         // The list is written as a count followed by one int per element, all inside a single
         // length-prefixed field.
         int a = beginVariableLengthField(parcel, i);
         int size = list.size();
         parcel.writeInt(size);

         for (int idx = 0; idx < size; ++idx) {
            parcel.writeInt(list.get(idx));
         }

         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeIntegerNullable(@NonNull Parcel parcel, int i, @NonNull Integer integer, boolean z) {
      if (integer == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         writeFieldHeader(parcel, i, 4);
         parcel.writeInt(integer);
      }
   }

   public static void writeList(@NonNull Parcel parcel, int i, @NonNull List list, boolean z) {
      if (list == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeList(list);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeLong(@NonNull Parcel parcel, int i, long i2) {
      writeFieldHeader(parcel, i, 8);
      parcel.writeLong(i2);
   }

   public static void writeLongNullable(@NonNull Parcel parcel, int i, @NonNull Long long1, boolean z) {
      if (long1 == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         writeFieldHeader(parcel, i, 8);
         parcel.writeLong(long1);
      }
   }

   public static void writeParcelable(@NonNull Parcel parcel, int i, @NonNull Parcelable parcelable, int i2, boolean z) {
      if (parcelable == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         // The payload is whatever the Parcelable writes, using the caller's flags; its length is
         // measured afterwards rather than declared in advance.
         parcelable.writeToParcel(parcel, i2);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeShort(@NonNull Parcel parcel, int i, short s) {
      // Shorts are widened to a 4-byte int.
      writeFieldHeader(parcel, i, 4);
      parcel.writeInt(s);
   }

   public static void writeString(@NonNull Parcel parcel, int i, @NonNull String str, boolean z) {
      if (str == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeString(str);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeStringArray(@NonNull Parcel parcel, int i, @NonNull String[] strings, boolean z) {
      if (strings == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeStringArray(strings);
         finishVariableLengthField(parcel, a);
      }
   }

   public static void writeStringList(@NonNull Parcel parcel, int i, @NonNull List<String> list, boolean z) {
      if (list == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         parcel.writeStringList(list);
         finishVariableLengthField(parcel, a);
      }
   }

   public static <T extends Parcelable> void writeParcelableArray(@NonNull Parcel parcel, int i, @NonNull T[] ts, int i2, boolean z) {
      if (ts == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         int length = ts.length;
         // The element count comes first, followed by one entry per element.
         parcel.writeInt(length);
         for (int i1 = 0; i1 < length; ++i1) {
            Parcelable t = ts[i1];
            if (t == null) {
               // A null element is written as a single 0 int with no payload.
               parcel.writeInt(0);
            } else {
               int i3 = parcel.dataPosition();
               // The 1 is only a placeholder: once the element is written, it is overwritten with
               // the element's byte length. For example, an element writing 12 bytes leaves 12
               // here.
               parcel.writeInt(1);
               int i4 = parcel.dataPosition();
               t.writeToParcel(parcel, i2);
               int i5 = parcel.dataPosition();
               parcel.setDataPosition(i3);
               parcel.writeInt(i5 - i4);
               // Writing resumes after the element's payload.
               parcel.setDataPosition(i5);
            }
         }

         finishVariableLengthField(parcel, a);
      }
   }

   public static <T extends Parcelable> void writeParcelableList(@NonNull Parcel parcel, int i, @NonNull List<T> list, boolean z) {
      if (list == null) {
         if (z) {
            writeFieldHeader(parcel, i, 0);
         }
      } else {
         int a = beginVariableLengthField(parcel, i);
         int size = list.size();
         parcel.writeInt(size);
         for (int i1 = 0; i1 < size; ++i1) {
            Parcelable t = list.get(i1);
            if (t == null) {
               parcel.writeInt(0);
            } else {
               int i3 = parcel.dataPosition();
               parcel.writeInt(1);
               int i4 = parcel.dataPosition();
               // Unlike the array variant, list elements are always written with flags 0.
               t.writeToParcel(parcel, 0);
               int i5 = parcel.dataPosition();
               parcel.setDataPosition(i3);
               parcel.writeInt(i5 - i4);
               parcel.setDataPosition(i5);
            }
         }

         finishVariableLengthField(parcel, a);
      }
   }
}
