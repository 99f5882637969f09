/*
 * Binds the item_property layout. bind looks up a Guideline and two TextViews under a
 * ConstraintLayout root, and inflate feeds a freshly inflated root into bind. The root is stored
 * twice, as rootView and as linearLayout2, so both fields name the same view. The lookups go
 * guideline, tv_text, tv_title, and the first missing one throws a NullPointerException carrying
 * its resource name.
 */
package pl.mp.library.drugs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;


import pl.mp.library.drugs.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPropertyBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Guideline guideline;

   /**
    * This is the root ConstraintLayout itself, assigned by bind, not a child found by id.
    */
   @NonNull
   public final ConstraintLayout linearLayout2;

   @NonNull
   public final TextView tvText;

   @NonNull
   public final TextView tvTitle;

   private ItemPropertyBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
           @NonNull ConstraintLayout linearLayout2, @NonNull TextView tvText,
           @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.guideline = guideline;
      this.linearLayout2 = linearLayout2;
      this.tvText = tvText;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemPropertyBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_property, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Nullable
   public static ItemPropertyBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         id = R.id.guideline;
         // The lookup returns a plain View. The cast to Guideline throws ClassCastException if a
         // different view type carries this id.
         Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
         if (guideline == null) {
            break missingId;
         }

         // This is assigned from the root before the remaining lookups, so a root of another type
         // fails here even if tv_text and tv_title exist.
         ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

         id = R.id.tv_text;
         TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvText == null) {
            break missingId;
         }

         id = R.id.tv_title;
         TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }

         return new ItemPropertyBinding((ConstraintLayout) rootView, guideline, linearLayout2,
             tvText, tvTitle);
      }
      // id is the guideline, tv_text or tv_title id, whichever lookup came back null first.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
