/*
 * Binds the item_suggestions layout, a TwoLineListItem root holding two TextViews with the
 * platform text1 and text2 ids. inflate creates the view, optionally adds it to the parent, and
 * passes it to bind. bind resolves text1 then text2 and builds the holder, or throws a
 * NullPointerException naming the id not found.
 */
package pl.mp.library.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.mp.library.appbase.R;

import androidx.viewbinding.ViewBindings;

/** A view binding implementation for [ItemSuggestionsBinding]. */
public final class ItemSuggestionsBinding {

  @NonNull private final TwoLineListItem rootView;

  @NonNull public final TextView text1;

  @NonNull public final TextView text2;

  private ItemSuggestionsBinding(@NonNull TwoLineListItem rootView, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public TwoLineListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path, with id still set
    // to the id just searched.
    missingId: {
      id = android.R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a TwoLineListItem; any other type makes this cast throw
      // ClassCastException even after both children were found.
      return new ItemSuggestionsBinding((TwoLineListItem) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
