/*
 * Shows one drug's details from the meds database in views held as public fields that are assigned
 * outside this class. showItem loads the item, fills the text rows and hides empty sections, then
 * builds the refund price table. It also collects the item's ATC codes into a FavoriteItem used
 * for the favorite toggle and for tracking, and assembles the description from up to three stored
 * sections. trackView sends a view_item event built from that FavoriteItem, and e0 sends it again
 * on later calls once data is loaded.
 */
package pl.mp.library.mpmeds.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Locale;

import lib.meds.base.common.data.MedsDatabase;
import lib.meds.base.common.model.FavoriteItem;
import lib.meds.base.common.model.MedsItem;
import lib.meds.base.common.model.Refund;
import lib.meds.base.common.model.Substance;
import lib.meds.base.common.tracking.EventTracker;
import lib.meds.base.common.ui.MedsConfig;
import lib.meds.base.common.ui.SubstanceClickListener;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.Utils;
import pl.mp.library.appbase.custom.VectorImageSelector;
import pl.mp.library.appbase.db.AppDataManager;

public class MedsDescriptionFragment extends Fragment {

    public String name;
    public int itemId;
    public Substance substance = null;
    /**
     * Built by showItem and read by trackView. It stays null until a showItem call gets past the
     * item lookup, and while null trackView sends nothing.
     */
    public FavoriteItem trackedItem = null;
    /**
     * Set only at the end of showItem. An early return for an unknown item leaves it false.
     */
    public boolean dataLoaded = false;
    /**
     * Set by the first e0 call. Only calls after that one may re-send the view event.
     */
    public boolean resumed = false;

    public TextView placeholderView;

    public TextView titleView;
    public TextView nameView;
    public TextView substanceView;

    public TextView noteView;
    public TextView noteLabel;

    public TextView indicationsView;

    public TextView extraView;
    public TextView extraLabel;

    public TextView kindView;

    public TextView atcView;
    public TextView atcLabel;

    public TextView descView;

    public TextView substLink;

    public VectorImageSelector favoriteSelector;

    public View contentLayout;

