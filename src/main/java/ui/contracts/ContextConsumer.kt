/*
 * A single-method interface, usable as a Kotlin lambda, that receives an Android Context.
 */
package ui.contracts

import android.content.Context

fun interface ContextConsumer { fun attach(context: Context) }
