// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): a task that runs a Runnable on the executor it is given.
package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

final class RunnableTask extends AsyncTask<Void, Void, Void> {
    private final Runnable runnable;

    RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... params) {
        runnable.run();
        return null;
    }
}
