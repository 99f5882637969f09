/*
 * Wraps the view_horizontal_divider layout, whose root is a plain View with no children to look
 * up. The binding only holds and returns that root.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.mp.library.appbase.R;

/** A view binding implementation for [ViewHorizontalDividerBinding]. */
public final class ViewHorizontalDividerBinding {

  @NonNull private final View rootView;

  private ViewHorizontalDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. It receives the view below when
    // attachToParent is true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.view_horizontal_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalDividerBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-id path, so a null root is the only case rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHorizontalDividerBinding((View) rootView);
  }
}
