/*
 * Holds a value for keyframe animation. computeValue fills the evaluator's FrameInfo through its
 * set call with both progress values, the start and end values and the frame data, then passes the
 * result to getValue. The base getValue ignores that argument and returns the stored value, so
 * only overriding subclasses make use of the frame data.
 */
package animation.keyframes;

public class AnimatedValue<T> {

    protected T value = null;

    private final FrameInfo<T> evaluator = new FrameInfo<T>();

    public AnimatedValue() { }

    public AnimatedValue(T value) {
        this.value = value;
    }

    public T getValue(FrameInfo<T> keyframe) {
        return value;
    }

    private animations.KeyframeAnimation<?, ?> animation;

    public final T computeValue(float linearKeyframeProgress, float interpolatedKeyframeProgress,
                                T startValue, T endValue,
                                float startFrame, float endFrame, float frameRate) {

        return getValue(this.evaluator.set(linearKeyframeProgress, interpolatedKeyframeProgress,
                startValue, endValue,
                startFrame, endFrame, frameRate));
    }

    public final void setAnimation(animations.KeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
