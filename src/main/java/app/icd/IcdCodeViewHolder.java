/*
 * Holds one ICD code row: the constructor finds the two standard text views and makes the whole
 * row clickable, with this holder as listener. A click reads the entry at the current layout
 * position from the adapter's parent IcdEntry. Unless that entry's title is empty, it navigates
 * the owning IcdFragment to the same code destination again, with that entry's id as parentId and
 * an empty code.
 */
package app.icd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.queries.IcdEntry;

import pl.mp.empendium.R;
import pl.mp.library.icd.IcdFragment;

public final class IcdCodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final TextView subtitleView;
    public final IcdAdapter adapter;

    public IcdCodeViewHolder(final IcdAdapter adapter, final View v) {
        super(v);
        this.adapter = adapter;
        titleView = (TextView) v.findViewById(android.R.id.text1);
        subtitleView = (TextView) v.findViewById(android.R.id.text2);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        var e = (IcdEntry) ((IcdEntry) adapter.data).children.get(getLayoutPosition());
        // TextUtils.isEmpty also covers a null title, so untitled entries never navigate.
        if (TextUtils.isEmpty(e.getTitle())) return;
        NavController nc = NavHostFragment.findNavController((IcdFragment) adapter.fragment);
        var id = e.id;
        Bundle bundle = new Bundle();
        bundle.putInt("parentId", id);
        bundle.putString("code", "");
        nc.navigate(R.id.action_codeFragment_self, bundle);
    }
}
