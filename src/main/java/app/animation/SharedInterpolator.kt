package app.animation

import interpolator.CurveInterpolator

/**
 * One shared CurveInterpolator instance reused by all animations referencing it.
 */
object SharedInterpolator : CurveInterpolator()
