/*
 * Binds the item_expand layout, a ConstraintLayout root holding an icon ImageView and a TextView
 * with the platform text1 id, to typed fields. Both inflate overloads end in bind. bind looks up
 * each required child by id and builds the holder, or throws naming the first id it could not
 * find.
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

/** A view binding implementation for [ItemExpandBinding]. */
public final class ItemExpandBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView ivIcon;

  @NonNull public final TextView text1;

  private ItemExpandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.text1 = text1;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The view
    // is added separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id that was missing and the message
    // after the block names it.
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

      return new ItemExpandBinding((ConstraintLayout) rootView, ivIcon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
