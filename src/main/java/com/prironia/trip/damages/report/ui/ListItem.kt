/*
 * Defines the rows of the damage selection list as a sealed hierarchy with hand-written Parcelable
 * support. The rows are plain or resource-based titles, a standalone button, and keyed buttons:
 * Part holds Location and Type lists, and Type holds Strength lists. Nested children are written
 * with the child's own writeToParcel, with no class marker. They are read back only through that
 * child's CREATOR, so each reader must consume fields in exactly the order its writer emits them.
 * Nullable lists are stored as a flag int, then a count and the items.
 */
package com.prironia.trip.damages.report.ui

import android.os.Parcel
import android.os.Parcelable

sealed class ListItem : Parcelable {

    data class Title(val text: String?) : ListItem() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Title> {
            override fun createFromParcel(source: Parcel): Title {
                // readString may return null, which matches the nullable text.
                return Title(source.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<Title>(size)
        }
    }

    data class TitleLocal(val titleRes: Int) : ListItem() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(titleRes)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TitleLocal> {
            override fun createFromParcel(source: Parcel): TitleLocal {
                return TitleLocal(source.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<TitleLocal>(size)
        }
    }

    object SomethingElseButton : ListItem() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<SomethingElseButton> = object : Parcelable.Creator<SomethingElseButton> {
            override fun createFromParcel(parcel: Parcel): SomethingElseButton {
                // Consumes the placeholder int written by writeToParcel.
                parcel.readInt()
                return SomethingElseButton
            }

            override fun newArray(size: Int): Array<SomethingElseButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class ItemButton : ListItem() {

        /**
         * Non-null on every subtype, so each reader asserts it with !! after reading.
         */
        abstract val key: String
        abstract val text: String?

        data class Part(
            override val key: String,
            override val text: String?,
            val locations: List<Location>?,
            val types: List<Type>
        ) : ItemButton() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(text)

                // Flag 0 means null and flag 1 means a count follows. An empty list is therefore
                // written as 1, 0 and reads back as an empty list, not null.
                if (locations == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(locations.size)
                    // Locations are written inline without a class marker, which is why
                    // createFromParcel must rebuild them with Location.CREATOR.
                    locations.forEach { it.writeToParcel(dest, flags) }
                }

                dest.writeInt(types.size)
                types.forEach { it.writeToParcel(dest, flags) }
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Part> {
                override fun createFromParcel(source: Parcel): Part {
                    val key = source.readString()!!
                    val text = source.readString()
                    // For example, locations null and two types are written as 0, 2, then two Type
                    // records; reading sees flag 0 and skips straight to the types count.
                    val locations =
                        if (source.readInt() == 0)
                            null
                        else
                            List(source.readInt()) { Location.CREATOR.createFromParcel(source) }
                    // Types always have a count, so a zero count gives an empty list.
                    val types = List(source.readInt()) { Type.CREATOR.createFromParcel(source) }
                    return Part(key, text, locations, types)
                }

                override fun newArray(size: Int) = arrayOfNulls<Part>(size)
            }
        }

        data class Location(
            override val key: String,
            override val text: String?
        ) : ItemButton() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(text)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Location> {
                override fun createFromParcel(source: Parcel): Location {
                    // Kotlin evaluates arguments left to right, so the key is read before the
                    // text, matching the write order.
                    return Location(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int) = arrayOfNulls<Location>(size)
            }
        }

        data class Type(
            override val key: String,
            override val text: String?,
            val strengths: List<Strength>?,
            val minPhotos: Int,
            val maxPhotos: Int
        ) : ItemButton() {
            /**
             * True only when at least one photo is required, so minPhotos 0 gives false and
             * minPhotos 2 gives true.
             */
            val hasMinPhotos get() = minPhotos > 0
            // 2 when any photos are allowed, 0 otherwise
            val photoMode get() = if (maxPhotos > 0) 2 else 0


            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(text)
                // Uses the same flag, count and items encoding as Part's locations.
                if (strengths == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(strengths.size)
                    strengths.forEach { it.writeToParcel(dest, flags) }
                }
                // The photo limits come after the strengths block, and createFromParcel reads them
                // in the same order.
                dest.writeInt(minPhotos)
                dest.writeInt(maxPhotos)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Type> {
                override fun createFromParcel(source: Parcel): Type {
                    val key = source.readString()!!
                    val text = source.readString()
                    val strengths =
                        if (source.readInt() == 0)
                            null
                        else
                            List(source.readInt()) { Strength.CREATOR.createFromParcel(source) }
                    // These ints are reached only after the whole strengths block has been
                    // consumed; a count mismatch there would shift both values.
                    val minPhotos = source.readInt()
                    val maxPhotos = source.readInt()
                    return Type(key, text, strengths, minPhotos, maxPhotos)
                }

                override fun newArray(size: Int) = arrayOfNulls<Type>(size)
            }
        }

        data class Strength(
            override val key: String,
            override val text: String?
        ) : ItemButton() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(key)
                dest.writeString(text)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Strength> {
                override fun createFromParcel(source: Parcel): Strength {
                    // Arguments are evaluated left to right, so the key is read before the text.
                    return Strength(source.readString()!!, source.readString())
                }

                override fun newArray(size: Int) = arrayOfNulls<Strength>(size)
            }
        }
    }
}
