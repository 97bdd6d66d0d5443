/*
 * Every get() call builds a new EncodedPhotoLoader, served through the single enum instance that
 * create() returns.
 */
package com.prironia.revalidation;

import a.a.b_2;

public enum EncodedPhotoLoader_Factory implements b_2<EncodedPhotoLoader> {
    INSTANCE;

    @Override
    public EncodedPhotoLoader get() {
        return new EncodedPhotoLoader();
    }

    public static b_2<EncodedPhotoLoader> create() {
        return INSTANCE;
    }
}
