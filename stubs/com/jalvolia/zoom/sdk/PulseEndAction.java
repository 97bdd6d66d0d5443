// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): the end of a first icon's pulse; the pulse starts again
// from the second icon, so nothing follows here.
package com.jalvolia.zoom.sdk;

final class PulseEndAction implements Runnable {
    PulseEndAction(FeedbackCenterContentFragment fragment) {
    }

    @Override
    public void run() {
    }
}
