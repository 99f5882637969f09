/*
 * Binds the item_simple_text layout: an ImageView and a single-line TextView under a
 * ConstraintLayout root. inflate inflates the tree, attaches it to parent only on request, and
 * passes the root to bind, which resolves imageView and then tv_singleline_text. The root is
 * exposed twice, through getRoot and through the linearLayout field. A missing child raises a
 * NullPointerException naming its id.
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

public final class ItemSimpleTextBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView;

   /**
    * bind sets this to the root view instead of looking it up, so it is the same object that
    * getRoot returns.
    */
   @NonNull
   public final ConstraintLayout linearLayout;

   @NonNull
   public final TextView tvSinglelineText;

   private ItemSimpleTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
           @NonNull ConstraintLayout linearLayout, @NonNull TextView tvSinglelineText) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.linearLayout = linearLayout;
      this.tvSinglelineText = tvSinglelineText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @Nullable
   public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Nullable
   public static ItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_simple_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @Nullable
   public static ItemSimpleTextBinding bind(@NonNull View rootView) {
      // id always holds the last looked-up view, so a failed lookup can be reported by name.
      int id;
      missingId: {
         id = R.id.imageView;
         // A view with id imageView that is not an ImageView fails the cast here with
         // ClassCastException instead of reaching the null check.
         ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (imageView == null) {
            break missingId;
         }

         ConstraintLayout linearLayout = (ConstraintLayout) rootView;

         id = R.id.tv_singleline_text;
         TextView tvSinglelineText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvSinglelineText == null) {
            break missingId;
         }

         return new ItemSimpleTextBinding((ConstraintLayout) rootView, imageView, linearLayout,
             tvSinglelineText);
      }
      // Only the two looked-up ids can end up here; the root cast never reports through this path.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
