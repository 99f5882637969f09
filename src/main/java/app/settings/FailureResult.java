/*
 * A ResultState wrapping a Failure; unlike ErrorResult, the constructor does not check for null.
 */
package app.settings;

import vf.Failure;

public final class FailureResult extends ResultState {
   public final Failure failure;

   public FailureResult(Failure failure) {
      this.failure = failure;
   }
}
