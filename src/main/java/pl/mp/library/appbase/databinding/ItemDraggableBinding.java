/*
 * Binds the item_draggable layout: a FrameLayout root that also serves as the container, plus a
 * drag handle and a TextView. inflate builds the tree and passes its root to bind. bind finds
 * drag_handle and tv_text by id and throws a NullPointerException naming the first one missing.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDraggableBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so bind takes whatever view carries drag_handle without a cast.
   */
  @NonNull
  public final View dragHandle;

  @NonNull
  public final TextView tvText;

  private ItemDraggableBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull View dragHandle, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.container = container;
    this.dragHandle = dragHandle;
    this.tvText = tvText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraggableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraggableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done by addView below and needs a
    // non-null parent.
    @NonNull
    final View root = inflater.inflate(R.layout.item_draggable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraggableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is the container, so this cast comes before any lookup. A root that is not
      // a FrameLayout throws ClassCastException before any missing-id check.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemDraggableBinding((FrameLayout) rootView, container, dragHandle, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
