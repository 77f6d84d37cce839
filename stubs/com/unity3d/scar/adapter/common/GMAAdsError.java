package com.unity3d.scar.adapter.common;

import scarapi.AdConfig;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * GMAAdsError: an ad not loaded, or no query found for the placement.
 */
public final class GMAAdsError {
    public final String message;
    public final String placementId;

    public GMAAdsError(String message, String placementId) {
        this.message = message;
        this.placementId = placementId;
    }

    public static GMAAdsError adNotLoadedError(AdConfig config) {
        return new GMAAdsError("Cannot show ad that is not loaded for placement " + config.placementId, config.placementId);
    }

    public static GMAAdsError queryNotFoundError(AdConfig config) {
        return new GMAAdsError("Missing queryInfoMetadata for ad " + config.placementId, config.placementId);
    }

    @Override
    public String toString() {
        return message;
    }
}
