package ch.srf.sport.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Supplies SportColors with optional built-in values.
 */
public final class SportColorsDefaults {
   public static final SportColorsDefaults INSTANCE = new SportColorsDefaults();

   private SportColorsDefaults() {
   }

   // Each set bit in defaultsMask selects the built-in color instead of the passed argument.
   public static SportColors colors_XqyqHi0(long itemBackground, long iconDefault, long iconSubtle, long bottomBarActive, long tableBackgroundItem, long tableBackgroundItemVariant, long scoreEndedBackground, long scoreEndedForeground, long webviewBackground, int defaultsMask) {
      // Example: a defaultsMask of 0x3 uses built-ins for itemBackground and iconDefault and takes
      // every other masked color from the arguments.
      long itemBackgroundColor = (defaultsMask & 1) != 0 ? ColorKt.Color(4292532946L) : itemBackground;
      long iconDefaultColor = (defaultsMask & 2) != 0 ? ColorKt.Color(4285229408L) : iconDefault;
      long iconSubtleColor = (defaultsMask & 4) != 0 ? ColorKt.Color(4290361260L) : iconSubtle;
      long bottomBarActiveColor = (defaultsMask & 8) != 0 ? ColorKt.Color(4293591346L) : bottomBarActive;
      // live and liveDark always use built-in colors, whatever the mask, so bits 0x10 and 0x20
      // have no effect.
      long liveColor = ColorKt.Color(4293074731L);
      long liveDarkColor = ColorKt.Color(4285665302L);
      long tableBackgroundItemColor = (defaultsMask & 0x40) != 0 ? ColorKt.Color(4294309362L) : tableBackgroundItem;
      long tableBackgroundItemVariantColor = (defaultsMask & 0x80) != 0 ? ColorKt.Color(4293651429L) : tableBackgroundItemVariant;
      long scoreEndedBackgroundColor = (defaultsMask & 0x100) != 0 ? ColorKt.Color(4282729533L) : scoreEndedBackground;
      long scoreEndedForegroundColor = (defaultsMask & 0x200) != 0 ? ColorKt.Color(4294901501L) : scoreEndedForeground;
      // videoFullscreenBackground is always built in, so bit 0x400 is never read.
      long videoFullscreenBackgroundColor = ColorKt.Color(4278190080L);
      long webviewBackgroundColor = (defaultsMask & 0x800) != 0 ? ColorKt.Color(4294967295L) : webviewBackground;
      // The parameters take scoreEndedBackground before scoreEndedForeground, but the constructor
      // wants foreground first, and this call swaps them to match.
      return new SportColors(itemBackgroundColor, iconDefaultColor, iconSubtleColor, bottomBarActiveColor, liveColor, liveDarkColor, tableBackgroundItemColor, tableBackgroundItemVariantColor, scoreEndedForegroundColor, scoreEndedBackgroundColor, videoFullscreenBackgroundColor, webviewBackgroundColor);
   }
}
