/*
 * Result launcher that forwards each launch to the ActivityLauncher currently held in
 * LauncherHolder.current. The launcher is read at call time, so one set after construction is
 * still used; when none is set, ErrorUtil.fail is called.
 */
package app.backhandler;

import errors.ErrorUtil;

import results.ActivityLauncher;
import results.ResultLauncher;

public final class LauncherResultForwarder extends ResultLauncher {
   public final LauncherHolder launcher;

   public LauncherResultForwarder(LauncherHolder launcher) {
      this.launcher = launcher;
   }

   @Override
   public final void launch(Object input) {
      ActivityLauncher current = this.launcher.current;
      if (current != null) {
         current.launch(input);
         return;
      }

      ErrorUtil.fail("Launcher has not been initialized");
   }
}
