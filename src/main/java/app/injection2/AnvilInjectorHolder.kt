@file:SuppressLint("MissingDoc")

package app.injection2

import android.annotation.SuppressLint
import app.compose.Function4

/**
 * Must be assigned before first use, or access throws an uninitialized-property exception.
 */
lateinit var anvilInject: Function4<Any, Class<*>, Any, Class<*>, Unit>
