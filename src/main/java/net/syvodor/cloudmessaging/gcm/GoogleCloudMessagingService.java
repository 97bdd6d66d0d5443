/*
 * Google Play Services version of AnyCloudMessagingService. Getting a token blocks: it first
 * pushes Play Services availability to resultCodes, then saves the push type. After that it asks
 * InstanceID for a token and falls back to an empty string on IOException.
 */
package net.syvodor.cloudmessaging.gcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import net.syvodor.cloudmessaging.base.AnyCloudMessagingService;
import net.syvodor.cloudmessaging.base.CloudMessagingPreferences;

import rx.Observable;

/**
 * Supposed to be used by cloud messaging provider and to instantiate service, provide on result callbacks and similar.
 */
public final class GoogleCloudMessagingService extends AnyCloudMessagingService {

  private final Context context;

  public GoogleCloudMessagingService(Context context, CloudMessagingPreferences preferences) {
    super(context, preferences);
    this.context = context.getApplicationContext();
  }

  @Override
  public String getPushType() {
    return "ANDROID";
  }

  @Override
  public Observable<String> getImplPushToken() {
    // The token is fetched when this method is called, not on subscription; the base class defers
    // this call so it runs on the io scheduler.
    return Observable.just(getPushTokenSynchronously());
  }

  /**
   * In sync mode (blocking) gets GCM token and returns it.
   * @return token or empty string
   */
  public String getPushTokenSynchronously() {
    checkServiceAvailable();

    String token;
    try {
      InstanceID instanceID = InstanceID.getInstance(context.getApplicationContext());
      savePushTypeInSP();
      token = instanceID.getToken("YOUR_GCM_SENDER_ID",
          "GCM");
    } catch (IOException e) {
      Log.e(getClass().getSimpleName(), e.getMessage(), e);
      // The empty token is emitted, not an error, so the base class caches it, and the next
      // getPushToken fetches again because the cached id is empty.
      token = "";
    }
    return token;
  }

  @Override
  protected int ensureServiceAvailable() {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
  }

  @Override
  public void showErrorDialog(int errorCode, Activity activity) {
    Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 3);
    if (errorDialog != null) {
      errorDialog.show();
    }
  }
}