    /**
     * Shows the content area before the lookup. An itemId not found in the database therefore
     * returns early with the content visible but its fields unchanged, and dataLoaded stays false.
     */
    public void showItem(int itemId, String name) {
        placeholderView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        MedsDatabase db = MedsDatabase.getInstance(g());
        MedsItem item = db.getItem(itemId);
        if (item == null) {
            return;
        }
        ArrayList<MedsItem> itemList = new ArrayList<>(1);
        itemList.add(item);
        // loadDetails takes a list, so the single item is wrapped in a one-element list.
        db.loadDetails(g(), itemList);
        // The title changes only for a non-empty name; otherwise it keeps its previous text.
        if (!TextUtils.isEmpty(name)) {
            titleView.setText(Utils.fromHtml(name));
        }
        nameView.setText(item.name);
        substanceView.setText(Utils.fromHtml(item.substance));
        if (TextUtils.isEmpty(item.note)) {
            noteView.setVisibility(View.GONE);
            noteLabel.setVisibility(View.GONE);
        } else {
            noteView.setText(Utils.fromHtml(item.note));
            noteView.setVisibility(View.VISIBLE);
            noteLabel.setVisibility(View.VISIBLE);
        }
        indicationsView.setText(Utils.fromHtml(item.indications));

        if (TextUtils.isEmpty(item.extra)) {
            extraView.setVisibility(View.GONE);
            extraLabel.setVisibility(View.GONE);
        } else {
            extraView.setText(Utils.fromHtml(item.extra));
            extraView.setVisibility(View.VISIBLE);
            extraLabel.setVisibility(View.VISIBLE);
        }
        boolean psychotropic = item.psychotropic == 1;
        // Closed treatment is shown only when treatmentInfo is null and closedTreatment is 1.
        // Example: psychotropic 1, closedTreatment 1 and null treatmentInfo show the
        // closed_treatment text followed by the psychotropic_drug text. With treatmentInfo set,
        // item.kind is shown instead, still followed by the psychotropic text.
        boolean close = item.treatmentInfo == null && item.closedTreatment == 1;
        String psychotropicSpecification = "";
        if (psychotropic) {
            psychotropicSpecification = getString(R.string.psychotropic_drug);
        }
        if (close) {
            kindView.setText(getString(R.string.closed_treatment) + psychotropicSpecification);
        } else {
            kindView.setText(item.kind + psychotropicSpecification);
        }

        if (TextUtils.isEmpty(item.getAtc())) {
            atcView.setVisibility(View.GONE);
            atcLabel.setVisibility(View.GONE);
        } else {
            atcView.setText(item.getAtc());
            atcView.setVisibility(View.VISIBLE);
            atcLabel.setVisibility(View.VISIBLE);
        }
        // A null refund list counts as empty and hides the whole price section. Otherwise the
        // table is cleared before rows are added, so repeated calls do not stack old rows.
        final TableLayout table = getView().findViewById(R.id.layout_refunds);
        boolean hasRefunds;
        if (item.refunds != null) {
            hasRefunds = item.refunds.size() > 0;
        } else {
            hasRefunds = false;
        }
        if (!hasRefunds) {
            getView().findViewById(R.id.itemDescPriceLayout).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.itemDescPriceLayout).setVisibility(View.VISIBLE);

            table.removeAllViewsInLayout();
            if (null == item.refunds) {
                item.refunds = new ArrayList<>();
            }
            for (int i = 0; i < item.refunds.size(); i++) {
                TableRow row = new TableRow(j());
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT size constants. One params
                // object is shared by the row and both of its cells.
                TableRow.LayoutParams tlp = new TableRow.LayoutParams(-1, -2);
                row.setLayoutParams(tlp);
                TextView date = new TextView(j());
                date.setPadding(16, 4, 16, 4);
                date.setLayoutParams(tlp);
                TextView priceField = new TextView(j());
                priceField.setLayoutParams(tlp);
                priceField.setPadding(16, 4, 16, 4);
                priceField.setTextAppearance(j(), R.style.MedsDesc);
                Refund r = item.refunds.get(i);
                date.setText(r.description);
                if (TextUtils.isEmpty(r.note)) {
                    r.note = "";
                }

                String text;
                if (TextUtils.isEmpty(r.note)) {
                    // The price is formatted with two decimals in the device locale, so 12.5
                    // becomes 12.50 or 12,50 before the currency suffix. A non-empty note is
                    // appended after a dash.
                    text = String.format(Locale.getDefault(), "<b>%.2f zł</b>", r.price);
                } else {
                    text = String.format(Locale.getDefault(), "<b>%.2f zł</b> - %s", r.price, TextUtils.isEmpty(r.note) ? "" : r.note);
                }
                StringTools.setTextMaybeHtmlNoLinks(priceField, text);
                row.addView(date);
                row.addView(priceField);
                TableLayout.LayoutParams lp = new TableLayout.LayoutParams(-1, -2);
                table.addView(row, lp);
            }
        }
        trackedItem = new FavoriteItem();
        // name and itemId here are the method parameters, which hide the fragment fields of the
        // same names.
        trackedItem.name = name;
        trackedItem.id = itemId;
        trackedItem.substId = item.substId;

        String[] params = new String[1];
        params[0] = String.valueOf(itemId);
        SQLiteDatabase dbReadable = db.dbHelper.getReadableDatabase();
        ArrayList<String> atcs = new ArrayList<>();
        // Each row adds one ATC code for the item. The cursor is closed in finally even if reading
        // throws.
        Cursor cAtc = dbReadable.rawQuery("SELECT atc_idx FROM items_atc WHERE item_idx = ?", params);
        try {
            if (cAtc.moveToFirst()) {
                do {
                    atcs.add(cAtc.getString(0));
                } while (cAtc.moveToNext());
            }
        } finally {
            if (!(cAtc == null || cAtc.isClosed())) {
                cAtc.close();
            }
        }
        // Joins the codes with commas and cuts at the last comma. Example: A01 and B02 give
        // A01,B02, with a trailing comma, which is trimmed to A01,B02. No codes give an empty
        // string.
        String atcString;
        if (atcs.isEmpty()) {
            atcString = "";
        } else {
            atcString = "";
            for (String a : atcs) {
                atcString += a + ",";
            }
            atcString = atcString.substring(0, atcString.lastIndexOf(","));
        }
        trackedItem.atc = atcString;

        substance = new Substance(item.substType, item.substId, item.substName);

        favoriteSelector.setSelected(AppDataManager.isFav(j(), trackedItem));

        // The link text shows the name of the substance built just above, underlined.
        substLink.setText(Utils.fromHtml("<u>" + substance.name + "</u>"));
        substLink.setOnClickListener(new SubstanceClickListener(this));

