/*
 * Static helper that fills a caller-supplied TypedValue with the resource value for id as it
 * resolves at the given screen density, passing resolveRefs straight through to Resources.
 */
package resource.compat;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public class ResourceDensityHelper {

    public static void loadValueForDensity(@NonNull Resources resources,
                                           int id,
                                           int density,
                                           @NonNull TypedValue outValue,
                                           boolean resolveRefs) {
        resources.getValueForDensity(id, density, outValue, resolveRefs);
    }
}
