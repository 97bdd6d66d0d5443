/*
 * Static helpers that turn theme attributes into color ints or ColorStateLists, and that mix
 * colors. Every path that resolves a single color ends in resolveTypedColor, which reads the
 * referenced color resource when the TypedValue has a resource id and otherwise takes its data
 * field as the color.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attrs.AttributeResolver;

public class ThemeColors {
    /**
     * Scales the color's own alpha by alpha/255 instead of replacing it; example: a color with
     * alpha 128 and alpha 128 gives 128*128/255 = 64 after integer division.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveColorOr(@NonNull Context context, int attr, int defaultValue) {
        Integer resolved = resolveColorOrNull(context, attr);
        // Falls back only when the attribute does not resolve; a resolved color of 0 is returned
        // as is.
        return resolved != null ? resolved : defaultValue;
    }

    public static int getColorByName(
            Context context, int fallbackColor, String colorName) {
        TypedValue typedValue = AttributeResolver.resolveRequired(context, fallbackColor, colorName);
        return resolveTypedColor(context, typedValue);
    }

    public static int getViewColor(@NonNull View view, int fallbackColor) {
        TypedValue typedValue = AttributeResolver.resolveRequiredForView(view, fallbackColor);
        return resolveTypedColor(view.getContext(), typedValue);
    }

    public static int getViewColorOr(@NonNull View view, int attr, int defaultValue) {
        return resolveColorOr(view.getContext(), attr, defaultValue);
    }

    @Nullable
    public static Integer resolveColorOrNull(@NonNull Context context, int attr) {
        TypedValue typedValue = AttributeResolver.resolve(context, attr);
        return typedValue != null ? Integer.valueOf(resolveTypedColor(context, typedValue)) : null;
    }

    @Nullable
    public static ColorStateList resolveColorStateList(@NonNull Context context, int attr) {
        TypedValue typedValue = AttributeResolver.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        }
        // A data value of 0, fully transparent black, gives null just as an unresolved attribute
        // does.
        if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }
        return null;
    }

    public static boolean isLight(int color) {
        // Color 0 is ruled out before the luminance test; other colors count as light when their
        // luminance is above 0.5.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int compositeOver(int background, int foreground) {
        // Swaps the arguments into ColorUtils order, which takes the foreground first.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int blendColors(int from, int to, float ratio) {
        // Example: to with alpha 255 and ratio 0.5 gives Math.round(127.5) = 128; ratio 0 makes
        // the overlay fully transparent, so the result is from.
        final int blendedAlpha = Math.round(Color.alpha(to) * ratio);
        final int color = ColorUtils.setAlphaComponent(to, blendedAlpha);
        return compositeOver(from, color);
    }

    public static int blendViewColors(
            @NonNull View view, int fallbackFrom, int fallbackTo, float ratio) {
        return blendColors(getViewColor(view, fallbackFrom), getViewColor(view, fallbackTo), ratio);
    }

    private static int resolveTypedColor(@NonNull Context context, @NonNull TypedValue value) {
        return (value.resourceId != 0)
                ? ContextCompat.getColor(context, value.resourceId)
                : value.data;
    }
}
