package firebase.crashlytics

import analytics.CrashReporter
import javax.inject.Singleton

/**
 * Enables Crashlytics collection unconditionally.
 */
@Singleton
public class CrashlyticsCollectionToggle() {

    /**
     * Enables Firebase Crashlytics collection.
     */
    public fun enableCollection() {
        // Ignores consents entirely; whatever enabled state the supervisor set last is overridden
        // until the next change it sees.
        CrashReporter.setCollectionEnabled(true)
    }
}
