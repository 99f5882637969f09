/*
 * Row holder for a list of anchor records. On tap it opens the tapped record as a chapter link
 * through a VIEW intent, then dismisses the dialog of the adapter's fragment. The owning adapter
 * supplies both the record list and that fragment.
 */
package app.book.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.icd.IcdAdapter;
import book.AnchorRecord;

public final class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView label;
    public final IcdAdapter owner;

    public ChapterViewHolder(IcdAdapter adapter, View itemView) {
        super(itemView);

        this.owner = adapter;

        View view = itemView.findViewById(android.R.id.text1);
        view.getClass();

        label = (TextView) view;
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        view.getClass();

        IcdAdapter adapter = this.owner;
        List list = (List) adapter.data;
        // The layout position indexes the adapter's current data list, so that list must match the
        // rows on screen.
        AnchorRecord chapter = (AnchorRecord) list.get(getLayoutPosition());

        EditionType editionType = EditionRegistry.currentEdition(EditionType.Companion);

        // The scheme comes from the edition of the book the database currently holds. For structId
        // 12 and id 3, the link ends in chapter/12#3.
        Uri uri = Uri.parse(
                editionType.scheme + "://" +
                        "chapter" + '/' +
                        chapter.structId +
                        "#" +
                        chapter.id);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(uri);

        view.getContext().startActivity(intent);

        // The dialog is dismissed only after the activity is started. The adapter's fragment must
        // be a BookSectionsFragment, or the cast throws.
        Dialog dialog = ((BookSectionsFragment) adapter.fragment).getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
