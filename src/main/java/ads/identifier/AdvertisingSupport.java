/*
 * Holds a default id provider in a static volatile field created when the class loads.
 */
package ads.identifier;

import android.annotation.TargetApi;

public final class AdvertisingSupport {

  private static volatile AdsIdProvider provider = new DefaultAdsIdProvider();

  public static void setMode(int mode) {
  }

  @TargetApi(28)
  public static void initialize() {
  }

}
