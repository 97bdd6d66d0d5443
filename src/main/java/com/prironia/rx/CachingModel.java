/*
 * Caches a value of type T: getData returns the cache once it is non-null, otherwise the wrapped
 * call with a lambda that stores what it receives; clear empties it.
 */
package com.prironia.rx;

import rx.c_2;

abstract class CachingModel<T> {

   private c_2<T> call;

   private T cache = null;

   public CachingModel(c_2<T> call) {
      this.call = call;
   }

   public void clear(){
      cache = null;
   }

   public c_2<T> getData() {
      if (cache != null) {
         return c_2.a(cache);
      } else {
         return call.b(data -> cache = data);
      }
   }
}
