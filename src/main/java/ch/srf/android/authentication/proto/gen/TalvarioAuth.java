/*
 * Non-instantiable holder whose extension-registration method leaves the given registry unchanged.
 */
package ch.srf.android.authentication.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class TalvarioAuth {
  private TalvarioAuth() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
