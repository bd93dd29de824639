package app.ads.callbacks;

import android.view.View;

/**
 * Reports the start of an animation and its outcome.
 */
public interface ResultCallback {

    /**
     * Notify on animation start
     *
     * @param view the view start animation
     */
    void onAnimationStart(View view);

    /**
     * Notify result
     */
    void onResult(boolean success, String error);
}
