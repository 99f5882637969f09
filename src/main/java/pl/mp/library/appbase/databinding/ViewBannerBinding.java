/*
 * Binds the view_banner layout, a FrameLayout root containing an ImageView with id bannerView. The
 * root is exposed twice, as getRoot and as bannerLayout. bind only has to find the one child by
 * id, and throws a NullPointerException naming bannerView when it is absent.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

/** A view binding implementation for [ViewBannerBinding]. */
public final class ViewBannerBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout bannerLayout;

  @NonNull public final ImageView bannerView;

  private ViewBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bannerLayout,
      @NonNull ImageView bannerView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply even when the view is not attached.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bannerLayout is the root itself rather than a looked-up child. This cast runs first, so a
      // non-FrameLayout root throws ClassCastException before any id lookup.
      FrameLayout bannerLayout = (FrameLayout) rootView;

      id = R.id.bannerView;
      ImageView bannerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new ViewBannerBinding((FrameLayout) rootView, bannerLayout, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