        Context pContext = g();
        SparseArray<String> descs = new SparseArray<>();
        // the description kind depends on the app flavor
        String kind;
        // The flavor picks which description kind the join filters on. kind is always one of two
        // fixed values written into the SQL text, while itemId is passed as a bound argument.
        if (MedsConfig.flavor.equals("MOJEZDROWIE")) {
            kind = "7";
        } else {
            kind = "4";
        }
        Cursor cBody = null;
        try {
            String q = "SELECT d.col_idx,d.name FROM items_descs ide " +
                    "JOIN doktop_descs_kinds dk ON dk.desc_idx = ide.desc_idx " +
                    "JOIN doktop_descs d ON d.desc_id = ide.desc_idx " +
                    "WHERE dk.kind = " + kind + " " +
                    "AND d.name NOT NULL AND ide.item_idx = ?";
            cBody = db.dbHelper.getReadableDatabase().rawQuery(
                    q,
                    new String[]{"" + itemId});
            if (cBody.moveToFirst()) {
                do {
                    // Rows map col_idx to text, and a repeated col_idx keeps the last row read.
                    descs.put(cBody.getInt(0), cBody.getString(1));
                } while (cBody.moveToNext());
            }
        } finally {
            if (!(cBody == null || cBody.isClosed())) {
                cBody.close();
            }
        }
        // Sections are appended in a fixed order: column 12 as effects, column 2 as doses, column
        // 4 as indications. A section is skipped when it is missing, blank after trimming, or
        // exactly <p>.
        String desctxt = "";
        if (descs.indexOfKey(12) >= 0) {
            String itemDescEffects = descs.get(12);
            if (!(itemDescEffects == null || TextUtils.isEmpty(itemDescEffects.trim()) || itemDescEffects.equals("<p>"))) {
                desctxt = "<B>" + pContext.getString(R.string.item_desc_html_effect) + "</B><BR/>" +
                        StringTools.replaceSymbols(itemDescEffects) + "<BR/><BR/>";
            }
        }
        if (descs.indexOfKey(2) >= 0) {
            String itemDescDoses = descs.get(2);
            if (!(itemDescDoses == null || TextUtils.isEmpty(itemDescDoses.trim()) || itemDescDoses.equals("<p>"))) {
                // In the doses text, each PW. becomes a line break plus the contraindications
                // heading, and each # becomes a dashed rule.
                desctxt += "<B>" + pContext.getString(R.string.item_desc_html_doses) + "</B><BR/>" +
                        StringTools.replaceSymbols(itemDescDoses)
                                .replace("PW.", "<BR/>" + pContext.getString(R.string.item_desc_html_contraindications) + "<BR/>")
                                .replace("#", "---------------------------");
            }
        }
        if (descs.indexOfKey(4) >= 0) {
            String itemDescIndications = descs.get(4);
            if (!(itemDescIndications == null || TextUtils.isEmpty(itemDescIndications.trim()) || itemDescIndications.equals("<p>"))) {
                // Indications always start with two line breaks, even when they are the only
                // section present.
                desctxt += "<BR/><BR/><B>" + pContext.getString(R.string.item_desc_html_indications) + "</B><BR/>" +
                        StringTools.replaceSymbols(itemDescIndications);
            }
        }
        // Empty text hides both the header and the detail layout instead of showing an empty
        // block.
        if (TextUtils.isEmpty(desctxt)) {
            getView().findViewById(R.id.itemDescDetailHeader).setVisibility(View.GONE);
            getView().findViewById(R.id.itemDescDetailLayout).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.itemDescDetailHeader).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.itemDescDetailLayout).setVisibility(View.VISIBLE);
            descView.setText(Utils.fromHtml(desctxt));
        }
        // Tracking runs before dataLoaded is set. So showItem sends the first view event, and e0
        // repeats it only on its second and later calls.
        trackView();
        dataLoaded = true;
    }

    /**
     * The bundle carries the item id, name, substance id and the comma-joined ATC codes under
     * fixed keys.
     */
    public final void trackView() {
        if (trackedItem != null) {
            EventTracker tracker = MedsConfig.tracker;
            FragmentActivity activity = g();
            Bundle bundle = tracker.createBundle();
            bundle.putString("item_category", "item_description");
            bundle.putString("item_id", String.valueOf(trackedItem.id));
            bundle.putString("item_name", trackedItem.name);
            bundle.putString("subst_id", String.valueOf(trackedItem.substId));
            bundle.putString("atc_id", trackedItem.atc);
            tracker.trackEvent(activity, "view_item", bundle);
        }
    }

    /**
     * The first call only sets resumed, and each later call re-sends the view event if showItem
     * has completed. Example: showItem followed by two e0 calls sends view_item twice, once from
     * showItem and once from the second e0.
     */
    @Override
    public void e0() {
        G = true;
        if (dataLoaded && resumed) {
            trackView();
        }
        if (!resumed) {
            resumed = true;
        }
    }
}
