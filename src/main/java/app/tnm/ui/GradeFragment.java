/*
 * Shows one classification grade as a selectable list inside ActivityCalculate. onCreateView only
 * locates the ListView; onResume loads the grade from the database, builds the header and adapter,
 * re-checks the value already chosen in the activity's selectedItems, and restores the scroll
 * position. onSaveInstanceState records the first visible position and its offset, and
 * onViewCreated reads them back into listPosition and listTop before the next onResume applies
 * them.
 */
package app.tnm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.ClickListener;
import app.grades.ClassificationGrade;
import app.grades.GradeValue;
import app.grades.ResultMapper;
import app.grades.TnmDao;
import androidx.room.util.DBUtil;

import pl.mp.empendium.R;
import pl.mp.library.tnm.ActivityCalculate;
import pl.mp.library.tnm.database.TnmDb;

public class GradeFragment extends Fragment  {
    /**
     * Set in onResume by casting the host activity, so the fragment must be hosted by
     * ActivityCalculate.
     */
    public ActivityCalculate calculatorActivity;;
    public ClassificationGrade gradeInfo;
    /**
     * -1 means no saved scroll position, and onResume then skips restoring it.
     */
    public int listPosition = -1;
    public int listTop = -1;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_grade, container, false);
        listView = view.findViewById(android.R.id.list);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        TnmDao gradeFragmentDao = TnmDb.Companion.getInstance(this.getContext()).tnmDao();
        int gradeId = getArguments().getInt("grade_id");

        // Loads the grade for grade_id synchronously, blocking until the mapper returns, and casts
        // the result to ClassificationGrade.
        gradeInfo = (ClassificationGrade) DBUtil.performBlocking(gradeFragmentDao.database, false, true,
                new ResultMapper(gradeFragmentDao, gradeId, 2));

        if(getActivity()!=null) {

            listView.setDivider(null);

            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.grade_list_header, null);
            TextView headerTitle = viewGroup.findViewById(R.id.headerTitle);


            // A one-character name gets a prefix, e.g. T shows as "CECHA T"; longer names show
            // unchanged.
            if (gradeInfo.name.length() == 1) {
                headerTitle.setText("CECHA " + gradeInfo.name);
            } else {
                headerTitle.setText(gradeInfo.name);
            }

            // The info button is wired only when the grade has attention text; otherwise it is
            // hidden.
            if(!TextUtils.isEmpty(gradeInfo.attention)){
                ImageButton infoButton = viewGroup.findViewById(R.id.infoButton);
                infoButton.setOnClickListener(new ClickListener(7, this));
            }else{
                viewGroup.findViewById(R.id.infoButton).setVisibility(View.GONE);
            }

            // onResume can run many times on the same ListView, so the non-selectable header is
            // added only once.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(viewGroup, null, false);
            }

            FragmentActivity activity = getActivity();
            // Fields are assigned right after construction because getView and getItem read them,
            // not the list passed to the superclass.
            GradeAdapter gradeAdapter = new GradeAdapter(activity, R.layout
                    .grade_list_item, gradeInfo.gradeValues);
            gradeAdapter.context = activity;
            gradeAdapter.items = gradeInfo.gradeValues;
            gradeAdapter.layoutResource = R.layout.grade_list_item;

            listView.setAdapter(gradeAdapter);

            calculatorActivity = (ActivityCalculate) getActivity();

            if (calculatorActivity.selectedItems.get(gradeInfo.name) != null) {

                String value = (String) calculatorActivity.selectedItems.get(gradeInfo.name);
                for (int i = 0; gradeInfo.gradeValues.size() > i; i++) {
                    if(((GradeValue) gradeInfo.gradeValues.get(i)).name.equals(value)){
                        // i + 1 skips the header, which occupies list position 0.
                        listView.setItemChecked(i + 1, true);
                    }
                }
            }

            if (listPosition >= 0) {
                listView.setSelectionFromTop(listPosition, listTop);
            }

            listView.setOnItemClickListener(new ChoiceItemClickListener(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // listView is null when no view was created, and then no position is saved.
        if (listView != null) {
            int top = 0;
            int state = listView.getFirstVisiblePosition();
            View v = listView.getChildAt(0);

            if (v != null) {
                // Pixel offset of the first visible row from the padded top, so
                // setSelectionFromTop can restore a partly scrolled list.
                top = v.getTop() - listView.getPaddingTop();
            }

            outState.putInt("list_position", state);
            outState.putInt("list_top", top);

        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Defaults of -1 and 0 apply when the keys are missing; -1 leaves the scroll position
            // untouched.
            listPosition = savedInstanceState.getInt("list_position", -1);
            listTop = savedInstanceState.getInt("list_top", 0);
        }
    }
}
