package com.unity3d.scar.adapter.common;

/**
 * Stand-in (stubs/) for Unity Ads' SCAR adapter (GMA ads in Unity Ads), which is not served here:
 * IAdsErrorHandler under its shrunk name.
 */
public interface c_2 {
    void handleError(a_2 error);
}
