/*
 * Uploads a RevalidationRequest to the backend as an Observable and republishes its upload
 * progress. revalidationRequest builds a RevalidationRequestBody and registers this client as its
 * progress listener. It then builds the request from getRevalidationUrl, the body and a tag,
 * passes the builder through authenticatedRequestProvider, and runs the call inside the create
 * block on Schedulers.d(). Percentages reported by the body arrive in onProgress and are pushed
 * into one progress subject, which revalidationRequestProgress exposes in sampled form. That
 * subject is shared by every request made through the same client instance.
 */
package com.prironia.revalidation;

import android.content.Context;
import android.net.Uri;

import com.prironia.R;
import com.prironia.authentication.AuthenticatedRequestProvider;
import com.prironia.communication.OkHttpClientFactory;
import com.prironia.communication.net.cache.NetworkCache;
import com.prironia.networking.OkHttpLoggingInterceptor;
import com.prironia.persist.Environment;
import com.prironia.persist.EnvironmentManager;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;
import com.squareup.a.u;
import com.squareup.a.w;
import com.squareup.a.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

/**
 * Api client to perform the revalidation request to the backend.
 */
public class RevalidationApiClient implements RevalidationRequestBody.ProgressListener {

    /**
     * The same constant is passed to okHttpClient.a in the unsubscribe action, so the tag on the
     * request and the value in that action must stay equal.
     */
    private static final String TAG_REQUEST_REVALIDATION = "TAG_REQUEST_REVALIDATION";

    private final u okHttpClient;
    private final Context context;
    private final AuthenticatedRequestProvider authenticatedRequestProvider;
    private final EnvironmentManager environmentManager;
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a screen that subscribes
     * mid-upload gets the current percentage at once; the shown code never completes it.
     */
    private final BehaviorSubject<Integer> progress = BehaviorSubject.a();

    public RevalidationApiClient(Context context, AuthenticatedRequestProvider authenticatedRequestProvider,
                                 EnvironmentManager environmentManager, NetworkCache cache) {
        this.context = context;
        this.authenticatedRequestProvider = authenticatedRequestProvider;
        this.environmentManager = environmentManager;

        okHttpClient = OkHttpClientFactory.createOkHttpClient(cache);
        // Added in the constructor, so the interceptor is in place before any request goes through
        // this client.
        okHttpClient.u().add(new OkHttpLoggingInterceptor());
    }

    /**
     * Cold: nothing is sent until subscription, and each subscription builds a new body and sends
     * a new request; on success it emits a single null and completes, otherwise it ends in
     * onError.
     */
    public Observable<Void> revalidationRequest(final RevalidationRequest request) {
        return Observable.<Void>create(subscriber -> {
            try {
                SupportLog.log(SupportLog.Scope.HTTP, "Revalidation request started");

                final RevalidationRequestBody body = new RevalidationRequestBody(request);
                // While the body is written it reports percentages to onProgress, which feeds the
                // shared progress subject.
                body.setProgressListener(this);

                final w.a_2 requestBuilder = new w.a_2()
                        .a(getRevalidationUrl())
                        .a(body)
                        .a((Object) TAG_REQUEST_REVALIDATION);
                final w okHttpRequest = authenticatedRequestProvider.makeAuthenticated(requestBuilder).a();
                final y response = okHttpClient.a(okHttpRequest).a();
                // Any b() value other than exactly 200 takes the error branch, where it is logged
                // together with c() and turned into an IOException.
                if (response.b() == 200) {
                    SupportLog.log(SupportLog.Scope.HTTP, "Revalidation upload successful");

                    subscriber.onNext(null);
                    subscriber.onCompleted();

                    // Cleared only on the success path, after completion has already been
                    // signalled.
                    body.setProgressListener(null);
                } else {
                    SupportLog.log(SupportLog.Scope.HTTP, "Revalidation request failed with: (" + response.b() + ") " + response.c());
                    subscriber.onError(new IOException("Revalidation upload failed"));
                }

                // Registered after the call has returned and a terminal event was sent; this line
                // is not reached when an exception jumps to the catch block.
                subscriber.add(Subscriptions.a(() -> okHttpClient.a(TAG_REQUEST_REVALIDATION)));
            } catch (IOException | LoginException e) {
                SupportLog.log(SupportLog.Scope.HTTP, "Revalidation request exception: " + e.getMessage());
                LogWrapper.e(e);
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.d());
    }

    private String getRevalidationUrl() {
        // The environment is read on each call, so a change of environment applies to the next
        // request built.
        Environment environment = environmentManager.getCurrentEnvironment();
        return new Uri.Builder()
                .scheme(environment.scheme)
                .authority(environment.host)
                .path(context.getString(R.string.revalidation_url))
                .build().toString();
    }

    @Override
    public void onProgress(int percentage) {
        progress.onNext(percentage);
    }

    public Observable<Integer> revalidationRequestProgress() {
        // Emits at most the latest progress value every 250 ms, so fast updates do not flood
        // the UI while progress still arrives during the upload.
        return progress.sample(250, TimeUnit.MILLISECONDS);
    }
}
