/*
 * Renders each grade value as a list row with a bold, escaped name and description, plus an
 * optional notes line that is hidden when empty. Rows are recycled through a ViewHolder kept in
 * the view tag, created only when no convertView is supplied. getItem and getView read the public
 * items, context and layoutResource fields rather than the list given to the constructor, so
 * callers must assign these before the list requests rows, as GradeFragment does.
 */
package app.tnm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.grades.GradeValue;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;

public final class GradeAdapter extends ArrayAdapter {
    public FragmentActivity context;
    public List<GradeValue> items;
    public int layoutResource;

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(layoutResource, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.label = (TextView) view.findViewById(R.id.text1);
            viewHolder.value = (TextView) view.findViewById(R.id.text2);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        final GradeValue gradeValue = items.get(position);
        if (gradeValue != null) {
            String notes = gradeValue.notes;

            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder.label != null) {
                // Angle brackets are escaped so that name and description show literally inside
                // the HTML that bolds the name.
                StringTools.setTextMaybeHtmlNoLinks(holder.label, "<b>" + gradeValue.name.replace("<", "&lt;").replace(">", "&gt;")
                        + "</b> - " + gradeValue.description.replace("<", "&lt;").replace(">", "&gt;"));
            }

            if (holder.value != null) {
                if (notes.length() > 0) {
                    holder.value.setText(notes);
                    holder.value.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the view and clearing its text keeps a recycled row from showing the
                    // previous item's notes.
                    holder.value.setVisibility(View.GONE);
                    holder.value.setText("");
                }
            }
        }
        return view;
    }

    public GradeAdapter(Context context, int layoutResource, List<GradeValue> gradeValues) {
        super(context, layoutResource, gradeValues);
    }
}
