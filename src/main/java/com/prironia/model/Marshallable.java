/*
 * Empty abstract base for model classes that must implement Parcelable.
 */
package com.prironia.model;

import android.os.Parcelable;

public abstract class Marshallable implements Parcelable {
}
