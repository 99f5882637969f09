/*
 * Binds the item_subst_descr_tab layout, whose root is a NestedScrollView holding one TextView,
 * textdesc. inflate inflates the tree, adds it to parent only when asked, and calls bind. bind
 * finds textdesc by id and wraps it together with the root, or throws a NullPointerException
 * naming textdesc if it is missing.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSubstDescrTabBinding {
   /**
    * The root is a NestedScrollView rather than a ConstraintLayout, and getRoot returns it with
    * that type.
    */
   @NonNull
   private final NestedScrollView rootView;

   @NonNull
   public final TextView textdesc;

   private ItemSubstDescrTabBinding(@NonNull NestedScrollView rootView,
           @NonNull TextView textdesc) {
      this.rootView = rootView;
      this.textdesc = textdesc;
   }

   @NonNull
   public NestedScrollView getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemSubstDescrTabBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemSubstDescrTabBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_subst_descr_tab, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Nullable
   public static ItemSubstDescrTabBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         id = R.id.textdesc;
         TextView textdesc = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (textdesc == null) {
            break missingId;
         }

         // The cast follows the lookup, so a root of another type throws ClassCastException only
         // after textdesc has been found.
         return new ItemSubstDescrTabBinding((NestedScrollView) rootView, textdesc);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
