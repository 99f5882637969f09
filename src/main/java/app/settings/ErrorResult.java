/*
 * A ResultState carrying a Throwable; a null cause is rejected with NullPointerException.
 */
package app.settings;

public final class ErrorResult extends ResultState {
   public final Throwable cause;

   public ErrorResult(Throwable cause) {
      if (cause == null) {
         throw new NullPointerException("cause");
      } else {
         this.cause = cause;
      }
   }
}
