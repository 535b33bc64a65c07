package bt.bahaman.tech.roshni.animation;

/**
 * SimpleValueAnimator Interface implemented by the Animation engine.
 */
public interface SimpleValueAnimator {

    /**
     * Start the animation on this method call !
     *
     * @param durationInMillis The duration of the animation in millis.
     */
    void startAnimation(long durationInMillis);

    /**
     * Cancels the animation.
     */

    void cancelAnimation();

    /**
     *
     * @return whether the animation has been started.
     */
    boolean isAnimationStarted();

    /**
     * @param listener The listener that will be set on this Animator.
     */
    void addAnimatorListener(SimpleValueAnimatorListener listener);

}
