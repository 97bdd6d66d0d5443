/*
 * Wraps a request so that each failure up to maxRetries emits fallbackValue and returns a delay
 * that grows with every failure. A successful value is emitted and followed by completion, and a
 * failure past the limit goes to the subscriber as an error.
 */
package com.prironia.rx;

import java.util.concurrent.TimeUnit;

import rx.c_2;
import rx.n;
import rx.w;

public class RetryObservable {

   public static <T> c_2<T> create(c_2<T> requestObservable, int maxRetries, T fallbackValue) {
      return c_2.a(new n<T>() {

         // delay and counter belong to the single instance built per create call, so all calls
         // share them and they are never reset.
         float delay = 1f;

         int counter = 0;

         @Override
         public void call(final w subscriber) {
            // On each failure, emit the fallback value and retry after a growing delay (capped at 30 s)
            subscriber.add(requestObservable.f(errors -> errors.b(e -> {
               if (counter++ < maxRetries) {
                  subscriber.onNext(fallbackValue);
                  // Multiplied before use and truncated by the long cast, giving waits of 1, 2, 3,
                  // 5, 7 seconds and reaching the 30-second cap on the ninth failure.
                  delay = Math.min(delay * 1.5f, 30f);
                  return c_2.b((long) delay, TimeUnit.SECONDS);
               } else {
                  subscriber.onError(e);
                  // This empty source never emits, so nothing is retried after the error.
                  return c_2.a(new n<Long>() {
                     @Override
                     public void call(w s) {
                     }
                  });
               }
            })).c(value -> {
               subscriber.onNext(value);
               subscriber.onCompleted();
            }));

         }
      });
   }
}
