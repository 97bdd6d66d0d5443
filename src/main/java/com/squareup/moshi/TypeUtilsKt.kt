/*
 * Exposes Moshi's Types.getRawType as a property on any reflection Type, so List<String> yields
 * List.
 */
package com.squareup.moshi

import java.lang.reflect.Type

val Type.rawType: Class<*>
    inline get() = Types.getRawType(this)
