/*
 * Concrete value behind HeartBeatResult. The constructor rejects a null in either field. equals,
 * hashCode and toString use both fields, so results with equal values compare and hash alike.
 */
package heartbeat;

import java.util.List;

final class HeartBeatResultImpl extends HeartBeatResult {
      private final String userAgent;
      private final List<String> usedDates;

      HeartBeatResultImpl(String userAgent, List<String> usedDates) {
        // Checks run in field order, so a null userAgent is reported even when usedDates is null
        // too.
        if (userAgent == null) {
          throw new NullPointerException("Null userAgent");
        } else {
          this.userAgent = userAgent;
          if (usedDates == null) {
            throw new NullPointerException("Null usedDates");
          } else {
            this.usedDates = usedDates;
          }
        }
      }

      @Override
      public List<String> getUsedDates() {
        return this.usedDates;
      }

      @Override
      public String getUserAgent() {
        return this.userAgent;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        } else {
          // Accepts any HeartBeatResult subtype and compares through its getters, so the other
          // object need not be the same class.
          if (o instanceof HeartBeatResult) {
            HeartBeatResult that = (HeartBeatResult)o;
            if (this.userAgent.equals(that.getUserAgent()) && this.usedDates.equals(that.getUsedDates())) {
              return true;
            }
          }

          return false;
        }
      }

      @Override
      public int hashCode() {
        // Worked start: h = 1 * 1000003 = 1000003. Then XOR in userAgent's hash, multiply by
        // 1000003 again (int overflow wraps), and XOR in usedDates' hash.
        int h = 1;
        h *= 1000003;
        h ^= this.userAgent.hashCode();
        h *= 1000003;
        h ^= this.usedDates.hashCode();
        return h;
      }

      @Override
      public String toString() {
        String agent = this.userAgent;
        return "HeartBeatResult{userAgent=" + agent + ", usedDates=" + this.usedDates + "}";
      }
    }
