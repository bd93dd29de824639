package app.sdk.tap;

import app.error.AppException;

/**
 * Asynchronous result: onSuccess with a value, or attach with an error.
 */
public interface SuccessCallback<T> {

    /**
     * Notify when on success
     *
     * @param result Result object
     */
    void onSuccess(T result);

    /**
     * Attach failed error
     *
     * @param error Error object
     */
    void attach(AppException error);

}
