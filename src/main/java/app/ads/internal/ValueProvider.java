/*
 * Supplies one value on demand, such as a stored configuration string.
 */
package app.ads.internal;

public interface ValueProvider {
  Object provideValue();
}
