/*
 * Describes one keyframe segment between a start value and an end value. It carries either one
 * interpolator or separate x and y interpolators, and maps its frame range onto a progress range
 * using the composition's p() and e(). Start and end progress are computed lazily and cached. The
 * start and end values can also be unboxed once and cached as float or int. A keyframe built from
 * a single value has no composition and spans progress 0 to 1.
 */
package animation.keyframes;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.h_2;

public class Keyframe<T> {
  private final h_2 composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;
  public final float startFrame;
  public Float endFrame;
  /**
   * Float.MIN_VALUE is the smallest positive float, not a negative one, and marks progress that
   * has not been computed yet. A real progress equal to it would simply be recomputed on each
   * call.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;
  public PointF startPoint = null;
  public PointF endPoint = null;

  public Keyframe(h_2 composition, T startValue, T endValue,
                  Interpolator interpolator, float startFrame, Float endFrame) {
    // Delegates with null x and y interpolators, so hasNoInterpolator depends only on the
    // interpolator passed here.
    this(composition, startValue, endValue, interpolator, null, null, startFrame, endFrame);
  }

  /**
   * Used for interpolating individual points between x and y.
   */
  public Keyframe(h_2 composition, T startValue, T endValue,
                  Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
    // Passes a null single interpolator, so these keyframes rely only on the x and y
    // interpolators.
    this(composition, startValue, endValue, null, xInterpolator, yInterpolator, startFrame, endFrame);
  }

  protected Keyframe(h_2 composition, T startValue, T endValue,
                     Interpolator interpolator, Interpolator xInterpolator,
                     Interpolator yInterpolator, float startFrame, Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * With no composition, getStartProgress and getEndProgress return 0 and 1 without using the
   * frames, so containsProgress is true for any progress in [0, 1).
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(float progress) {
    // The range is half-open: a progress equal to the end progress belongs to the following
    // keyframe, so two adjacent keyframes never both claim it.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgress == Float.MIN_VALUE) {
      // A null endFrame extends this keyframe to progress 1.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // The span is the frame count divided by composition.e(). For example, startFrame 10,
        // endFrame 40, p() 0 and e() 60 give a start of 10/60 ≈ 0.167 and an end of 0.167 + 30/60
        // ≈ 0.667.
        float endValueProgress = getStartProgress() + ((endFrame - startFrame) / composition.e());
        endProgress = endValueProgress;
      }
    }
    return endProgress;
  }

  public float getEndValueFloat() {
    // Unboxes once and then caches the result. Throws ClassCastException if endValue is not a
    // Float, and NullPointerException if it is null.
    if (endValueFloat == UNSET_FLOAT) {
      endValueFloat = (Float) endValue;
    }
    return endValueFloat;
  }

  public int getEndValueInt() {
    if (endValueInt == UNSET_INT) {
      endValueInt = (Integer) endValue;
    }
    return endValueInt;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgress == Float.MIN_VALUE) {
      // Start progress is the frame offset from composition.p() scaled by composition.e().
      startProgress = (startFrame - composition.p())
          / composition.e();
    }
    return startProgress;
  }

  // Cached unboxed start and end values.
  private static final float UNSET_FLOAT = -3987645.8f;
  private static final int UNSET_INT = 784923401;
  private float startValueFloat = UNSET_FLOAT;
  private float endValueFloat = UNSET_FLOAT;
  private int startValueInt = UNSET_INT;
  private int endValueInt = UNSET_INT;

  public float getStartValueFloat() {
    if (startValueFloat == UNSET_FLOAT) {
      startValueFloat = (Float) startValue;
    }
    return startValueFloat;
  }

  public int getStartValueInt() {
    if (startValueInt == UNSET_INT) {
      startValueInt = (Integer) startValue;
    }
    return startValueInt;
  }

  public boolean hasNoInterpolator() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override public String toString() {
    return "Keyframe{" + "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
