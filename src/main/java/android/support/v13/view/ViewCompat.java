/*
 * Gives drag-and-drop calls one static entry point that works across platform levels. The static
 * initializer picks a single backend when the class loads, and each public method forwards to it.
 * On N and later, calls go to ViewCompatApi24. On older platforms, startDragAndDrop falls back to
 * View.startDrag, and cancel and shadow updates do nothing.
 */
package android.support.v13.view;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.support.v4.os.BuildCompat;
import android.view.View;

@TargetApi(13)
public class ViewCompat extends android.support.v4.view.ViewCompat {

    /**
     * Assigned exactly once in the static block below and never reassigned, so every call in a
     * process uses the same backend.
     */
    static ViewCompatImpl IMPL;

    static {
        if (BuildCompat.isAtLeastN()) {
            IMPL = new Api24ViewCompatImpl();
        } else {
            IMPL = new BaseViewCompatImpl();
        }
    }

    /**
     * Returns whatever the chosen backend reports; before N this is the result of View.startDrag
     * with the same four arguments.
     */
    public static boolean startDragAndDrop(View target, ClipData data, View.DragShadowBuilder builder, Object localState, int flags) {
        return IMPL.startDragAndDrop(target, data, builder, localState, flags);
    }

    public static void cancelDragAndDrop(View target) {
        IMPL.cancelDragAndDrop(target);
    }

    public static void updateDragShadow(View target, View.DragShadowBuilder builder) {
        IMPL.updateDragShadow(target, builder);
    }

    /**
     * Private so the class acts only as a holder of static methods.
     */
    private ViewCompat() {

    }

    private static class Api24ViewCompatImpl implements ViewCompatImpl {

        Api24ViewCompatImpl() {

        }

        @Override
        public boolean startDragAndDrop(View target, ClipData data, View.DragShadowBuilder builder, Object localState, int flags) {
            return ViewCompatApi24.startDragAndDrop(target, data, builder, localState, flags);
        }

        @Override
        public void cancelDragAndDrop(View target) {
            ViewCompatApi24.cancelDragAndDrop(target);
        }

        @Override
        public void updateDragShadow(View target, View.DragShadowBuilder builder) {
            ViewCompatApi24.updateDragShadow(target, builder);
        }
    }

    private static class BaseViewCompatImpl implements ViewCompatImpl {

        BaseViewCompatImpl() {

        }

        @Override
        public boolean startDragAndDrop(View target, ClipData data, View.DragShadowBuilder builder, Object localState, int flags) {
            // The older startDrag call takes the same data, shadow builder, local state and flags,
            // so they pass through unchanged.
            return target.startDrag(data, builder, localState, flags);
        }

        /**
         * Deliberately empty: this backend offers nothing to cancel through, so the call has no
         * effect.
         */
        @Override
        public void cancelDragAndDrop(View target) {

        }

        /**
         * Also empty, so shadow updates are silently ignored before N.
         */
        @Override
        public void updateDragShadow(View target, View.DragShadowBuilder builder) {

        }
    }

    interface ViewCompatImpl {

        public boolean startDragAndDrop(View target, ClipData data, View.DragShadowBuilder builder, Object localState, int flags);

        public void cancelDragAndDrop(View target);

        public void updateDragShadow(View target, View.DragShadowBuilder builder);
    }
}
