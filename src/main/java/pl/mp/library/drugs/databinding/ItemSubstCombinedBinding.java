/*
 * Binds the item_subst_combined layout: a ConstraintLayout root with an icon ImageView and a
 * TextView. inflate inflates the tree, optionally adds it to parent, and then calls bind. bind
 * casts the root first and then finds iv_icon and the text view by id. The root is exposed both
 * through getRoot and as coordinatorLayout.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSubstCombinedBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * This holds the root view itself, so it is the same ConstraintLayout that getRoot returns.
    */
   @NonNull
   public final ConstraintLayout coordinatorLayout;

   @NonNull
   public final ImageView ivIcon;

   @NonNull
   public final TextView text1;

   private ItemSubstCombinedBinding(@NonNull ConstraintLayout rootView,
           @NonNull ConstraintLayout coordinatorLayout, @NonNull ImageView ivIcon,
           @NonNull TextView text1) {
      this.rootView = rootView;
      this.coordinatorLayout = coordinatorLayout;
      this.ivIcon = ivIcon;
      this.text1 = text1;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemSubstCombinedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemSubstCombinedBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_subst_combined, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Nullable
   public static ItemSubstCombinedBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         // The root is cast before any lookup, so a root of another type fails with
         // ClassCastException before any id is checked.
         ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

         id = R.id.iv_icon;
         ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivIcon == null) {
            break missingId;
         }

         // This uses the platform id android.R.id.text1 rather than this library's R.id.text1, so
         // the layout must give the view the framework id.
         id = android.R.id.text1;
         TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (text1 == null) {
            break missingId;
         }

         return new ItemSubstCombinedBinding((ConstraintLayout) rootView, coordinatorLayout, ivIcon,
             text1);
      }
      // getResourceName resolves framework ids too, so a missing text1 is reported under the
      // android package.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
