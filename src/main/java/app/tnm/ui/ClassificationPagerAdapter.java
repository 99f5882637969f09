/*
 * Pager adapter that hosts one fragment per page: page 0 is a ClassificationFragment, the last
 * page is a ResultFragment, and every page between them is a GradeFragment. Pages made in
 * instantiateItem and removed in destroyItem are queued in one shared FragmentTransaction, which
 * finishUpdate commits at once and then drops. Before a page is removed, its instance state is
 * saved by position and reapplied when that position is made again. saveState and restoreState
 * carry those states and the added fragments across recreation. setPrimaryItem makes only the
 * current page's menu and user-visible hint active.
 */
package app.tnm.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import pl.mp.library.tnm.ActivityCalculate;

final public class ClassificationPagerAdapter extends PagerAdapter {

    final public ActivityCalculate activity;
    final public FragmentManager fragmentManager;
    /**
     * Pending transaction shared by instantiateItem and destroyItem; it is created lazily and is
     * null between updates.
     */
    public FragmentTransaction curTransaction = null;
    /**
     * Indexed by page position; a null entry means no state is kept for that page.
     */
    public final ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();

    /**
     * Indexed by page position; a null entry means that page has no live fragment.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public Fragment currentPrimary = null;
    /**
     * Set while committing, so a nested finishUpdate reached during the commit does not commit the
     * same transaction again.
     */
    public boolean inFinishUpdate;

    public ClassificationPagerAdapter(ActivityCalculate activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        if(container.getId() == View.NO_ID) {
            // the pager needs a view id to host the fragments
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Reuses a fragment that still exists for this position, for example one put back by
        // restoreState, instead of adding a second one.
        if(fragments.size() > position) {
            Fragment f = fragments.get(position);
            if(f != null) {
                return f;
            }
        }

        if(curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment;
        if(position == 0) {
            fragment = new ClassificationFragment();
            Bundle args = new Bundle();
            args.putInt("classification_id", activity.calculator.id);
            args.putString("classification_name", activity.calculator.name);
            args.putString("classification_grades", activity.calculator.grades);
            args.putString("classification_histological_type", activity.calculator.histologicalType);
            fragment.setArguments(args);
        } else if(position < this.getCount()-1) {
            fragment = new GradeFragment();
            Bundle args = new Bundle();
            args.putInt("classification_id", activity.calculator.id);
            args.putString("android.intent.extra.TITLE", activity.getIntent().getStringExtra("android.intent.extra.TITLE"));
            args.putInt("grade_id", activity.calculator.firstGradeOrder-1+position);
            fragment.setArguments(args);
        } else {
            fragment = new ResultFragment();
            Bundle args = new Bundle();
            args.putInt("classification_id", activity.calculator.id);
            args.putInt("classification_maxgradeorder", activity.calculator.maxGradeOrder);
            args.putString("classification_name", activity.calculator.name);
            fragment.setArguments(args);
        }

        // The saved state must be set before the fragment is added, so it is applied here and not
        // after the commit.
        if(savedStates.size() > position) {
            Fragment.SavedState savedState = savedStates.get(position);
            if(savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        // Pads with nulls so that set(position) below cannot throw when pages are made out of
        // order.
        while(fragments.size() <= position) {
            fragments.add(null);
        }
        // New pages start hidden; setPrimaryItem turns on the menu and hint for the current page
        // only.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        // Uses the container id that startUpdate checked; the fragment is added without a tag.
        curTransaction.add(container.getId(), fragment, null);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if(curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        while(savedStates.size() <= position) {
            savedStates.add(null);
        }
        // Only an added fragment has state to save; otherwise null is stored, so an older state
        // for this position is not reused.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        fragments.set(position, null);
        curTransaction.remove(fragment);
        // Drops the reference so that a later setPrimaryItem does not change a removed fragment.
        if(fragment.equals(currentPrimary)) {
            currentPrimary = null;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Compares by identity, so repeated calls for the same page change nothing.
        if(fragment != currentPrimary) {
            if(currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimary = fragment;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if(curTransaction != null) {
            if(!inFinishUpdate) {
                try {
                    inFinishUpdate = true;
                    // Runs the queued adds and removes at once, and also works after the host has
                    // saved its state.
                    curTransaction.commitNowAllowingStateLoss();
                } finally {
                    inFinishUpdate = false;
                }
            }
            // Cleared even when the commit was skipped, so the next update starts a new
            // transaction.
            curTransaction = null;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment)object).getView() == view;
    }

    @Override
    public final Parcelable saveState() {
        // Returns null when nothing is saved. Otherwise the bundle holds the saved states under
        // "states" and each added fragment under "f" plus its position, for example "f2" for page
        // 2.
        Bundle state = null;
        if(savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for(int i = 0; i < fragments.size(); ++i) {
            Fragment f = fragments.get(i);
            if(f != null && f.isAdded()) {
                if(state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if(state != null) {
            Bundle bundle = (Bundle)state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the bundle, so entries from before are dropped first.
            savedStates.clear();
            fragments.clear();
            if(fss != null) {
                for(int i = 0; i < fss.length; ++i) {
                    savedStates.add((Fragment.SavedState)fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while(keys.hasNext()) {
                String key = keys.next();
                // The "states" key does not start with "f", so only the per-fragment keys reach
                // parseInt: "f2" gives index 2.
                if(key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if(f != null) {
                        while(fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored fragments start with their menu hidden, as new ones do, until
                        // setPrimaryItem selects one.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public final int getCount() {
        // Adds one page for the classification and one for the result to the grade pages: a
        // maxGradeOrder of 4 gives 6 pages, with the result at index 5.
        return activity.calculator.maxGradeOrder+2;
    }

}
