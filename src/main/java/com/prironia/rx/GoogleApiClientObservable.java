/*
 * For each subscription it builds its own client for the context, emits that client from the
 * onConnected callback, and turns a reported connection failure into a
 * GoogleApiConnectionException error. A cleanup action registered on the subscriber checks the
 * client's state before releasing it. Nothing here ever signals completion, and a connection
 * suspension emits nothing.
 */
package com.prironia.rx;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.q;
import com.google.android.gms.location.i;

import java.beans.ConstructorProperties;

import rx.c_2;
import rx.i.g;
import rx.n;
import rx.w;

public class GoogleApiClientObservable implements n<com.google.android.gms.common.api.n> {

   private final Context context;

   private GoogleApiClientObservable(Context context) {
      this.context = context;
   }

   public static c_2<com.google.android.gms.common.api.n> create(Context context) {
      return c_2.a(new GoogleApiClientObservable(context));
   }

   /**
    * The client built by the most recent subscription. Each subscription connects, emits and
    * disconnects its own client, held locally.
    */
   com.google.android.gms.common.api.n googleApiClient;

   @Override
   public void call(w<? super com.google.android.gms.common.api.n> subscriber) {

      // A one-element array lets the onConnected callback, created before the client exists, read
      // the client once it is assigned below.
      final com.google.android.gms.common.api.n[] client = new com.google.android.gms.common.api.n[1];
      client[0] = new o(context).a(connectionResult -> subscriber.onError(new GoogleApiConnectionException(connectionResult)))
            .a(new q() {
               @Override
               public void onConnected(Bundle connectionHint) {
                  // Each onConnected callback emits the same client object again.
                  subscriber.onNext(client[0]);
               }

               @Override
               public void onConnectionSuspended(int cause) {
               }
            })
            .a(i.a)
            .b();

      googleApiClient = client[0];
      client[0].b();

      subscriber.add(g.a(() -> {
         if (client[0].d() || client[0].e())
            client[0].c();
      }));
   }

   /**
    * Extends Throwable directly rather than Exception and carries the failed ConnectionResult so
    * error handlers can inspect it.
    */
   public static class GoogleApiConnectionException extends Throwable {

      public final ConnectionResult connectionResult;

      @ConstructorProperties({"connectionResult"})
      public GoogleApiConnectionException(ConnectionResult connectionResult) {
         this.connectionResult = connectionResult;
      }
   }
}
