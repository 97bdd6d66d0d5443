/*
 * Acts as an invisible relay: it launches the verification activity for a result without
 * transition animations, hands the result to the handler stored by start, and then closes itself.
 */
package com.ixrerex.face.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalvolia.zoom.sdk.ZoomVerificationActivity;

public class FaceCustomActivity extends Activity {

    /**
     * Static, so the handler set in start is still reachable by the new instance when the result
     * arrives; each start call replaces it.
     */
    public static FaceCustomResult resultHandler;

    public static void start(Activity parent, FaceCustomResult result) {
        resultHandler = result;

        Intent intent = new Intent(parent, FaceCustomActivity.class);
        parent.startActivity(intent);
        parent.overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        if (resultHandler != null) {
            resultHandler.onResult(request, result, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent zoomIntent = new Intent(this, ZoomVerificationActivity.class);
        // 1002 is the request code finishZoom checks before it handles a result.
        startActivityForResult(zoomIntent, 1002);
        overridePendingTransition(0, 0);
    }
}
