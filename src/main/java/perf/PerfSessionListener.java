/*
 * Callback interface through which implementers are handed a Firebase PerfSession.
 */
package perf;

import com.google.firebase.perf.session.PerfSession;

public interface PerfSessionListener {
  void onPerfSession(PerfSession session);
}
