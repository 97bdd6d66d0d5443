/*
 * Baidu push version of AnyCloudMessagingService. The constructor starts Baidu push work with the
 * API key from resources. The token stream is the static channelIdSubject, and availability turns
 * isPushEnabled into 0 or 1.
 */
package net.syvodor.cloudmessaging;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.pushservice.PushManager;

import net.syvodor.cloudmessaging.base.AnyCloudMessagingService;
import net.syvodor.cloudmessaging.base.CloudMessagingPreferences;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Supposed to be used by cloud messaging provider and to instantiate service, provide on result callbacks and similar.
 */
public class BaiduCloudMessagingService extends AnyCloudMessagingService {

  /**
   * Static, so every instance shares it; as a BehaviorSubject it gives each new subscriber the
   * latest channel id at once.
   */
  static BehaviorSubject<String> channelIdSubject = BehaviorSubject.create();

  private final Context context;

  public BaiduCloudMessagingService(Context context, CloudMessagingPreferences cmPreferences) {
    super(context, cmPreferences);
    this.context = context;
    PushManager.startWork(context, 0,
        context.getResources().getString(R.string.baidu_push_api_key));
  }

  @Override
  public String getPushType() {
    return "BAIDU";
  }

  @Override
  public Observable<String> getImplPushToken() {
    return channelIdSubject;
  }

  @Override
  public int ensureServiceAvailable() {
    // 0 stands for available and 1 for not.
    return PushManager.isPushEnabled(context) ? 0 : 1;
  }

  @Override
  public void showErrorDialog(int errorCode, Activity activity) {
  }
}
