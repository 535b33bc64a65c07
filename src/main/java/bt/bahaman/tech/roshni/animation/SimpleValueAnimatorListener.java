package bt.bahaman.tech.roshni.animation;

/**
 * The animation listener. Any animation engine that is created for using in the SimpleValueAnimator
 * should have a trigger to call any of these methods at appropriate stage / event.
 */
public interface SimpleValueAnimatorListener {
    /**
     * The Animation has started.
     */
    void onAnimationStarted();

    /**
     * Called by the Animation engine whenever the animation progresses.
     * @param currentProgress The current progress of the animation.
     */
    void onAnimationUpdated(float currentProgress);

    /**
     * The Animation has finished.
     */
    void onAnimationFinished();
}
