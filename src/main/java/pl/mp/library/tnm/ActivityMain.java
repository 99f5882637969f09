/*
 * Runs the main TNM screen. It shows a scrollable list of classifications read from the TNM
 * database, grouped under collapsible headers, and a bookmarks section that repeats the favorite
 * ones. Most of its BannerDisplay callbacks delegate to BannerUtils. onCreate binds the view
 * fields and calls populateMenu at once when the tnm_data database file exists; otherwise it shows
 * a download dialog, and onDataReady builds the list later. Banners start in onResume and their
 * callbacks are removed on pause.
 */
package pl.mp.library.tnm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.java.KoinJavaComponent;

import app.tnm.ui.MainClickListener;
import app.tnm.ui.MainDialogClickListener;
import app.tnm.ui.ToggleVisibilityListener;

import app.grades.Classification;
import app.grades.ClassificationListQuery;
import app.grades.TnmDao;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.BaseActivity;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;
import pl.mp.library.appbase.custom.FavItemUtils;
import pl.mp.library.appbase.custom.VectorImageSelector;
import pl.mp.library.appbase.kotlin.Banner;
import pl.mp.library.appbase.kotlin.BannerDisplay;
import pl.mp.library.appbase.kotlin.BannerUtils;
import pl.mp.library.appbase.local.AppDbDao;
import pl.mp.library.appbase.local.Fav;
import pl.mp.library.tnm.database.TnmDb;

