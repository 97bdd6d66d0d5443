/*
 * Keeps a start, end and current FrameSnapshot for each widget, keyed by widget name, and moves
 * each widget's WidgetMotion between its start and end. Entries are created lazily, by
 * setupWidgets or by any accessor that takes a widget or only a name for the controller, and each
 * new entry's controller first receives the shared timeline bundle. update eases the progress
 * through the curve chosen with setStringValue type 705 when one is set, then passes that value to
 * every entry. keyFrames, indexed by a position from 0 to 100 and then by widget name, feed the
 * key-frame search, count and fill methods. Of the ValueTarget setters, only type 705 for strings
 * and type 706 for floats change any state.
 */
package app.motion.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import motionpath.AnimatedWidget;
import motionpath.WidgetMotion;

import motionutil.EasingCurve;
import motionutil.ValueBundle;
import motionutil.ValueCache;
import motionutil.ValueTarget;

import java.util.ArrayList;
import java.util.HashMap;

public class MotionFrameStore implements ValueTarget {

    /**
     * Outer key is a frame position, scanned only from 0 to 100 by the lookups; inner key is the
     * widget name.
     */
    HashMap<Integer, HashMap<String, KeyFrame>> keyFrames = new HashMap<>();
    /**
     * One entry per widget name; clear() empties only this map, so keyFrames and timeline survive
     * it.
     */
    private HashMap<String, WidgetEntry> widgetEntries = new HashMap<>();
    /**
     * Applied once to each entry's controller when that entry is created.
     */
    ValueBundle timeline = new ValueBundle();
    private int keyCount = 0;
    private String interpolatorName = null;
    /**
     * While null, update passes progress through unchanged.
     */
    private EasingCurve interpolator = null;
    private int stage = 0;
    private int duration = 400;
    private float progress = 0;

    @Override
    public boolean setIntValue(int type, int key) {
        return false;
    }

    @Override
    public boolean setFloatValue(int type, float value) {
        // Type 706 is the only float type that is recognised; even then the method returns false.
        if (type == 706) {
            progress = value;
        }
        return false;
    }

    @Override
    public boolean setBooleanValue(int type, boolean value) {
        return false;
    }

    @Override
    public int getId(String id) {
        return 0;
    }

    @Override
    public boolean setStringValue(int type, String value) {
        switch (type) {
            // Type 705 names an easing curve, which EasingCurve.fromName resolves for later update
            // calls; every path returns false.
            case 705: {
                interpolatorName = value;
                interpolator = EasingCurve.fromName(interpolatorName);
                return false;
            }
        }
        return false;
    }

    public void clear() {
        widgetEntries.clear();
    }

    /**
     * Bundles three snapshots, each wrapped in an AnimatedWidget, with one WidgetMotion that
     * animates from the start wrapper to the end wrapper. lastStep and lastPosition record the end
     * and start of the last update; -1 means no update yet, or that setWidget has changed a frame
     * since then.
     */
    static class WidgetEntry {
        ValueCache cache = new ValueCache();
        WidgetMotion controller;
        FrameSnapshot startState;
        FrameSnapshot endState;
        FrameSnapshot currentState;
        AnimatedWidget startVariable;
        AnimatedWidget endVariable;
        AnimatedWidget currentVariable;
        int lastStep = -1;
        int lastPosition = -1;

        /**
         * The controller is built on the start wrapper and then given explicit start and end
         * states, so it is fully set up before the first update.
         */
        public WidgetEntry() {
            startState = new FrameSnapshot();
            endState = new FrameSnapshot();
            currentState = new FrameSnapshot();
            startVariable = new AnimatedWidget(startState);
            endVariable = new AnimatedWidget(endState);
            currentVariable = new AnimatedWidget(currentState);
            controller = new WidgetMotion(startVariable);
            controller.setStartState(startVariable);
            controller.setEndState(endVariable);
        }

