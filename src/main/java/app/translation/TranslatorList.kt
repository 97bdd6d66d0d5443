/*
 * Holds the W_2 list it was constructed with in a public read-only property.
 */
package app.translation

import kotlin.reflect.jvm.internal.impl.types.W_2

class TranslatorList(val translators: List<W_2>)
