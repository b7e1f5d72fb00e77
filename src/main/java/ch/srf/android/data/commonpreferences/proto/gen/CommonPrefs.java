/*
 * Holds a static hook for registering extensions, and registerAllExtensions leaves the registry
 * unchanged.
 */
package ch.srf.android.data.commonpreferences.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class CommonPrefs {
  private CommonPrefs() {
  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
