/*
 * Supplies the user agent string asynchronously, as a task that completes later.
 */
package heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTaskProvider {

    Task<String> getUserAgentTask();
}
