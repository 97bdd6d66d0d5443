// Stand-in for the iProov face verification SDK (com.iproov.sdk, not served): its scans run
// against the iProov service, which is not rebuilt; a launch reports to the registered listeners that
// the service is not available. The options keep the member names that the callers use.
package com.iproov.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.iproov.sdk.cameray.Orientation;
import com.iproov.sdk.core.exception.IProovException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IProov {
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private IProov() {
    }

    public enum Filter {
        CLASSIC,
        SHADED,
        VIBRANT
    }

    public enum FaceDetector {
        AUTO,
        CLASSIC,
        ML_KIT
    }

    public interface Listener {
        void onConnecting();

        void onConnected();

        void onProcessing(double progress, String message);

        void onSuccess(SuccessResult result);

        void onFailure(FailureResult result);

        void onCancelled();

        void onError(IProovException exception);
    }

    /** A passed scan: its token (a) and the frame it was decided on (b). */
    public static final class SuccessResult {
        public final String a;
        public final Bitmap b;

        public SuccessResult(String token, Bitmap frame) {
            a = token;
            b = frame;
        }
    }

    /** A failed scan: its reason (c) and the frame it was decided on (d). */
    public static final class FailureResult {
        public final String c;
        public final Bitmap d;

        public FailureResult(String reason, Bitmap frame) {
            c = reason;
            d = frame;
        }
    }

    public static final class Options {
        public final UI a = new UI();
        public final Capture c = new Capture();

        /** The scan screen: flags, request code, title, filter, orientation and colours. */
        public static final class UI {
            public boolean a;
            public boolean m;
            public boolean n;
            public int q;
            public String h = "";
            public Filter b = Filter.SHADED;
            public Orientation o = Orientation.PORTRAIT;
            public int c;
            public int d;
            public int f;
            public int g;
            public int r;
            public int s;
            public int t;
            public int u;
            public int v;
            public int w;
            public int x;
        }

        /** The capture: which face detector is used. */
        public static final class Capture {
            public FaceDetector e = FaceDetector.AUTO;
        }
    }

    public static void registerListener(Listener listener, boolean replay) {
        listeners.add(listener);
    }

    public static void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void launch(Context context, String streamingUrl, String token, Options options) {
        IProovException unavailable = new IProovException("The iProov service at " + streamingUrl + " is not available");
        for (Listener listener : listeners) {
            listener.onError(unavailable);
        }
    }
}
