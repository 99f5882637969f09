/*
 * Installs composable content as an activity's content view. If the first child of the content
 * frame is already a ComposeHostView, it is reused and only its content is replaced. Otherwise a
 * new host view is created, the activity is registered on the decor view as the lifecycle,
 * view-model-store and saved-state owner wherever no owner is set yet, and the view is installed.
 */
package app.backhandler;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.z0_2;

import app.activity.ComponentHostActivity;
import app.ui2.ComposeHostView;

import lambdas.ComposableLambda;

import pl.mp.empendium.R;

import savedstate.SavedStateOwners;

public abstract class ComposeActivityHost {
   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
    */
   public static final ViewGroup.LayoutParams EMPTY_LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

   public static void setComposeContent(ComponentHostActivity activity, ComposableLambda content) {
      View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ComposeHostView existingView;
      if (childAt instanceof ComposeHostView) {
         existingView = (ComposeHostView) childAt;
      } else {
         existingView = null;
      }

      // Reusing the existing host keeps it attached and avoids a second setContentView.
      if (existingView != null) {
         existingView.setParentCompositionContext(null);
         existingView.setContent(content);
      } else {
         ComposeHostView view = new ComposeHostView(activity);
         view.setParentCompositionContext(null);
         view.setContent(content);
         View decorView = activity.getWindow().getDecorView();
         // Register the activity as view tree owner where none is set yet
         if (z0_2.d(decorView) == null) {
            decorView.setTag(R.id.view_tree_lifecycle_owner, activity);
         }

         if (z0_2.e(decorView) == null) {
            decorView.setTag(R.id.view_tree_view_model_store_owner, activity);
         }

         if (SavedStateOwners.find(decorView) == null) {
            decorView.setTag(R.id.view_tree_saved_state_registry_owner, activity);
         }

         // The view is attached only after the owner tags are in place on the decor view.
         activity.setContentView(view, EMPTY_LAYOUT_PARAMS);
      }
   }
}
