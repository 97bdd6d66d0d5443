/*
 * Abstract launcher for an input of type I, where a forwards its input to b with null options and
 * subclasses supply b and c.
 */
package app.util.callback;

import android.annotation.SuppressLint;

public abstract class ActivityResultLauncher<I> {

    /**
     * Same as {@link #b} without options.
     */
    public void a(@SuppressLint("UnknownNullness") I input) {
        b(input, null);
    }

    public abstract void b(@SuppressLint("UnknownNullness") I input,
                           androidx.core.app.c_2 options);

    public abstract void c();
}