        /**
         * Order matters: the controller is set up for this start and end, the current snapshot is
         * interpolated, and only then does the controller interpolate currentVariable at the same
         * progress, reusing this entry's cache.
         */
        public void update(int start, int end, float progress, MotionFrameStore motionFrameStore) {
            lastStep = end;
            lastPosition = start;
            controller.setup(start, end, 1, System.nanoTime());

            FrameSnapshot.interpolate(start, end, currentState, startState, endState, motionFrameStore, progress);
            // Set after interpolation, so currentState.position always equals the progress passed
            // in here.
            currentState.position = progress;

            controller.interpolate(currentVariable, progress, System.nanoTime(), cache);
        }

        // pos 0 updates the start frame, pos 1 the end frame
        public void setWidget(ConstraintWidget widget, int pos) {
            // Any pos other than 0 or 1, such as the 2 passed by getCurrentState, copies nothing
            // but still resets lastPosition.
            if (pos == 0) {
                startState.updateFrom(widget);
                controller.setStartState(startVariable);
            } else if (pos == 1) {
                endState.updateFrom(widget);
                controller.setEndState(endVariable);
            }
            // Marks the entry as changed since its last update.
            lastPosition = -1;
        }
    }

    /**
     * Returns the existing entry for a name, or creates one, applies timeline to it and stores it.
     * The widget is copied only when the entry is new and the widget is non-null. Each caller in
     * this class passes null, so setupWidgets copies the child through setWidget itself.
     */
    private WidgetEntry getOrCreateEntry(String widgetName, ConstraintWidget widget, int pos) {
        WidgetEntry widgetEntry = widgetEntries.get(widgetName);
        if (widgetEntry == null) {
            widgetEntry = new WidgetEntry();
            timeline.applyTo(widgetEntry.controller);

            widgetEntries.put(widgetName, widgetEntry);
            if (widget != null) {
                widgetEntry.setWidget(widget, pos);
            }
        }
        return widgetEntry;
    }

    /**
     * Walks positions 0 to 100 in ascending order and writes the value, scale and position of each
     * key frame for the widget named frame.widget.o into consecutive slots. With key frames at
     * positions 10 and 50, slots 0 and 1 are filled, so the arrays need at least
     * countKeyFrames(frame) slots.
     */
    public void fillKeyFrames(FrameSnapshot frame,
                              float[] value, float[] scale, float[] position) {
        int count = 0;
        for (int j = 0; j <= 100; j++) {
            HashMap<String, KeyFrame> key = keyFrames.get(j);
            if (key != null) {
                KeyFrame keyFrame = key.get(frame.widget.o);
                if (keyFrame != null) {
                    value[count] = keyFrame.value;
                    scale[count] = keyFrame.scale;
                    position[count] = keyFrame.position;
                    count++;
                }
            }
        }
    }

    /**
     * Searches upward from position to 100 inclusive, so a frame exactly at position is returned;
     * a position above 100 yields null at once.
     */
    public KeyFrame findNextKeyFrame(String widgetName, int position) {
        for (int i = position; i <= 100; i++) {
            HashMap<String, KeyFrame> key = keyFrames.get(i);
            if (key != null) {
                KeyFrame keyFrame = key.get(widgetName);
                if (keyFrame != null) {
                    return keyFrame;
                }
            }
        }
        return null;
    }

    /**
     * Searches downward from position to 0 inclusive; a negative position yields null at once.
     */
    public KeyFrame findPreviousKeyFrame(String widgetName, int position) {
        for (int i = position; i >= 0; i--) {
            HashMap<String, KeyFrame> key = keyFrames.get(i);
            if (key != null) {
                KeyFrame keyFrame = key.get(widgetName);
                if (keyFrame != null) {
                    return keyFrame;
                }
            }
        }
        return null;
    }

    /**
     * Creates and registers an entry under widget.o if none exists; pos 1 has no effect because no
     * widget is copied.
     */
    public FrameSnapshot getEndState(ConstraintWidget widget) {
        return getOrCreateEntry(widget.o, null, 1).endState;
    }

