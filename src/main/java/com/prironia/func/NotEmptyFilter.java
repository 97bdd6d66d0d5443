/*
 * Yields true only for a non-null collection holding at least one element.
 */
package com.prironia.func;

import java.util.Collection;

import rx.c.g;

public class NotEmptyFilter<T> implements g<Collection<T>, Boolean> {

    @Override
    public Boolean call(Collection<T> collection) {
        return collection != null && !collection.isEmpty();
    }
}
