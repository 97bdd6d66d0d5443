/*
 * Value type pairing a user agent string with the list of dates it was used. create builds
 * instances through HeartBeatResultImpl, which rejects nulls.
 */
package heartbeat;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class HeartBeatResult {

  public abstract List<String> getUsedDates();

  public abstract String getUserAgent();

  public static HeartBeatResult create(String userAgent, List<String> usedDates) {
    return new HeartBeatResultImpl(userAgent, usedDates);
  }

}
