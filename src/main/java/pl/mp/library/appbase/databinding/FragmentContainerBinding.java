/*
 * Wraps the fragment_container layout, whose FrameLayout root has no child views bound by id, so
 * the holder keeps only the root. inflate builds the tree and passes its root to bind, which casts
 * it and builds the holder.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.mp.library.appbase.R;

public final class FragmentContainerBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. The root is added afterwards when attachToParent
    // is true, which needs a non-null parent.
    @NonNull
    final View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is a null root. That check throws with
    // "rootView" instead of the missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentContainerBinding((FrameLayout) rootView);
  }
}
