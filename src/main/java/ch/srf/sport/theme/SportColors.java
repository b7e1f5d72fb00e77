package ch.srf.sport.theme;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Color$Companion;

import kotlin.ULong;
import kotlin.ULong$Companion;

/**
 * An immutable set of twelve theme colors. Each long is a packed Compose Color value, not a plain
 * ARGB int.
 */
public final class SportColors {
   public final long itemBackground;
   public final long iconDefault;
   public final long iconSubtle;
   public final long bottomBarActive;
   public final long live;
   public final long liveDark;
   public final long tableBackgroundItem;
   public final long tableBackgroundItemVariant;
   public final long scoreEndedForeground;
   public final long scoreEndedBackground;
   public final long videoFullscreenBackground;
   public final long webviewBackground;

   public SportColors(long itemBackground, long iconDefault, long iconSubtle, long bottomBarActive, long live, long liveDark, long tableBackgroundItem, long tableBackgroundItemVariant, long scoreEndedForeground, long scoreEndedBackground, long videoFullscreenBackground, long webviewBackground) {
      this.itemBackground = itemBackground;
      this.iconDefault = iconDefault;
      this.iconSubtle = iconSubtle;
      this.bottomBarActive = bottomBarActive;
      this.live = live;
      this.liveDark = liveDark;
      this.tableBackgroundItem = tableBackgroundItem;
      this.tableBackgroundItemVariant = tableBackgroundItemVariant;
      this.scoreEndedForeground = scoreEndedForeground;
      this.scoreEndedBackground = scoreEndedBackground;
      this.videoFullscreenBackground = videoFullscreenBackground;
      this.webviewBackground = webviewBackground;
   }

   /**
    * Two instances are equal only if all twelve colors match, checked in declaration order. A new
    * field must be added here, in hashCode and in toString.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SportColors)) {
         return false;
      } else {
         SportColors other = (SportColors) o;
         // The comparison goes through Color's equality on the packed values, not through Color
         // objects, which avoids boxing.
         if (!Color.equals_impl0(this.itemBackground, other.itemBackground)) {
            return false;
         } else if (!Color.equals_impl0(this.iconDefault, other.iconDefault)) {
            return false;
         } else if (!Color.equals_impl0(this.iconSubtle, other.iconSubtle)) {
            return false;
         } else if (!Color.equals_impl0(this.bottomBarActive, other.bottomBarActive)) {
            return false;
         } else if (!Color.equals_impl0(this.live, other.live)) {
            return false;
         } else if (!Color.equals_impl0(this.liveDark, other.liveDark)) {
            return false;
         } else if (!Color.equals_impl0(this.tableBackgroundItem, other.tableBackgroundItem)) {
            return false;
         } else if (!Color.equals_impl0(this.tableBackgroundItemVariant, other.tableBackgroundItemVariant)) {
            return false;
         } else if (!Color.equals_impl0(this.scoreEndedForeground, other.scoreEndedForeground)) {
            return false;
         } else if (!Color.equals_impl0(this.scoreEndedBackground, other.scoreEndedBackground)) {
            return false;
         } else if (!Color.equals_impl0(this.videoFullscreenBackground, other.videoFullscreenBackground)) {
            return false;
         } else {
            return Color.equals_impl0(this.webviewBackground, other.webviewBackground);
         }
      }
   }

   @Override
   public final int hashCode() {
      Color$Companion colorCompanion = Color.Companion;
      ULong$Companion uLongCompanion = ULong.Companion;
      // The fields are folded in declaration order with multiplier 31. Reordering fields changes
      // the hash but keeps it consistent with equals.
      int hash = Long.hashCode(this.itemBackground) * 31;
      hash = Scale$$ExternalSyntheticOutline0.m(this.iconDefault, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.iconSubtle, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.bottomBarActive, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.live, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.liveDark, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.tableBackgroundItem, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.tableBackgroundItemVariant, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.scoreEndedForeground, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.scoreEndedBackground, hash, 31);
      hash = Scale$$ExternalSyntheticOutline0.m(this.videoFullscreenBackground, hash, 31);
      // The last field is added without a further multiply.
      return Long.hashCode(this.webviewBackground) + hash;
   }

   @Override
   public final String toString() {
      // Each value is printed through Color's formatter instead of as a raw long.
      return "SportColors(itemBackground=" + Color.toString_impl(this.itemBackground) + ", iconDefault=" + Color.toString_impl(this.iconDefault) + ", iconSubtle=" + Color.toString_impl(this.iconSubtle) + ", bottomBarActive=" + Color.toString_impl(this.bottomBarActive) + ", live=" + Color.toString_impl(this.live) + ", liveDark=" + Color.toString_impl(this.liveDark) + ", tableBackgroundItem=" + Color.toString_impl(this.tableBackgroundItem) + ", tableBackgroundItemVariant=" + Color.toString_impl(this.tableBackgroundItemVariant) + ", scoreEndedForeground=" + Color.toString_impl(this.scoreEndedForeground) + ", scoreEndedBackground=" + Color.toString_impl(this.scoreEndedBackground) + ", videoFullscreenBackground=" + Color.toString_impl(this.videoFullscreenBackground) + ", webviewBackground=" + Color.toString_impl(this.webviewBackground) + ")";
   }
}
