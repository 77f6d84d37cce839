package com.unity3d.scar.adapter.common;

import scarapi.AdConfig;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * GMAAdsError under its shrunk name: a ad not loaded, b no query found for the placement.
 */
public final class a_2 {
    public final String message;
    public final String placementId;

    public a_2(String message, String placementId) {
        this.message = message;
        this.placementId = placementId;
    }

    public static a_2 a(AdConfig config) {
        return new a_2("Cannot show ad that is not loaded for placement " + config.placementId, config.placementId);
    }

    public static a_2 b(AdConfig config) {
        return new a_2("Missing queryInfoMetadata for ad " + config.placementId, config.placementId);
    }

    @Override
    public String toString() {
        return message;
    }
}