public final class ActivityMain extends BaseActivity implements BannerDisplay {
    public static final int zero;
    /**
     * Receives every top-level row and every group header; group children go into their group's
     * own sub items layout instead.
     */
    public LinearLayout allItemsLayout;
    public ScrollView mainScroll;
    public FrameLayout progressLayout;
    public LinearLayout bookmarksLayout;
    /**
     * Maps a group's classification id to its sub items layout, so child rows can be placed under
     * their header; rebuilt on every populateMenu call.
     */
    public Hashtable<Integer, LinearLayout> groupLayouts;
    /**
     * Resolves AppDbDao from Koin lazily on first access, with synchronized initialization so it
     * is created only once.
     */
    public final Object lock = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(AppDbDao.class));
    public final BannerDisplay.BannerDisplayConf bannerConf;

    public ActivityMain() {
        // Banner settings for this screen, flagged as a module main screen and built once per
        // activity instance.
        BannerDisplay.BannerDisplayConf conf = new BannerDisplay.BannerDisplayConf(6);
        conf.setModuleMainScreen(true);
        this.bannerConf = conf;
    }

    /**
     * Inflates one row for a classification and sets the item as tag on both the row and its star
     * selector, the two views the MainClickListener instances are attached to. The star starts
     * selected when FavItemUtils reports the item as a favorite.
     */
    public final LinearLayout createMenuItemView(Classification item) {
        View itemView = LayoutInflater.from((Context) this).inflate(R.layout.main_menu_item, null);
        LinearLayout layout = (LinearLayout) itemView;
        layout.setTag(item);
        ((TextView) layout.findViewById(R.id.text1)).setText(item.name);
        View radioView = layout.findViewById(R.id.radio);
        VectorImageSelector selector = (VectorImageSelector) radioView;
        // Two drawable states, filled and outline star, both tinted with the app_fav color.
        selector.setDrawableStates(new int[]{R.drawable.ic_star_white_24dp, R.drawable.ic_star_border_white_24dp}).setDrawableTint(R.color.app_fav);
        selector.setTag(item);
        selector.setOnClickListener(new MainClickListener(this, 1));
        selector.setSelected(FavItemUtils.isFavorite(item));
        layout.setOnClickListener(new MainClickListener(this, 2));
        return layout;
    }

    /**
     * Rebuilds the screen from the database: it configures the toolbar, queries all
     * classifications on the calling thread, then fills the all items list and the bookmarks list.
     * With a non-empty result, a repeat call replaces the previous rows. Needs the layout fields
     * bound in onCreate.
     */
    public final void populateMenu() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new MainClickListener(this, 0));
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.app_tnm));
        this.setSupportActionBar(toolbar);
        this.groupLayouts = new Hashtable<>();
        TnmDao dao = TnmDb.Companion.getInstance((Context) this).tnmDao();
        // Blocks until ClassificationListQuery returns the list; rows are created in the order the
        // list comes back.
        List<Classification> classifications = (List<Classification>) DBUtil.performBlocking(dao.database, true, false,
                new ClassificationListQuery(0));
        // With an empty list nothing changes: old rows stay, and the progress and scroll
        // visibilities are left as they were.
        if (!classifications.isEmpty()) {
            this.allItemsLayout.removeAllViews();
            this.groupLayouts.clear();

            for (Classification item : classifications) {
                // Three cases: a group header, a child with a groupId, or a top-level item with
                // neither, which goes straight into allItemsLayout.
                if (item.group || item.groupId != null) {
                    if (item.group) {
                        View groupItemView = LayoutInflater.from((Context) this).inflate(R.layout.main_group_item, null);
                        LinearLayout groupView = (LinearLayout) groupItemView;
                        groupView.setTag(item);
                        View headerView = groupView.findViewById(R.id.headerLayout);
                        LinearLayout subItemsLayout = (LinearLayout) groupView.findViewById(R.id.subItemsLayout);
                        // The header toggles its sub items layout, kept as its tag
                        headerView.setTag(subItemsLayout);
                        ((TextView) groupView.findViewById(R.id.text1)).setText(item.name);
                        // Registered so that later children with this groupId land in
                        // subItemsLayout.
                        this.groupLayouts.put(item.id, subItemsLayout);
                        headerView.setOnClickListener(new ToggleVisibilityListener());
                        this.allItemsLayout.addView((View) groupView);
                    } else {
                        Integer groupId = item.groupId;
                        // A child whose groupId is 0 or negative is left out of the all items
                        // list, though it can still appear among the bookmarks.
                        if (groupId.intValue() > 0) {
                            LinearLayout itemLayout = this.createMenuItemView(item);
                            // The group header has to come earlier in the list than its children,
                            // or no layout is registered for this groupId yet.
                            LinearLayout groupLayout = this.groupLayouts.get(groupId);
                            groupLayout.addView((View) itemLayout);
                        }
                    }
                } else {
                    LinearLayout itemLayout = this.createMenuItemView(item);
                    this.allItemsLayout.addView((View) itemLayout);
                }
            }

            // Only after all rows exist is the progress layout hidden and the scroll shown.
            this.progressLayout.setVisibility(View.GONE);
            this.mainScroll.setVisibility(View.VISIBLE);
            this.bookmarksLayout.removeAllViews();
            // Favorite ids are collected first. Then each classification whose id is among them
            // gets a fresh row in bookmarks, in classification list order rather than favorite
            // order. That classification then has two rows, each with its own star selector.
            List<Fav> favs = TnmFavorites.loadFavorites(this);
            ArrayList<Integer> favIds = new ArrayList<>();
            for (Fav fav : favs) {
                favIds.add(Integer.valueOf(fav.getId()));
            }

            for (Classification item : classifications) {
                if (favIds.contains(item.id)) {
                    LinearLayout bookmarkLayout = this.createMenuItemView(item);
                    this.bookmarksLayout.addView((View) bookmarkLayout);
                }
            }
        }

    }

    /**
     * Called when the downloaded data has been moved into place: the list can now be read.
     */
    public final void onDataReady() {
        this.populateMenu();
    }

    @Override
    public final int getLayoutId() {
        // Reports the coordinatorLayout view id, not a layout resource.
        return R.id.coordinatorLayout;
    }

    @Override
    public final BannerDisplay.BannerDisplayConf getConf() {
        return this.bannerConf;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnm_main);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        setTitle(R.string.tnm);
        this.allItemsLayout = this.findViewById(R.id.allLayout);
        this.mainScroll = (ScrollView) this.findViewById(R.id.mainLayout);
        this.progressLayout = (FrameLayout) this.findViewById(R.id.progressLayout);
        this.bookmarksLayout = (LinearLayout) this.findViewById(R.id.bookmarksLayout);
        TextView titleLabel1 = (TextView) this.findViewById(R.id.headertitle1);
        TextView titleLabel2 = (TextView) this.findViewById(R.id.headertitle2);
        // The presence of the tnm_data database file decides whether the list can be built now or
        // the data must be downloaded first.
        if (this.getDatabasePath("tnm_data").exists()) {
            this.populateMenu();
        } else {
            // The TNM data has to be downloaded first
            AlertDialog.Builder alertDialog = new AlertDialog.Builder((Context) this);
            alertDialog.setMessage("Wymagane jest pobranie ok. 0,5MB danych TNM");
            // Not cancelable, so the dialog closes only through its download or cancel button.
            alertDialog.setCancelable(false);
            // Both buttons use MainDialogClickListener, told apart by its second argument.
            alertDialog.setPositiveButton(R.string.download, new MainDialogClickListener(this, 0));
            alertDialog.setNegativeButton(R.string.cancel, new MainDialogClickListener(this, 1));
            alertDialog.create().show();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This fixed item id goes through onBackPressed rather than finish; other items go to the
        // superclass.
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Banners restart on every resume, matching the callback removal in stopShowingBanners.
        BannerUtils.startShowingBanners(this, this);
    }

    @Override
    public final void showPopupBannerForIntent(FragmentActivity activity, Intent intent, int requestCode) {
        BannerUtils.showPopupBannerForIntent(this, activity, intent, requestCode);
    }

    /**
     * Always empty: this screen supplies no context entries.
     */
    @Override
    public final List findContext() {
        int mainPageId = BannerUtils.MAIN_PAGE_ID;
        return Collections.emptyList();
    }

    @Override
    public final void loadImage(ImageView imageView, Banner banner, boolean useNeArt) {
        BannerUtils.loadBannerImage(imageView, banner);
    }

    /**
     * Always empty, whatever banner is passed.
     */
    @Override
    public final List gatherDetailedContext(Banner banner) {
        int mainPageId = BannerUtils.MAIN_PAGE_ID;
        return Collections.emptyList();
    }

    @Override
    public final void sendBannerShow(Context context, Banner banner) {
        BannerUtils.logBannerDisplay(this, context, banner);
    }

    @Override
    public final Banner getRandomPopupBanner(int page) {
        return BannerUtils.pickRandomPopupBanner(page);
    }

    @Override
    public final void displayBanner(Activity activity) {
        BannerUtils.startShowingBanners(this, activity);
    }

    @Override
    public final void sendBannerClick(Context context, Banner banner) {
        BannerUtils.logBannerClick(this, context, banner);
    }

    /**
     * Bound to ON_PAUSE through OnLifecycleEvent, so banner callbacks stop whenever the screen is
     * paused.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopShowingBanners() {
        BannerUtils.removeBannerCallbacks(this);
    }

    @Override
    public final void forceBannerHide(Activity activity) {
        BannerUtils.hideBannerView(this, activity);
    }

    @Override
    public final void setupClick(ImageView imageView, Banner banner) {
        BannerUtils.setBannerClickListener(this, imageView, banner);
    }

    /**
     * Leaves the choice of bottom banners to BannerUtils, with this screen as the display.
     */
    @Override
    public final List filterBottomBanners(Context context, List banners) {
        return BannerUtils.selectBannersToShow(this, context, banners);
    }

    static {
        zero = 0;
    }

}
