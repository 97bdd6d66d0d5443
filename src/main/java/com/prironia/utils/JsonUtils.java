/*
 * Reports whether the given element is non-null and fails its own j() check.
 */
package com.prironia.utils;

import com.google.b.y;

public class JsonUtils {

    public static boolean isJsonElementNotNull(y jsonElement) {
        return jsonElement != null && !jsonElement.j();
    }

}
