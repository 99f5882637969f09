/*
 * Wraps the view_tab_layout layout, whose root is a TabLayout returned both by getRoot and as
 * tabs. bind has no children to find, so it only rejects a null root and casts.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import pl.mp.library.appbase.R;

/** A view binding implementation for [ViewTabLayoutBinding]. */
public final class ViewTabLayoutBinding {

  @NonNull private final TabLayout rootView;

  @NonNull public final TabLayout tabs;

  private ViewTabLayoutBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TabLayout throws ClassCastException here; tabs and rootView end up as
    // the same object.
    TabLayout tabs = (TabLayout) rootView;

    return new ViewTabLayoutBinding((TabLayout) rootView, tabs);
  }
}
