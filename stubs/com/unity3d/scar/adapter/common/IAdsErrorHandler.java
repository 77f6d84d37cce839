package com.unity3d.scar.adapter.common;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * IAdsErrorHandler.
 */
public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}
