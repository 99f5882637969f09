/*
 * Drives a paged calculation screen for one classification. onCreate reads the classification id,
 * sets up the toolbar and the button arrows, then loads the Classification in the background
 * through ClassificationLoadTask. Only when that load succeeds are gradeSelections seeded and the
 * pager built, because the adapter's page count and the button labels both read the loaded
 * classification. The pager holds maxGradeOrder + 2 pages: the classification, one page per grade,
 * and the result. Page changes and button clicks go to listener classes that are given this
 * activity, so its public fields such as pager, classification and gradeSelections are state
 * shared with them.
 */
package pl.mp.empendium.tnm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.LinePageIndicator;

import h.h.b.g_2;
import h.m.b.a0;
import h.m.b.i0;
import h.m.b.l_2;

import java.util.LinkedHashMap;

import l.a.j_2;
import l.a.k_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.custom.AbstractBannerActivity;

import tnm.app.core.ui.CalculatePageChangeListener;
import tnm.app.core.ui.ClassificationFragment;
import tnm.app.core.ui.ClassificationLoadTask;
import tnm.app.core.ui.GradeFragment;
import tnm.app.core.ui.LeftButtonClickListener;
import tnm.app.core.ui.ResultFragment;
import tnm.app.core.ui.RightButtonClickListener;
import tnm.app.core.ui.data.Classification;
import tnm.app.core.ui.data.Repository;

public class ActivityCalculate extends AbstractBannerActivity
{
    public static final int INITIAL_PAGE = 0;
    /**
     * Read from the "classification_id" extra, 0 when the extra is absent, and reported by
     * getContextId.
     */
    public int classificationId;
    /**
     * Null until the background load succeeds; setupPages, updateNavigation and the adapter all
     * dereference it, so none of them may run earlier.
     */
    public Classification classification;
    public Repository repository;
    public Button leftButton, rightButton;
    public ViewPager pager;
    public LinePageIndicator pageIndicator;
    /**
     * Holds one entry per grade name in the classification's order, each starting at null, and
     * LinkedHashMap keeps that insertion order. It is created in the constructor so it exists
     * before the load fills it.
     */
    public LinkedHashMap<String, String> gradeSelections;
    public ClassificationPagerAdapter pagerAdapter;

    public ActivityCalculate()
    {
        gradeSelections = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);

        repository = Repository.getInstance();
        Intent intent = getIntent();
        classificationId = intent.getIntExtra("classification_id", 0);
        pageIndicator = findViewById(R.id.tpi_header);
        pager = findViewById(R.id.pager);
        leftButton = findViewById(R.id.leftButton);
        rightButton = findViewById(R.id.rightButton);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().m(true);

        String s = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        // The title is the EXTRA_TITLE text with HTML tags stripped, or the activity's own title
        // when the extra is absent.
        getSupportActionBar().r(s != null ? StringTools.stripHtmlTags(s) : getTitle());

