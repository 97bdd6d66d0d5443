/*
 * Both factories wrap a subscriber so that values and completion are forwarded but errors never
 * reach it: the first drops errors, the second hands them to the given action instead.
 */
package com.prironia.rx;

import rx.c.b_2;
import rx.w;

public final class ErrorLessOperator {

   private ErrorLessOperator() {
   }

   public static <T> rx.o<T, T> create() {
      return subscriber -> new w<T>() {
         @Override
         public void onCompleted() {
            subscriber.onCompleted();
         }

         // The error is swallowed, so the downstream subscriber is neither errored nor completed.
         @Override
         public void onError(Throwable e) {
         }

         @Override
         public void onNext(T t) {
            subscriber.onNext(t);
         }
      };
   }

   public static <T> rx.o<T, T> create(b_2<Throwable> errorAction) {
      return subscriber -> new w<T>() {
         @Override
         public void onCompleted() {
            subscriber.onCompleted();
         }

         @Override
         public void onError(Throwable e) {
            errorAction.call(e);
         }

         @Override
         public void onNext(T t) {
            subscriber.onNext(t);
         }
      };
   }
}
