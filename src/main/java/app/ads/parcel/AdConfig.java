/*
 * Holds ad display options with their defaults, plus a copy constructor.
 */
package app.ads.parcel;

import options.AdSettings;

public final class AdConfig extends Object {
    public boolean autoPlay = false;
    public int maxRetries = -1;
    public int videoAspect = 0;
    public boolean startMuted = false;
    public int requestedSize = 1;
    public AdSettings mediaSettings;
    public boolean customControls = false;
    
    public AdConfig() {}

    /**
     * Copies all seven fields from other, which must not be null; mediaSettings ends up as the
     * same object in both configs, not a duplicate.
     */
    public AdConfig(AdConfig other) {
        autoPlay = other.autoPlay;
        maxRetries = other.maxRetries;
        videoAspect = other.videoAspect;
        startMuted = other.startMuted;
        requestedSize = other.requestedSize;
        mediaSettings = other.mediaSettings;
        customControls = other.customControls;
    }
}
