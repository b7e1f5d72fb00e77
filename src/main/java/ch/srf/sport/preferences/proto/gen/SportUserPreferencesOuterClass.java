/*
 * Holds no extensions; registerAllExtensions leaves the given registry unchanged.
 */
package ch.srf.sport.preferences.proto.gen;

import com.google.protobuf.ExtensionRegistryLite;

public final class SportUserPreferencesOuterClass {
   private SportUserPreferencesOuterClass() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }
}
