/*
 * Marker interface with no methods, usable only as a type tag.
 */
package app.ads.callbacks;

public interface FeatureMarker {
}
