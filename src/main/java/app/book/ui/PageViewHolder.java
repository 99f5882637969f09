/*
 * Row holder for the book's page tree that binds four views by id and routes the tapped node's
 * link. A link starting with the current edition's scheme goes straight to BookLinkHelper.
 * Otherwise, inside BookActivity it navigates to the page fragment by page id. Anywhere else it
 * builds a chapter link from the page id and hands that to BookLinkHelper.
 */
package app.book.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.mp.empendium.R;
import pl.mp.library.book.BookActivity;

import book.BookNode;

public final class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final View colorView;
    public final ImageView arrowView;
    public final BookTreeAdapter owner;

    public PageViewHolder(BookTreeAdapter adapter, View itemView) {
        super(itemView);

        this.owner = adapter;

        // Each findViewById result is null-checked through getClass, so a layout missing any of
        // these ids fails when the holder is constructed.
        View titleView = itemView.findViewById(R.id.text1);
        titleView.getClass();

        titleLabel = (TextView) titleView;

        View subtitleView = itemView.findViewById(R.id.text2);
        subtitleView.getClass();

        subtitleLabel = (TextView) subtitleView;

        View colorLabel = itemView.findViewById(R.id.view_color);
        colorLabel.getClass();

        colorView = colorLabel;

        View arrow = itemView.findViewById(R.id.iv_arrow);
        arrow.getClass();

        arrowView = (ImageView) arrow;

        itemView.setClickable(true);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        view.getClass();

        // The layout position indexes the owner's book items, and that item must be a BookNode.
        BookNode node = (BookNode) this.owner.getBook().getItems().get(getLayoutPosition());
        Context context = colorView.getContext();

        // A null context ignores the click entirely.
        if (context != null) {
            String link = node.link;

            // A null link is treated as empty, so the startsWith test below cannot throw.
            String scheme = link == null ? "" : link;

            // In the first branch the row's context is cast to AppCompatActivity and must be one.
            EditionRegistry registry = EditionType.Companion;

            // Links into the book itself are handled directly
            if (scheme.startsWith(EditionRegistry.currentEdition(registry).scheme)) {

                (new BookLinkHelper()).handleClick((androidx.appcompat.app.AppCompatActivity) context, node.link);

            } else if (context instanceof BookActivity) {

                int pageId = node.pageId;
                androidx.navigation.NavController controller = androidx.navigation.Navigation.findNavController(view);

                // Navigation needs the view to sit under a navigation host. The other three
                // arguments are passed explicitly as null.
                Bundle args = new Bundle();

                args.putInt("pageId", pageId);
                args.putString("pageName", null);
                args.putString("anchor", null);
                args.putString("query", null);

                controller.navigate(R.id.action_global_pageFragment, args);

            } else {
                // Outside BookActivity the link is built from the page id, so page 57 gives
                // chapter/57 after the current scheme.
                BookLinkHelper linkHelper = new BookLinkHelper();
                linkHelper.handleClick(context,
                        EditionRegistry.currentEdition(registry).scheme +
                                "://" + "chapter" + '/' + node.pageId);
            }
        }
    }
}
