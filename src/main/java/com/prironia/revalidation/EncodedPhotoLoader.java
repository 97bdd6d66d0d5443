/*
 * Turns an image fetched from a URL into a Base64 JPEG string, emitted as the single item of an
 * Observable. Nothing runs until subscription; then the bitmap is fetched by a blocking get(),
 * compressed, recycled and encoded, and listed failures go to onError.
 */
package com.prironia.revalidation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.b.a.g_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class EncodedPhotoLoader {

    public Observable<String> loadEncodedPhoto(final Context context, final String url) {
        return Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        try {
                            // Load the image as a bitmap, limited to 1600x1600
                            final Bitmap bitmap = g_2.b(context)
                                    .a(url)
                                    .h()
                                    .b()
                                    .c(1600, 1600)
                                    .get();

                            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Quality is 90 of 100, and the output is always JPEG whatever the
                            // source format, so any transparency is dropped.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            // The bitmap is not touched after compression, so it is recycled at
                            // once; any use of it placed below this line would fail.
                            bitmap.recycle();

                            final byte[] byteArray = baos.toByteArray();
                            baos.close();

                            // Base64.DEFAULT wraps lines, so receivers must accept embedded
                            // newlines.
                            subscriber.onNext(Base64.encodeToString(byteArray, Base64.DEFAULT));
                            subscriber.onCompleted();
                        } catch (IOException | InterruptedException | ExecutionException e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.c());
    }
}
