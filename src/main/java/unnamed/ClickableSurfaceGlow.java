/*
 * Holds three Glow values named for the plain, focused and pressed states of a clickable surface,
 * with value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class ClickableSurfaceGlow {
   public final Glow glow;
   public final Glow focusedGlow;
   public final Glow pressedGlow;

   public ClickableSurfaceGlow(Glow glow, Glow focusedGlow, Glow pressedGlow) {
      this.glow = glow;
      this.focusedGlow = focusedGlow;
      this.pressedGlow = pressedGlow;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ClickableSurfaceGlow.class == other.getClass()) {
         ClickableSurfaceGlow that = (ClickableSurfaceGlow)other;
         // Objects.equals lets two null fields count as equal, and all three fields must match for
         // the instances to be equal.
         if (java.util.Objects.equals(this.glow, that.glow) && java.util.Objects.equals(this.focusedGlow, that.focusedGlow) && java.util.Objects.equals(this.pressedGlow, that.pressedGlow)) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // This expands to glow*961 + focusedGlow*31 + pressedGlow, so swapping two glows normally
      // changes the hash.
      return this.pressedGlow.hashCode() + (this.focusedGlow.hashCode() + this.glow.hashCode() * 31) * 31;
   }

   @Override
   public final String toString() {
      return "ClickableSurfaceGlow(glow=" + this.glow + ", focusedGlow=" + this.focusedGlow + ", pressedGlow=" + this.pressedGlow + ")";
   }
}
