/*
 * Holds a PreferenceStore for code that reads stored preference values.
 */
package app.ads.internal;

public final class ConfigHolder {
  public final PreferenceStore provider;

  public ConfigHolder(PreferenceStore preferenceStore) {
    this.provider = preferenceStore;
  }
}
