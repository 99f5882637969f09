/*
 * Shows the TNM result page in a WebView. buildReport runs on every resume. It reads the host
 * activity's selections, joins the chosen values and lists the missing ones. Only when every
 * feature is chosen does it query the database for the resulting grade and the grade table rows.
 * It then renders HTML with the result, the chosen features, the missing ones and a table grouped
 * by stage with matching cells highlighted, and keeps a plain-text summary for sharing. A
 * FeatureReceiver holding this fragment is registered for "VALUE_CHANGED" broadcasts while the
 * fragment is attached.
 */
package app.tnm.ui;

import events.FeatureReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.util.DBUtil;

import gradequeries.GradeQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pl.mp.empendium.R;
import pl.mp.library.tnm.ActivityCalculate;
import pl.mp.library.tnm.database.TnmDb;

import rowqueries.GradeRowsQuery;

import app.grades.GradeMatrix;
import app.grades.TnmDao;

public class ResultFragment extends Fragment {
	
	public WebView webView;
	/**
	 * Selected values in map order; index i-1 pairs with column i of each table row.
	 */
	public ArrayList<String> cechy;
	/**
	 * Text for the share action; it stays null until buildReport has run.
	 */
	public String results = null;
	
	public final FeatureReceiver receiver;
	public ResultFragment() {
		this.receiver = new FeatureReceiver();
		this.receiver.fragment = this;
	}

	@Override
	public final void onAttach(Context activity) {
		// Registering here and unregistering in onDetach limits broadcasts to the time the
		// fragment is attached.
		LocalBroadcastManager.getInstance(activity).registerReceiver(this.receiver, new IntentFilter("pl.mp.empendium.tnm.VALUE_CHANGED"));
		super.onAttach(activity);
	}
	
