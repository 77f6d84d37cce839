// Stand-in for the AppLovin SDK's configuration, handed to SdkInitializationListener. The app
// reads nothing from it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
