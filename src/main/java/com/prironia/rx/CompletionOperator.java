/*
 * Builds an operator that forwards values, errors and completion, but after passing on a value it
 * completes the downstream subscriber at once and unsubscribes itself, so one value at most gets
 * through.
 */
package com.prironia.rx;

import rx.w;

public final class CompletionOperator {

   private CompletionOperator() {
   }

   public static <T> rx.o<T, T> create() {
      return subscriber -> new w<T>() {
         @Override
         public void onCompleted() {
            subscriber.onCompleted();
         }

         @Override
         public void onError(Throwable e) {
            subscriber.onError(e);
         }

         @Override
         public void onNext(T t) {
            subscriber.onNext(t);
            subscriber.onCompleted();
            unsubscribe();
         }
      };
   }
}
