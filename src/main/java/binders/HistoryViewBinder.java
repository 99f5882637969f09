package binders;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import java.util.Date;

import app.belvilix.SearchResultsFragment;
import pl.mp.empendium.R;

/**
 * Binds a history row: check_date as the fragment's date text, ubezp_status as the coloured
 * status mark (1 insured, 0 not insured, otherwise no data); other columns as plain text.
 */
public final class HistoryViewBinder implements SimpleCursorAdapter.ViewBinder {
    public final SearchResultsFragment fragment;

    public HistoryViewBinder(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String column = cursor.getColumnName(columnIndex);
        if (column.equals("check_date")) {
            ((TextView) view).setText(fragment.dateFormat.format(new Date(cursor.getLong(columnIndex))));
            return true;
        }
        if (column.equals("ubezp_status")) {
            String status = cursor.getString(columnIndex);
            int color = "1".equals(status) ? R.color.ewus_green : "0".equals(status) ? R.color.ewus_red : R.color.ewus_yellow;
            ((ImageView) view).setImageResource(R.drawable.circle_ewus);
            ((ImageView) view).setColorFilter(view.getContext().getColor(color));
            return true;
        }
        return false;
    }
}
