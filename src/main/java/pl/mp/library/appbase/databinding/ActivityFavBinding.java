/*
 * Binds the activity_fav layout, a CoordinatorLayout holding an app bar, a toolbar, tabs, a text
 * view and a FrameLayout for a fragment. The inflate overloads build the tree and pass its root to
 * bind. bind fetches each child by id, stops at the first one not found, and builds the holder
 * through the private constructor. coordinatorLayout and the root are one object, taken from the
 * view passed to bind rather than searched for.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFavBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView, so getRoot returns this view too.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameFragment;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvText;

  private ActivityFavBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameFragment,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.frameFragment = frameFragment;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvText = tvText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true; that
    // case needs a non-null parent.
    @NonNull
    final View root = inflater.inflate(R.layout.activity_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. The thrown message
    // therefore names the first missing view in the order appbar, frame_fragment, tabs, toolbar,
    // tv_text.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // No lookup here: the root itself is the coordinator layout, so this step cannot break out.
      // The cast throws ClassCastException if the root is another type.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.frame_fragment;
      FrameLayout frameFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivityFavBinding((CoordinatorLayout) rootView, appbar, coordinatorLayout,
          frameFragment, tabs, toolbar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
