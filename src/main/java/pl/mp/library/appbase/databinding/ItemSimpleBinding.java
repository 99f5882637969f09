/*
 * Binds the item_simple layout: a ConstraintLayout root with an icon and two TextViews using the
 * platform text1 and text2 ids. inflate either leaves the new view detached or adds it to the
 * parent, then hands it to bind. bind fills all three child fields or throws a
 * NullPointerException naming the missing id.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

/** A view binding implementation for [ItemSimpleBinding]. */
public final class ItemSimpleBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView ivIcon;

  @NonNull public final TextView text1;

  @NonNull public final TextView text2;

  private ItemSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. With attachToParent true it must be
    // non-null, since the add happens at the next step.
    View root = inflater.inflate(R.layout.item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if several children are missing the message names the first.
    // For example, with no iv_icon the text ids are never checked.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemSimpleBinding((ConstraintLayout) rootView, ivIcon, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
