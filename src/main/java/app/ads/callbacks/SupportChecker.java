/*
 * Exposes one instance method, isSupported, declared to return a boolean.
 */
package app.ads.callbacks;

public class SupportChecker {

    public boolean isSupported() {
        throw null;
    }

}
