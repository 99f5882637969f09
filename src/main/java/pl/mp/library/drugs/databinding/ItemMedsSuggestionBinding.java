/*
 * Binds the item_meds_suggestion layout. inflate creates the tree, and bind finds three TextViews,
 * text1 to text3, under a ConstraintLayout root and returns them in a new instance. The lookups
 * run in field order, and the first id that is not found ends binding with a NullPointerException
 * naming it.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMedsSuggestionBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView text1;

   @NonNull
   public final TextView text2;

   @NonNull
   public final TextView text3;

   private ItemMedsSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
           @NonNull TextView text2, @NonNull TextView text3) {
      this.rootView = rootView;
      this.text1 = text1;
      this.text2 = text2;
      this.text3 = text3;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemMedsSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemMedsSuggestionBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, if there is one, only supplies layout parameters during inflation. Attaching
      // happens separately when attachToParent is true.
      View root = inflater.inflate(R.layout.item_meds_suggestion, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Nullable
   public static ItemMedsSuggestionBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         id = R.id.text1;
         // This is the library's own R.id.text1, not the platform id, so the layout must declare
         // that id for the lookup to succeed.
         TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (text1 == null) {
            break missingId;
         }

         id = R.id.text2;
         TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (text2 == null) {
            break missingId;
         }

         id = R.id.text3;
         TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (text3 == null) {
            break missingId;
         }

         // The root is cast only after all three lookups pass, so a root that is not a
         // ConstraintLayout surfaces as ClassCastException at this point.
         return new ItemMedsSuggestionBinding((ConstraintLayout) rootView, text1, text2, text3);
      }
      // getResourceName yields the full package, type and entry name. For example, the name ends
      // in id/text3 when text1 and text2 were found but text3 was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
