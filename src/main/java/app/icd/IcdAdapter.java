/*
 * Feeds a RecyclerView from one of two data sets, chosen by which constructor ran. Mode 0 lists
 * the children of an IcdEntry for an IcdFragment and binds their HTML title and subtitle into
 * IcdCodeViewHolder rows. Mode 1 lists AnchorRecord sections for a BookSectionsFragment in
 * ChapterViewHolder rows, indented by level. getItemCount, onCreateViewHolder and onBindViewHolder
 * all switch on the same final mode, so the holder that is created always matches the cast made
 * when binding.
 */
package app.icd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.book.ui.BookSectionsFragment;
import app.book.ui.ChapterViewHolder;
import app.database.queries.IcdEntry;

import book.AnchorRecord;

import java.util.List;
import java.util.Objects;

import pl.mp.empendium.R;
import pl.mp.library.appbase.Utils;
import pl.mp.library.icd.IcdFragment;

public final class IcdAdapter extends RecyclerView.Adapter {

    /**
     * The owning fragment; its concrete type follows mode, and IcdCodeViewHolder casts it to
     * IcdFragment to navigate.
     */
    public final Fragment fragment;
    /**
     * In mode 0 this is an IcdEntry whose children are the rows, and in mode 1 it is a List of
     * AnchorRecord; each method casts it by mode.
     */
    public final Object data;
    public final int mode;

    public IcdAdapter(final IcdFragment fragment, final IcdEntry entry) {
        super();
        this.mode = 0;
        // getClass() serves as a null check: a null entry throws NullPointerException at
        // construction instead of later in getItemCount.
        entry.getClass();
        this.fragment = fragment;
        this.data = entry;
    }

    public IcdAdapter(final BookSectionsFragment fragment, final List data) {
        super();
        this.mode = 1;
        this.fragment = fragment;
        this.data = data;
    }

	@Override
	public int getItemCount() {
		return switch (mode) {
            case 0 -> ((IcdEntry)data).children.size();
            default -> ((List)data).size();
        };
	}

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {
        switch (mode) {
            case 0: {
                var holder = (IcdCodeViewHolder) h;
                var e = (IcdEntry) ((IcdEntry)data).children.get(position);
                holder.titleView.setText(Utils.fromHtml(e.getTitle()));
                holder.subtitleView.setText(Utils.fromHtml(e.getSubtitle()));
                break;
            }
            default: {
                var holder = (ChapterViewHolder) h;
                final AnchorRecord record = (AnchorRecord) ((List)data).get(position);
                var tv = holder.label;
                final ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) tv.getLayoutParams();
                if (null != record.level && record.level.intValue() > 1) {
                    // Levels above 1 are indented by 8 dp per level, converted to pixels. For
                    // example, level 3 at density 2.0 gives 8 * 3 * 2 = 48 px, truncated to int.
                    lp.setMarginStart((int) (8 * record.level.intValue() * tv.getContext().getResources().getDisplayMetrics().density));
                    tv.setLayoutParams(lp);
                } else if (lp.getMarginStart() != 0) {
                    lp.setMarginStart(0);
                    tv.setLayoutParams(lp);
                }
                tv.setText(Utils.fromHtml(record.name));
            }
        }
    }

    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		switch (mode) {
            case 0: {
    			// Mode 0 inflates item_code and mode 1 inflates the platform one-line list item;
    			// each matches the holder cast done in onBindViewHolder.
    			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_code, parent, false);
    			return new IcdCodeViewHolder(this, Objects.requireNonNull(v));
            }
            default: {
                View v = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
                return new ChapterViewHolder(this, Objects.requireNonNull(v));
            }
        }
	}
}