        // The same arrow setup is repeated in updateNavigation for page maxGradeOrder, because the
        // result page clears the right button's compound drawables.
        Drawable ic_arrow_forward_white = h.h.c.a.c(this,
                R.drawable.ic_arrow_forward_white_24dp);
        g_2.i0(ic_arrow_forward_white,
                h.h.c.a.b(this, R.color.app_tnm));
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ic_arrow_forward_white, null);

        Drawable ic_arrow_back_white = h.h.c.a.c(this,
                R.drawable.ic_arrow_back_white_24dp);
        g_2.i0(ic_arrow_back_white,
                h.h.c.a.b(this, R.color.app_tnm));
        leftButton.setCompoundDrawablesWithIntrinsicBounds(ic_arrow_back_white,
                null, null, null);

        // The loaded value only reaches the activity through the k_2 callbacks below, and the
        // handle passed to onSubscribe is not kept.
        j_2.a(new ClassificationLoadTask(this))
                .e(l.a.r.a.a_4)
                .b(l.a.l.a.a.a())
                .c(new k_2() {
                    @Override
                    public void onSubscribe(l.a.m.b disposable) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        Classification classification = (Classification) result;
                        ActivityCalculate.this.classification = classification;
                        // Duplicate grade names collapse into one map key, and the later put just
                        // leaves it at null.
                        for (String name : classification.gradeNames) {
                            ActivityCalculate.this.gradeSelections.put(name, null);
                        }
                        // Pages are built only now, after classification is set, since the
                        // adapter's count is maxGradeOrder + 2.
                        ActivityCalculate.this.setupPages();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is only handed to t.a.a.d.b. The pager then has no adapter
                        // and the buttons have no listeners.
                        t.a.a.d.b(e);
                    }
                });
    }
    
    @Override
    public int getModule() {
        // Returns the fixed module number 6 for every classification, while getContextId returns
        // an array holding only classificationId.
        return 6;
    }
    
    @Override
    public int[] getContextId() {
        return new int[] { classificationId };
    }

    private void setupPages()
    {
        // The adapter goes on the pager before setViewPager, so the indicator sees the page count.
        // The page-change listener is attached only afterwards, so updateNavigation is called
        // directly for page 0.
        ActivityCalculate.this.pagerAdapter
                = new ClassificationPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(this.pagerAdapter);
        pageIndicator.setViewPager(pager);
        pager.setCurrentItem(INITIAL_PAGE);
        updateNavigation(INITIAL_PAGE);
        pageIndicator.setOnPageChangeListener(new CalculatePageChangeListener(ActivityCalculate.this));
        leftButton.setOnClickListener(new LeftButtonClickListener(ActivityCalculate.this));
        rightButton.setOnClickListener(new RightButtonClickListener(ActivityCalculate.this));
    }

    // Page 0 is the classification, pages 1..maxGradeOrder the grades, the last one the result.
    public void updateNavigation(int currentGrade) {
        // The left button names the previous page. It is hidden on page 0 and reads "START" on
        // page 1; on any other page it shows the grade of page currentGrade - 1, found at
        // gradeNames index currentGrade - 2. One-character names get the "CECHA " prefix, so with
        // gradeNames [T, N, M] page 3 reads "CECHA N".
        if (currentGrade == 0) {
            leftButton.setVisibility(View.GONE);
        }
        else if (currentGrade == 1)
        {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("START");
        }
        else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(classification.gradeNames.get(currentGrade - 2).length() == 1 ?
                "CECHA " + classification.gradeNames.get(currentGrade - 2) :
                classification.gradeNames.get(currentGrade - 2));
        }

        // The right button names the next page. With maxGradeOrder 3 the pages run 0..4: page 4
        // loses its icons and shows R.string.back, page 3 shows the arrow and "WYNIK", and pages 0
        // to 2 show gradeNames[currentGrade], so page 0 reads "CECHA T". This needs gradeNames to
        // hold at least maxGradeOrder entries.
        if (currentGrade == classification.maxGradeOrder + 1)
        {
            rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            rightButton.setText(getResources().getString(R.string.back));
        }
        else if (currentGrade == classification.maxGradeOrder)
        {
            Drawable ic_arrow_forward_white = h.h.c.a.c(this,
                    R.drawable.ic_arrow_forward_white_24dp);
            g_2.i0(ic_arrow_forward_white,
                    h.h.c.a.b(this, R.color.app_tnm));
            rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ic_arrow_forward_white, null);
            rightButton.setText("WYNIK");
        }
        else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(classification.gradeNames.get(currentGrade)
                    .length() == 1 ? "CECHA "
                    + classification.gradeNames.get(currentGrade) :
            classification.gradeNames.get(currentGrade));
        }
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Toolbar home behaves like back, and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Builds each pager page from the loaded classification, passing its arguments in a Bundle
     * given to the fragment through y0.
     */
    public class ClassificationPagerAdapter extends i0 
    {
        public ClassificationPagerAdapter(a0 fm) 
        {
            super(fm);
        }

        @Override
        public l_2 p(int position) 
        {
            // Position 0 is the classification page, given the id, name, grades and histological
            // type.
            if(position == 0)
            {
                l_2 f = new ClassificationFragment();
                Bundle args = new Bundle();
                args.putInt("classification_id", classification.id);
                args.putString("classification_name", classification.name);
                args.putString("classification_grades",
                    classification.grades);
                args.putString("classification_histological_type",
                    classification.histologicalType);
                f.y0(args);
                return f;
            }
            else if (position < this.f() - 1) 
            {
                l_2 f = new GradeFragment();
                Bundle args = new Bundle();
                args.putInt("classification_id", classification.id);
                args.putString(Intent.EXTRA_TITLE, getIntent()
                        .getStringExtra(Intent.EXTRA_TITLE));
                args.putInt("grade_id", classification.firstGradeId
                        - 1 + position);
                f.y0(args);
                return f;
            }
            else
            {
                // The final position, maxGradeOrder + 1, gets the result fragment with the
                // classification id, name and maxGradeOrder.
                l_2 f = new ResultFragment();
                Bundle args = new Bundle();
                args.putInt("classification_id", classification.id);
                args.putInt("classification_maxgradeorder", classification.maxGradeOrder);
                args.putString("classification_name", classification.name);
                f.y0(args);
                return f;
            }
        }
    
        @Override
        public int f() 
        {
            // Counts one classification page, maxGradeOrder grade pages and one result page, so
            // maxGradeOrder 3 gives 5.
            return classification.maxGradeOrder + 2;
        }
    }
}
