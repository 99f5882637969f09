/*
 * Binds the view_recyclerview_refresh layout, a SwipeRefreshLayout root containing a ProgressBar,
 * a RecyclerView and a TextView; the root is exposed both by getRoot and as refreshLayout. inflate
 * passes the new view to bind. bind finds progressBar, recycler_view and tv_text in that order,
 * casting the root between the second and third lookups. It either returns the holder or throws a
 * NullPointerException naming the first id not found.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

/** A view binding implementation for [ViewRecyclerviewRefreshBinding]. */
public final class ViewRecyclerviewRefreshBinding {

  @NonNull private final SwipeRefreshLayout rootView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final TextView tvText;

  private ViewRecyclerviewRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvText = tvText;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout parameters; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_recyclerview_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerviewRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which id is reported. With both recycler_view and tv_text missing, the
    // break happens at recycler_view and the message names it.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs only after progressBar and recyclerView were found. So if progressBar is
      // missing, the missing id is reported rather than a ClassCastException for a wrong root
      // type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewRecyclerviewRefreshBinding((SwipeRefreshLayout) rootView, progressBar,
          recyclerView, refreshLayout, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
