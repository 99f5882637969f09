/*
 * Binds the view_dialog_ad layout, a ConstraintLayout root with an ImageView bannerView and an
 * ImageButton close; the root also serves as bannerLayout. bind casts the root, then finds
 * bannerView and close in that order. It either returns the holder or throws a
 * NullPointerException naming the first of them that was missing.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

/** A view binding implementation for [ViewDialogAdBinding]. */
public final class ViewDialogAdBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout bannerLayout;

  @NonNull public final ImageView bannerView;

  @NonNull public final ImageButton close;

  private ViewDialogAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull ImageView bannerView,
      @NonNull ImageButton close) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.close = close;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. With false, the view stays detached for
    // the caller to place.
    View root = inflater.inflate(R.layout.view_dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of the wrong type throws ClassCastException
      // even if both children exist.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.bannerView;
      ImageView bannerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Reached only after bannerView was found. If close is missing, id now holds R.id.close, so
      // the message names close.
      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new ViewDialogAdBinding((ConstraintLayout) rootView, bannerLayout, bannerView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
