package com.ixtatia.miniguava;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import rx.functions.Func1;

/**
 * This is simple collections3 related code.
 */
public class Collections3 {
  /**
   * Filters a collection by predicate.
   * @param list input list
   * @param predicate predicate to filter, returns true if element should be included
   * @param <T> list type
   * @return filtered list
   */
  public static <T> List<T> filter(Collection<T> list, Func1<T, Boolean> predicate) {
    // Always a fresh ArrayList, so the caller may modify it; an empty input gives an empty list.
    // Order follows the input's iteration order.
    List<T> result = new ArrayList<>();
    for (T item : list) {
      // The predicate returns a boxed Boolean, so a null result throws NullPointerException on
      // unboxing.
      if (predicate.call(item)) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Finds first matching item by predicate in collection.
   * @param collection input collection
   * @param predicate predicate to find item
   * @param <T> collection type
   * @return found elements, otherwise throws {@link NoSuchElementException}
   * @throws NoSuchElementException if no element found
   */
  public static <T> T find(Collection<T> collection, Func1<T, Boolean> predicate) {
    T result = tryFind(collection, predicate);
    // A null element that matches is indistinguishable from no match, so it also throws
    // NoSuchElementException.
    if (result == null) {
      throw new NoSuchElementException();
    }
    return result;
  }

  /**
   * Tries to find first element matching by predicate.
   * @param collection input collection
   * @param predicate predicate to find item
   * @param <T> collection type
   * @return element found or null
   */
  public static <T> T tryFind(Collection<T> collection, Func1<T, Boolean> predicate) {
    for (T item: collection) {
      if (predicate.call(item)) {
        // Stops at the first match, so the predicate is not called for later elements.
        return item;
      }
    }
    return null;
  }

  /**
   * Transforms collection into new collection of different type by transformer function.
   * @param collection source collection
   * @param transformer transformer function on single collection element
   * @param <T> source collection type
   * @param <R> result collection type
   * @return transformed list (always ArrayList)
   */
  public static <T, R> List<R> transform(Collection<T> collection, Func1<T, R> transformer) {
    // Pre-sized to the input size so adding every element never triggers a resize.
    List<R> result = new ArrayList<>(collection.size());
    for (T item: collection) {
      result.add(transformer.call(item));
    }
    return result;
  }
}
