/*
 * Binds the item_right_text layout, a ConstraintLayout root holding two TextViews, text1 and
 * text2. inflate inflates the tree without attaching it, optionally adds it to parent, and then
 * calls bind. bind finds both children by id and returns them in a new instance, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemRightTextBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView text1;

   @NonNull
   public final TextView text2;

   private ItemRightTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
           @NonNull TextView text2) {
      this.rootView = rootView;
      this.text1 = text1;
      this.text2 = text2;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemRightTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemRightTextBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent while attachToRoot is false still lets parent generate the root's layout
      // parameters.
      View root = inflater.inflate(R.layout.item_right_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Nullable
   public static ItemRightTextBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         id = R.id.text1;
         TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (text1 == null) {
            break missingId;
         }

         id = R.id.text2;
         TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (text2 == null) {
            break missingId;
         }

         // This is reached only when both lookups succeed. The root cast happens last, so its
         // ClassCastException can only follow two found children.
         return new ItemRightTextBinding((ConstraintLayout) rootView, text1, text2);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
