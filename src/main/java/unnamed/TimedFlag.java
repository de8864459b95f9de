/*
 * Holds an immutable level, timestamp and validity flag, each set once by the constructor.
 */
package unnamed;

public final class TimedFlag {
   public final long timestamp;
   public final boolean isValid;
   public final int level;

   /**
    * Arguments come in the order level, timestamp, isValid, which differs from the field order.
    */
   public TimedFlag(int level, long timestamp, boolean isValid) {
      this.timestamp = timestamp;
      this.isValid = isValid;
      this.level = level;
   }
}
