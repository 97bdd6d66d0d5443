/*
 * Declares an interface with no members and suppresses the MissingDoc lint check.
 */
package app.config

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
interface EmptyContract
