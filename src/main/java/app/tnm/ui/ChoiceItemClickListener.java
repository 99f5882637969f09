/*
 * Saves the tapped grade value in the calculator activity's selectedItems map under this
 * fragment's grade name, then sends a local "VALUE_CHANGED" broadcast so registered receivers,
 * such as ResultFragment's, can react.
 */
package app.tnm.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.grades.GradeValue;

final public class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
	public final GradeFragment fragment;
	public ChoiceItemClickListener(GradeFragment frag) {
		this.fragment = frag;
	}
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	GradeValue item = ((GradeValue)parent.getAdapter().getItem(position));
       
        String current = fragment.calculatorActivity.selectedItems.get(this.fragment.gradeInfo.name);
        // Tapping the value that is already selected returns here, so no map write and no
        // broadcast happen.
        if(current != null && current.equals(item.name)) {
        	return;
        }
        fragment.calculatorActivity.selectedItems.put(this.fragment.gradeInfo.name, item.name);
        Intent intent = new Intent("pl.mp.empendium.tnm.VALUE_CHANGED");
		LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(intent);
    }
}
