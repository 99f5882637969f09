/*
 * Binds the activity_frame layout, a CoordinatorLayout root with an app bar, a toolbar and a
 * FrameLayout for fragments. inflate builds the tree and passes its root to bind, which resolves
 * each child through ViewFinder.findChildView and hands them to the private constructor.
 * coordinatorLayout is the root itself. When a child is not found, bind builds a message from the
 * resource name of that id and passes it to CastErrors.fail instead of throwing directly.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import errors.CastErrors;

import pl.mp.library.appbase.R;

import views.ViewFinder;

public final class ActivityFrameBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameFragment;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFrameBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameFragment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.frameFragment = frameFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Adding to it happens next and requires a non-null
    // parent when attachToParent is true.
    @NonNull
    final View root = inflater.inflate(R.layout.activity_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from ViewFinder.findChildView counts as missing. Lookups go appbar,
    // frame_fragment, toolbar, and id keeps the last one tried.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findChildView(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root serves as this field, so no lookup or null check is needed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.frame_fragment;
      FrameLayout frameFragment = (FrameLayout) ViewFinder.findChildView(rootView, id);
      if (frameFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFrameBinding((CoordinatorLayout) rootView, appbar, coordinatorLayout,
          frameFragment, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CastErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
