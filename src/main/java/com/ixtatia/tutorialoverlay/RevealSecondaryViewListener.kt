/*
 * An animator listener whose callbacks all come unchanged from AnimatorListenerAdapter.
 */
package com.ixtatia.tutorialoverlay

import android.animation.AnimatorListenerAdapter

internal class RevealSecondaryViewListener : AnimatorListenerAdapter()