    /**
     * Looks the name up without creating an entry, so an unknown name returns null.
     */
    public FrameSnapshot getEndStateByName(String name) {
        WidgetEntry entry = widgetEntries.get(name);
        if (entry == null) {
            return null;
        }
        return entry.endState;
    }

    public FrameSnapshot getCurrentState(ConstraintWidget widget) {
        // Creates and registers an entry under widget.o if none exists.
        return getOrCreateEntry(widget.o, null, 2).currentState;
    }

    public FrameSnapshot getCurrentStateByName(String name) {
        WidgetEntry entry = widgetEntries.get(name);
        if (entry == null) {
            return null;
        }
        return entry.currentState;
    }

    /**
     * The name must already have an entry, or the lookup gives null and the call throws
     * NullPointerException; the return value is the count from collectPathPoints.
     */
    public int getPathPoints(String name, float[] points, int[] pointAttributes, int[] pathAttributes) {
        WidgetEntry entry = widgetEntries.get(name);
        return entry.controller.collectPathPoints(points, pointAttributes, pathAttributes);
    }

    /**
     * Creates and registers an entry for an unknown name, so this never returns an absent
     * controller.
     */
    public WidgetMotion getMotionController(String name) {
        return getOrCreateEntry(name, null, 0).controller;
    }

    /**
     * Uses the same 0 to 100 scan as fillKeyFrames, so the count can size its arrays.
     */
    public int countKeyFrames(FrameSnapshot frame) {
        int key_count = 0;
        for (int j = 0; j <= 100; j++) {
            HashMap<String, KeyFrame> key = keyFrames.get(j);
            if (key != null) {
                KeyFrame keyFrame = key.get(frame.widget.o);
                if (keyFrame != null) {
                    key_count++;
                }
            }
        }
        return key_count;
    }

    /**
     * Allocates 62 samples of two floats each, 124 in all; the name must already have an entry.
     */
    public float[] getCurvePoints(String name) {
        WidgetEntry entry = widgetEntries.get(name);
        float[] curvePoints = new float[62 * 2];
        entry.controller.sampleCurve(curvePoints, 62);
        return curvePoints;
    }

    /**
     * Creates and registers an entry under widget.o if none exists.
     */
    public FrameSnapshot getStartState(ConstraintWidget widget) {
        return getOrCreateEntry(widget.o, null, 0).startState;
    }

    public FrameSnapshot getStartStateByName(String name) {
        WidgetEntry entry = widgetEntries.get(name);
        if (entry == null) {
            return null;
        }
        return entry.startState;
    }

    public boolean hasKeyFrames() {
        // True once any position bucket exists, even if that bucket holds no widgets.
        return (keyFrames.size() > 0);
    }

    public void update(int start, int end, float pos) {
        // ease the position once, then move every widget to it
        if (interpolator != null) {
            // The curve returns a double, which is narrowed to float; the eased value is computed
            // once and shared by every widget.
            pos = (float) interpolator.apply(pos);
        }

        // HashMap order is unspecified, so each entry is updated independently of the others.
        for (String widgetName : widgetEntries.keySet()) {
            WidgetEntry entry = widgetEntries.get(widgetName);
            entry.update(start, end, pos, this);
        }
    }

    public boolean isEmpty() {
        // Counts widget entries only; stored key frames do not make this false.
        return widgetEntries.isEmpty();
    }

    /**
     * For each child returned by x1(), makes sure an entry exists under child.o, then copies the
     * child into the start frame when n is 0 or the end frame when n is 1. The two frames are
     * filled by separate calls, one per value of n, and any other n only creates entries.
     */
    public void setupWidgets(androidx.constraintlayout.core.widgets.d_2 constraintWidgetContainer, int n) {
        ArrayList<ConstraintWidget> children = constraintWidgetContainer.x1();

        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget child = children.get(i);
            getOrCreateEntry(child.o, null, n).setWidget(child, n);
        }
    }

    /**
     * Plain holder; its int position is widened into a float array by fillKeyFrames.
     */
    static class KeyFrame {
        float value, scale;
        int position;
    }
}
