/*
 * Defines typed configuration flags, each with a type code, a name and a default value. The
 * constructor appends every new instance to the shared registry's registeredFlags list, so
 * creating a flag registers it. The helpers pass type 1 for int, 2 for long and 4 for string.
 * registerDefaults also adds the experiment id flag to a separate experimentIdFlags list.
 */
package app.ads.internal;

import java.util.List;

import adclient.AdClientRegistry;

public abstract class FlagEntry {
  public final int type;
  public final String name;
  public final Object defaultValue;

  public static void registerIntFlag(int defaultValue, String name) {
    // The object is discarded; it stays reachable only through the registry.
    new FlagValue(Integer.valueOf(defaultValue), name, 1);
  }

  public static void registerLongFlag(String name, long defaultValue) {
    new FlagValue(Long.valueOf(defaultValue), name, 2);
  }

  /**
   * Uses a FlagValue constructor that takes a Boolean in place of a type code.
   */
  public static FlagValue createFlag(int defaultValue, String name, Boolean requiresGms) {
    return new FlagValue(defaultValue, name, requiresGms);
  }

  public static FlagValue createStringFlag(String name, String defaultValue) {
    return new FlagValue(defaultValue, name, 4);
  }

  /** Registers the experiment id flag. */
  public static void registerDefaults() {
    FlagValue flag = createStringFlag("gads:sdk_core_constants:experiment_id", null);
    ((List) AdClientRegistry.instance.flagRegistry.experimentIdFlags).add(flag);
  }

  public FlagEntry(int type, String name, Object defaultValue) {
    this.type = type;
    this.name = name;
    this.defaultValue = defaultValue;
    ((List) AdClientRegistry.instance.flagRegistry.registeredFlags).add(this);
  }
}
