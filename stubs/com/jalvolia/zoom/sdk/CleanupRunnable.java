// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the clean-up of session files left in the cache.
package com.jalvolia.zoom.sdk;

final class CleanupRunnable implements Runnable {
    @Override
    public void run() {
        SessionManager.reset();
    }
}
