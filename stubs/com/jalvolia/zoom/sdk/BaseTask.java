// Stand-in for part of the face-verification SDK (com.jalvolia.zoom.sdk: only some of its classes
// are in the tree, and it is not served): a task whose work runs in the background and whose end
// runs on the main thread.
package com.jalvolia.zoom.sdk;

import android.os.AsyncTask;

abstract class BaseTask extends AsyncTask<Void, Void, Void> {
    BaseTask(Object tag) {
    }

    abstract void doInBackground();

    protected void onPostExecute() {
    }

    @Override
    protected final Void doInBackground(Void... params) {
        doInBackground();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        onPostExecute();
    }
}
