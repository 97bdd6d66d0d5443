package net.syvodor.cloudmessaging.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Supposed to be used by cloud messaging provider and to instantiate service, provide on result callbacks and similar.
 */
public abstract class AnyCloudMessagingService {

  private final Context context;
  private final CloudMessagingPreferences cmPreferences;
  /**
   * Replays the latest availability result to new subscribers of resultCodes().
   */
  private final BehaviorSubject<Integer> resultCode = BehaviorSubject.create();

  protected AnyCloudMessagingService(Context context, CloudMessagingPreferences cmPreferences) {
    this.context = context;
    this.cmPreferences = cmPreferences;
  }

  /**
   * @return type of the push service (for analytics).
   */
  public abstract String getPushType();

  /**
   * @return library-specific token provider
   */
  protected abstract Observable<String> getImplPushToken();

  /**
   * @return library-specific availability check
   */
  protected abstract int ensureServiceAvailable();


  /**
   * Shows library-specific GUI instructing user what's wrong.
   * @param errorCode library-specific result code
   * @param activityContext activity to start asking user
   */
  public abstract void showErrorDialog(int errorCode, Activity activityContext);

  /**
   * Checks cloud messaging service availability and pushes result to stream.
   */
  protected int checkServiceAvailable() {
    int errorCode = ensureServiceAvailable();
    // Every check is pushed to resultCodes() before the code is returned.
    resultCode.onNext(errorCode);
    return errorCode;
  }

  /**
   * @return Observable that gives push token, previously cached or obtained from {@link #getImplPushToken()}.
   */
  public Observable<String> getPushToken() {
    // A new token is requested when the stored one is from an older app version or is missing;
    // otherwise the cached id is returned without calling the implementation.
    if ((cmPreferences.getVersion() < getAppVersion()) || TextUtils.isEmpty(cmPreferences.getRegistrationId())) {
      return getNewToken();
    }
    return Observable.just(cmPreferences.getRegistrationId());
  }

  /**
   * @return all service availability checks results since start of using.
   */
  public Observable<Integer> resultCodes() {
    return resultCode;
  }

  /**
   * Obtains new push token from {@link #getImplPushToken()} and stores in preferences.
   */
  private Observable<String> getNewToken() {
    // Deferred so the implementation, which may block, is called only on subscription and on the
    // chosen scheduler.
    return Observable.defer(this::getImplPushToken)
        .subscribeOn(Schedulers.io())
        .doOnNext(
            token -> {
              // Each emitted token overwrites the stored id and version and records which push
              // type produced it.
              savePushTypeInSP();
              cmPreferences.setRegistrationId(token);
              cmPreferences.setVersion(getAppVersion());
            }
        );
  }

  private int getAppVersion() {
    try {
      // Uses the versionCode of this app's own package, which the cached token is compared
      // against.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // should never happen
      throw new IllegalStateException("Could not get package name: " + e);
    }
  }

  /**
   * Save push service type to shared preferences.
   */
  protected void savePushTypeInSP() {
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString("ACTIVE_PUSH_TYPE", getPushType())
        .apply();
  }
}
