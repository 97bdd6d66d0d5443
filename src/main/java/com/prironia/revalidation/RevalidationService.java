/*
 * Runs the revalidation upload as an Android service. Each start command builds a request from the
 * encoding model, sends it through the API client, and updates UploadingState and a notification
 * as it goes. Values from the client's progress stream refresh the progress notification. Success
 * or failure sets the matching state and notification and stops the service, and only success
 * clears the encoding model. Dependencies are injected in onCreate through the application
 * component, so they are set before onStartCommand calls revalidate.
 */
package com.prironia.revalidation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.communication.notifications.NotificationUtil;
import com.prironia.utils.LogWrapper;
import com.prironia.utils.SupportLog;
import com.prironia.utils.ToastWrapper;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class RevalidationService extends Service {

    @Inject RevalidationApiClient revalidationApiService;
    @Inject EncodedPhotoLoader encodedPhotoLoader;
    @Inject UploadingState uploadingState;
    @Inject RevalidationEncodingModel revalidationEncodingModel;

    private CompositeSubscription revalidationSubscriptions = new CompositeSubscription();

    public static Intent createIntent(Context context) {
        return new Intent(context, RevalidationService.class);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers start the service with the intent from createIntent.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        revalidate();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((Application) getApplicationContext()).getApplicationComponent().inject(this);
    }

    void revalidate() {
        // The state and a 0% notification are set before the request is built, so observers see
        // UPLOADING immediately.
        uploadingState.notifyUploading();
        NotificationUtil.showRevalidationProgressNotification(this, 0);

        revalidationSubscriptions.a(revalidationApiService.revalidationRequest(revalidationEncodingModel.buildRequest())
                .observeOn(AndroidSchedulers.a())
                .subscribe(this::onRevalidationSucceeded, this::onRevalidationFailed));

        // Progress errors are only logged; they change neither the state nor the service's
        // lifetime.
        revalidationSubscriptions.a(revalidationApiService.revalidationRequestProgress()
                .subscribe(this::onRevalidationProgress, LogWrapper::e));
    }

    void onRevalidationSucceeded(Void response) {
        ToastWrapper.debugToast(RevalidationService.this, getString(R.string.revalidation_success));
        NotificationUtil.showRevalidationSuccessNotification(this);
        uploadingState.succeeded();
        // The encoding model is cleared only after success, so a failed upload leaves its data in
        // place.
        revalidationEncodingModel.clear();
        // stopSelf leads to onDestroy, which unsubscribes both stored subscriptions.
        stopSelf();
    }

    void onRevalidationFailed(Throwable t) {
        LogWrapper.e(t);
        SupportLog.log(SupportLog.Scope.HTTP, "Revalidation upload failed with: " + t.getMessage());

        ToastWrapper.debugToast(RevalidationService.this, getString(R.string.revalidation_failure));
        NotificationUtil.showRevalidationErrorNotification(this);
        uploadingState.failed();
        stopSelf();
    }

    void onRevalidationProgress(Integer progress) {
        NotificationUtil.showRevalidationProgressNotification(this, progress);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing drops pending callbacks, so none run against a destroyed service.
        if (revalidationSubscriptions != null) {
            revalidationSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }
}