	@Override
	public final void onDetach() {
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(receiver);
		super.onDetach();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to be called; the pager adapter then shows the menu only
		// while this page is current.
		setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_end, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.menu_item_share_action_provider_action_bar:
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, this.results);
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, null));
				return true;
		}
		return false;
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.webView = new WebView(getActivity());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);

		return this.webView;
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Rebuilds on every resume, so selections changed on other pages appear here.
		this.buildReport();
	}
	
	public final void buildReport() {
		ActivityCalculate parentActivity = (ActivityCalculate)this.getActivity();
		int grupa_id = this.getArguments().getInt("classification_id");
		int maxGradeOrder = this.getArguments().getInt("classification_maxgradeorder");
		LinkedHashMap<String,String> cechyArray = parentActivity.selectedItems;
		String name = this.getArguments().getString("classification_name");
		
		// The number given is only the initial capacity; the list starts empty and grows by one
		// for each chosen value.
		this.cechy = new ArrayList<String>(maxGradeOrder);
		String cechyOpis = "";
		String braki = "";
		String cechyOpisShare = "";
		boolean cechyOk = true;
		// LinkedHashMap keeps insertion order, so the order of cechy follows the order in which
		// the keys were first put.
		for(String key : cechyArray.keySet()) {
			// A null value marks a feature that is not chosen. One such feature makes cechyOk
			// false, which skips the queries and the details table.
			if(cechyArray.get(key) != null) {
				if(cechyOpis.length() > 0) {
					cechyOpis += ", ";
				}
				String val = cechyArray.get(key);
				cechyOpis = cechyOpis + val;
				this.cechy.add(val);
			} else {
				if(braki.length() > 0) {
					braki += "<br/>";
				}
				String k = key;
				// Single-character keys get a prefix, so key "T" is listed as "CECHA T".
				if(k.length() == 1) {
					k = "CECHA " + k;
				}
				braki += "Nie określono: "+k;
				cechyOk = false;
			}
		}
		String wynik = null;
		ArrayList<String[]> rows = null;
		if(cechyOk) {
			TnmDao tnmDao = TnmDb.Companion.getInstance(getContext()).tnmDao();
			RoomDatabase db = tnmDao.database;
			// Runs the query blocking and waits for the result; a null result leaves wynik null,
			// and the page then shows that no result can be set.
			GradeMatrix grade = (GradeMatrix)DBUtil.performBlocking(db, false, true, new GradeQuery(tnmDao, grupa_id, this.cechy, 1));
			wynik = grade != null ? grade.grade : null;
			// Each row has its stage at index 0 and one feature column after it. A column is
			// either empty or a pipe-wrapped list such as "|T1|T2|".
			rows = (ArrayList<String[]>)DBUtil.performBlocking(db, false, true, new GradeRowsQuery(tnmDao, grupa_id, maxGradeOrder, 1));
		}

		cechyOpisShare = name + " \r\n";
		cechyOpisShare += "Klasyfikacja TNM: "+(wynik == null ? " nie można określić wyniku" : wynik);
		cechyOpisShare = new StringBuilder().append(cechyOpisShare).append(" \r\nWybrane cechy: ").append(cechyOpis).append("").toString();
		this.results = cechyOpisShare;
		
		StringBuilder builder = new StringBuilder();
		builder.append("<html lang=\"pl\"><head><title></title></head><body style=\"background: #fff; margin:0px;\">");
		builder.append("<div style=\"text-align: justify; margin-top: 12px; margin-left: 20px; margin-right: 20px; margin-bottom: 20px; line-height: 1.5em;\">");
		builder.append("<div style=\"text-align: center; font-size: 120%;\">");
		builder.append("Klasyfikacja TNM<br/><br/>");
		builder.append(
				wynik == null ? "nie można określić wyniku" : "<span style=\"font-size: 160%; font-weight: bold; color: #AA070E;\">" + wynik + "</span>").append(
				"<br/><br/></div><div style=\"text-align: center; font-size: 100%;\">Wybrane cechy: <b>").append(cechyOpis).append(
				"</b><br/><span style=\"color: #AA070E;\">");
		builder.append(braki);
		builder.append("</span>");
		builder.append("</div>");

        String szczegoly;

        if(!cechyOk || rows == null) {
            szczegoly = "";
        } else {
        	// An empty row list gives a fixed paragraph instead of a table.
        	if(rows.size() == 0) {
        		szczegoly = "<p>Obecnie nie zleca się przeprowadzania innej oceny stopnia zaawansowania klinicznego niż ocena poszczególnych cech (p)T, (p)N, (p)M i G, dlatego nie zdefiniowano poszczególnych, tradycyjnych stopni zaawansowania czerniaka spojówki.</p>";
        	} else {
	            StringBuilder s = new StringBuilder("<table width=\"100%\" style=\"border-collapse: collapse;\">");
	            String b = "";
	            int c = 1;
	            // posLast is the index of the rowspan digit in the current stage's first cell.
	            // Adjacent rows with the same stage raise c and rewrite that digit, so three "IA"
	            // rows give rowspan 1, 2, then 3, and later rows add no stage cell.
	            int posLast = 0;
	
	            // With a known result, a whole row is highlighted only when every non-empty cell
	            // lists the selected value for its column.
	            if(wynik != null && wynik.length() != 0){
	                // a whole row is highlighted when every selected feature matches it
	                for(String[] row : rows) {
	
	                    s.append("<tr>");
	                    if(row[0].equals(b)) {
	                        c+=1;
	                        s.replace(posLast, posLast+1, ""+c);
	                    } else {
	                        s.append("<td style=\"vertical-align:top; border-top: 1px solid #ccc;padding: 3px;\" rowspan=\"");
	                        posLast = s.length();
	                        s.append(1);
	                        s.append("\">");
	                        s.append(row[0]);
	                        s.append("</td>");
	                        c = 1;
	                    }
	                    b = row[0];
	
	                    boolean ok = true;
	                    // The match test must come before the rewrite on the next step, which
	                    // turns "|T1|T2|" into "T1, T2" in place.
	                    for(int i = 1; i<row.length; ++i) {
	                        if(row[i].length() > 0) {
	                            if(!row[i].contains("|"+this.cechy.get(i-1)+"|")) {
	                                ok = false;
	                            }
	                            row[i] = row[i].substring(1, row[i].length()-1).replace("|", ", ");
	                        }
	                    }
	
	                    for(int i = 1; i<row.length; ++i) {
	                        if(ok) {
	                            s.append("<td style=\"vertical-align:top; background: #FF878D; border-top: 1px solid #ccc;padding: 3px;\">");
	                        } else {
	                            s.append("<td style=\"vertical-align:top; border-top: 1px solid #ccc;padding: 3px;\">");
	                        }
	                        // An empty column is shown with a placeholder word instead of a value
	                        // list.
	                        s.append(row[i].length() == 0 ? "dowolna" : row[i]);
	                        s.append("</td>");
	                    }
	                    s.append("</tr>");
	                }
	            } else {
	                // each cell matching a selected feature is highlighted on its own
	            	for(String[] row : rows) {
	
	                    s.append("<tr>");
	                    if(row[0].equals(b)) {
	                        c+=1;
	                        s.replace(posLast, posLast+1, ""+c);
	                    } else {
	                        s.append("<td style=\"vertical-align:top; border-top: 1px solid #ccc;padding: 3px;\" rowspan=\"");
	                        posLast = s.length();
	                        s.append(1);
	                        s.append("\">");
	                        s.append(row[0]);
	                        s.append("</td>");
	                        c = 1;
	                    }
	                    b = row[0];
	
	                    for(int i = 1; i<row.length; ++i) {
	                        if(row[i] != null && row[i].length() > 0) {
	                            // Cells are tested one by one here, and a cell is highlighted when
	                            // its list holds the selected value for its column.
	                            if(this.cechy != null && !this.cechy.isEmpty()) {
	                                if(row[i].contains("|"+this.cechy.get(i-1)+"|")) {
	                                    s.append("<td style=\"vertical-align:top; background: #FF878D; border-top: 1px solid #ccc;padding: 3px;\">");
	                                } else {
	                                    s.append("<td style=\"vertical-align:top; border-top: 1px solid #ccc;padding: 3px;\">");
	                                }
	                            } else {
	                                s.append("<td style=\"vertical-align:top; border-top: 1px solid #ccc;padding: 3px;\">");
	                            }
	                            row[i] = row[i].substring(1, row[i].length()-1).replace("|", ", ");
	                        } else {
	                            // An empty column accepts any value, so it is always highlighted.
	                            s.append("<td style=\"vertical-align:top; background: #FF878D; border-top: 1px solid #ccc;padding: 3px;\">");
	                        }
	                        s.append(row[i] == null || row[i].length() == 0 ? "dowolna" : row[i]);
	                        s.append("</td>");
	                    }
	                    s.append("</tr>");
	                }
	            }
	            s.append("</table>");
	
	            szczegoly = s.toString();
        	}
        }
        String s = builder.append(szczegoly).append("</body></html>").toString();
        // The asset base URL lets relative references in the page resolve against the app's
        // assets.
        this.webView.loadDataWithBaseURL("file:///android_asset/", s, "text/html", "UTF-8", null);
	}
}
