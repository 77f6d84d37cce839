/*
 * Thrown when a required Feature is absent, naming it in the message.
 */
package app.play.api;

import feature.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature missingFeature;

    public MissingFeatureException(Feature feature) {
        this.missingFeature = feature;
    }

    @Override
    public String getMessage() {
        // Built on each call from the feature's string form, for example "Missing " followed by
        // it.
        return "Missing " + this.missingFeature;
    }
}
