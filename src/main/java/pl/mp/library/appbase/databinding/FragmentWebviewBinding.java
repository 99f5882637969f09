/*
 * Binds the fragment_webview layout, a NestedScrollView root with a ProgressBar, a TextView and an
 * MPWebView. inflate builds the tree and passes its root to bind, which resolves each child with
 * ViewFinder.findChildView in the order progress_label, tv_text, webview. A null result stops the
 * lookups and sends a message naming that id to CastErrors.fail.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import errors.CastErrors;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.custom.MPWebView;

import views.ViewFinder;

public final class FragmentWebviewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar progressLabel;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final MPWebView webview;

  private FragmentWebviewBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar progressLabel, @NonNull TextView tvText, @NonNull MPWebView webview) {
    this.rootView = rootView;
    this.progressLabel = progressLabel;
    this.tvText = tvText;
    this.webview = webview;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it only on request, and then the parent must be
    // non-null.
    @NonNull
    final View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup. On a break it is the id of the first view not found, and
    // the message uses its resource name.
    missingId: {
      id = R.id.progress_label;
      ProgressBar progressLabel = (ProgressBar) ViewFinder.findChildView(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewFinder.findChildView(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.webview;
      // The cast to MPWebView throws ClassCastException if the view with this id is another kind
      // of view.
      MPWebView webview = (MPWebView) ViewFinder.findChildView(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWebviewBinding((NestedScrollView) rootView, progressLabel, tvText,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    CastErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
