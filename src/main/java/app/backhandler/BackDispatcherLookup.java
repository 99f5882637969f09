/*
 * Resolves the back-press dispatcher owner for the current composition by trying three sources in
 * order. It first takes the value provided through DispatcherLocal, then a tag on the current view
 * or on any ancestor view, then the first context in the wrapper chain that is itself an owner.
 * Each branch opens and closes its own replace group, so the composer sees a consistent group
 * structure whichever source wins. The result is null when all three sources fail.
 */
package app.backhandler;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import app.activity.BackDispatcherOwner;
import app.ui2.PlatformLocals;

import pl.mp.empendium.R;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocalKey;

import views.ViewParents;

public abstract class BackDispatcherLookup {
   /**
    * Composition local through which an enclosing scope can provide the owner directly; its
    * default value comes from the factory built in the static block.
    */
   public static final CompositionLocalKey DispatcherLocal;

   static {
      androidx.room.i_2 defaultFactory = new androidx.room.i_2(23);
      DispatcherLocal = new CompositionLocalKey(defaultFactory);
   }

   public static BackDispatcherOwner findBackDispatcher(Composer composer) {
      ComposerImpl impl = (ComposerImpl) composer;
      BackDispatcherOwner owner = (BackDispatcherOwner) impl.consume(DispatcherLocal);
      Context foundContext = null;
      if (owner == null) {
         impl.startReplaceGroup(1208426157);
         View view = (View) impl.consume(PlatformLocals.LOCAL_VIEW);
         // Walk up the view hierarchy looking for a view tagged with an owner
         while (true) {
            if (view != null) {
               Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
               if (tag instanceof BackDispatcherOwner) {
                  owner = (BackDispatcherOwner) tag;
               } else {
                  owner = null;
               }

               // When the tag is missing or is not an owner, the search climbs to the parent. A
               // parent that is not a View, such as the view root, ends the climb with view set to
               // null, and the next pass turns that into a null owner.
               if (owner == null) {
                  ViewParent parent = ViewParents.parentOf(view);
                  if (parent instanceof View) {
                     view = (View) parent;
                     continue;
                  }

                  view = null;
                  continue;
               }
            } else {
               owner = null;
            }

            // The group opened for the view search is closed once, on the single exit from the
            // loop, whether or not an owner was found.
            impl.endGroup(false);
            break;
         }
      } else {
         impl.startReplaceGroup(1208423708);
         impl.endGroup(false);
      }

      if (owner == null) {
         impl.startReplaceGroup(1208428160);
         // Fall back to the first owner found in the context wrapper chain
         for (Context context = (Context) impl.consume(PlatformLocals.LOCAL_CONTEXT); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof BackDispatcherOwner) {
               foundContext = context;
               break;
            }
         }

         // foundContext stays null when no context in the chain is an owner, so null is returned.
         // The loop also stops at the first context that is not a ContextWrapper.
         BackDispatcherOwner contextOwner = (BackDispatcherOwner) foundContext;
         impl.endGroup(false);
         return contextOwner;
      }

      // An owner came from the composition local or the view tags; an empty group keeps the same
      // group shape as the other paths.
      impl.startReplaceGroup(1208423789);
      impl.endGroup(false);
      return owner;
   }
}
