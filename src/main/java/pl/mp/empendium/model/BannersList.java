/*
 * Picks the banners to show for a module, display location and set of context ids. queryForBanners
 * must run first: it loads the active banners for the module from the banners database into
 * moduleBanners, reads the specialization preference and resets the per-banner match cache in
 * filteredBanners. prepareBanners then resolves each banner's contexts to item ids through
 * MedsDatabase, keeps those matching the caller's ids and records hits and misses in the cache. It
 * ends with a pool fallback or a same-context-type cut, then a shuffle into a single group. The
 * static helpers report a banner's display or click to analytics.
 */
package pl.mp.empendium.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.mp.empendium.EmpendiumApplication;
import pl.mp.empendium.util.Pref;
import pl.mp.library.appbase.db.BannersManager;
import pl.mp.library.appbase.model.AbstractBannersList;
import pl.mp.library.appbase.model.Banner;

import shared.library.base.util.AnalyticsTracker;
import shared.library.drugs.data.db.MedsDatabase;

public class BannersList extends AbstractBannersList {

    /**
     * Used when no sponsor id is stored; hasSponsor is false only when the id equals this value.
     */
    private static final String EMPTY_ID = "0";

    /**
     * Set by queryForBanners and read by the context type 8 branch of prepareBanners.
     */
    private String specString;

    public BannersList(Context context, int displayLocation, int currentModule, int[] contextId) {
        super(context, displayLocation, currentModule, contextId);
    }

    @Override
    public void prepareBanners(Context context, int displayLocation, int[] contextId) {
        banners.clear();
        // An empty array becomes {0} so that the later contextId[0] read cannot fail; 0 stands for
        // no caller context and skips the id matching step.
        if (contextId.length == 0) {
            contextId = new int[]{0};
        }
        //start with checking fixed values... Maybe it was set previously
        int pos = 0;
        while (pos < moduleBanners.size()) {
            Banner banner = moduleBanners.get(pos);
            // Types 8 and 0 do not depend on the caller's ids, so the cache is not consulted for
            // them.
            if (banner.getContextId() == 8 || banner.getContextId() == 0) {
                //ignore
            } else {
                boolean shouldContinue = false;
                // Cache keyed by the banner's index in moduleBanners: id marks a recorded hit, -id
                // a recorded miss. With a cached [12, -7], contextId {7} skips the banner and {12}
                // adds it, both without any database query.
                ArrayList<Integer> filteredBannerContext = filteredBanners.get(pos);
                //checking fixed values
                if (filteredBannerContext != null && filteredBannerContext.size() > 0) {
                    // Stops at the first context id that has a cached answer, whether hit or miss.
                    for (int contextId2 : contextId) {
                        if (filteredBannerContext.contains(contextId2)) {
                            addBannerToDisplayList(banner);
                            shouldContinue = true;
                        } else if (filteredBannerContext.contains(-contextId2)) {
                            shouldContinue = true;
                        }
                        if (shouldContinue) {
                            break;
                        }
                    }
                }
                //if fixed values covered our current context, no need to continue checking
                if (shouldContinue) {
                    pos++;
                    continue;
                }
            }
            ArrayList<Integer> idsByType = new ArrayList<>();
            MedsDatabase db = MedsDatabase.getInstance(context);
            // With an empty drug database, a banner of context type 1 to 5 ends prepareBanners at
            // once, so the banners after it, the pool fallback and the grouping are not run.
            if (db.isEmpty()) {
                if (banner.getContextId() < 6 && banner.getContextId() != 0) {
                    return;
                }
            }
            if (checkIfBannerFitsScreen(banner, displayLocation)) {
                // Each context type turns banner.getContexts() into ids to compare with the
                // caller's: 3 maps firm indexes and 5 maps tradename indexes to item ids by query,
                // 1 and 2 go through MedsDatabase (2 uses its contexts directly at location 2), 4
                // and 6 use the contexts as they are, and 0 is shown unconditionally.
                switch (banner.getContextId()) {
                    case 0:
                        addBannerToDisplayList(banner);
                        break;
                    case 3:
                        for (Integer id : banner.getContexts()) {
                            ArrayList<Integer> ids = db.queryIds("SELECT _id FROM items WHERE gabon = 1 AND firm_idx = ?", String.valueOf(id));
                            i.g.a.c.a("%d items for firm %d", ids.size(), id);
                            idsByType.addAll(ids);
                        }
                        break;
                    case 1:
                        for (Integer id : banner.getContexts()) {
                            idsByType.addAll(db.getItemIdsForContext(id));
                        }
                        break;
                    case 5:
                        for (Integer id : banner.getContexts()) {
                            ArrayList<Integer> ids = db.queryIds("SELECT _id FROM items WHERE gabon = 1 AND tradename_idx = ?", String.valueOf(id));
                            i.g.a.c.a("%d items for tradename %d", ids.size(), id);
                            idsByType.addAll(ids);
                        }
                        break;
                    case 2:
                        if (displayLocation == 2) {
                            idsByType.addAll(banner.getContexts());
                        } else {
                            ArrayList<Integer> dbIds = db.getItemIdsForContexts(banner.getContexts());
                            idsByType.addAll(dbIds);
                        }
                        break;
                    case 4:
                        idsByType.addAll(banner.getContexts());
                        break;
                    // Type 8 matches the user's specializations instead of context ids; on a match
                    // it skips the id matching, otherwise idsByType stays empty, so every caller
                    // id is recorded as a miss.
                    case 8:
                        if (containsSpecializations(banner, specString)) {
                            addBannerToDisplayList(banner);
                            pos++;
                            continue;
                        }
                        break;
                    case 6:
                        idsByType.addAll(banner.getContexts());
                        break;
                    default:
                        break;
                }
                if (contextId[0] != 0) {
                    for (Integer id : contextId) {
                        // Records a result for each caller id until one matches; with contextId
                        // {4, 9} and idsByType holding 9, the cache ends as [-4, 9].
                        int bannerIndex = moduleBanners.indexOf(banner);
                        ArrayList<Integer> filteredValues = filteredBanners.get(bannerIndex);
                        if (filteredValues == null) {
                            filteredValues = new ArrayList<>();
                        }
                        if (idsByType.contains(id)) {
                            addBannerToDisplayList(banner);
                            filteredValues.add(id);
                        } else {
                            filteredValues.add(-id);
                        }
                        filteredBanners.put(bannerIndex, filteredValues);
                        if (banners.contains(banner)) {
                            break; //no need to add more than one value for specific banner
                        }
                    }
                }
            }
            pos++;
        }
        // When nothing matched, or onlyNoContextBanners reports so, pool banners that fit the
        // screen and are not yet listed are added.
        if (banners.size() == 0 || onlyNoContextBanners(banners)) {
            for (Banner banner : moduleBanners) {
                if (banner.isInPool() && !banners.contains(banner)) {
                    //check it, even if banner is general pool
                    if (checkIfBannerFitsScreen(banner, displayLocation)) {
                        addBannerToDisplayList(banner);
                    }
                }
            }
        } else {
            // After sorting, only the leading run of banners that share the first one's context
            // type is kept; types [3, 3, 1] keep the two 3s.
            Collections.sort(banners);
            ArrayList<Banner> temp = new ArrayList<>();
            int index = banners.get(0).getContextId();
            for (Banner b : banners) {
                if (b.getContextId() != index) {
                    break; //only banners sharing the first banner's context are kept
                }
                // Sorts each kept banner's contexts list in place.
                Collections.sort(b.getContexts());
                temp.add(b);
                t.a.a.d.a("Adding: %s", b.getName());
            }
            banners = temp;

        }
        Collections.shuffle(banners);

        // One group holds the indexes 0 to n-1 of the shuffled list; no group is added when there
        // are no banners.
        bannerGroups = new h.e.c<>(0); //groups of banners
        ArrayList<Integer> group = new ArrayList<>();
        for (int j = 0; j < banners.size(); j++) {
            group.add(j);
        }
        if (!group.isEmpty()) {
            bannerGroups.add(group);
        }
        t.a.a.d.a("Banners shuffled: %d", banners.size());
    }

    @Override
    public void queryForBanners(Context context, int module, int displayLocation, int[] contextId) {
        // Builds a comma-joined id list only for the log line, e.g. {3, 7} gives "3,7".
        String contextString = "";
        for (int id : contextId) {
            contextString += String.valueOf(id) + ",";
        }
        if (!TextUtils.isEmpty(contextString)) {
            contextString = contextString.substring(0, contextString.lastIndexOf(","));
        }
        i.g.a.c.a("Load banner list for module %d, display location %d and context %s", module, displayLocation, contextString);

        specString = Pref.INSTANCE.getSpecializations2();
        // A specialization string containing "9999" loads no banners at all; filteredBanners is
        // left as it was on this path.
        if (specString.contains("9999")) {
            moduleBanners = new ArrayList<>();
            return;
        }
        moduleBanners = new ArrayList<>();
        moduleId = module;
        String sponsorId = Pref.INSTANCE.getSponsorId2();
        if (TextUtils.isEmpty(sponsorId)) {
            sponsorId = EMPTY_ID;
        }
        boolean hasSponsor = !sponsorId.equals(EMPTY_ID);
        // Keeps banners whose date range covers today, whose module and restriction match the
        // bound parameters, and whose display count is below the limit; a limit of 0 means no cap.
        String query = "SELECT * FROM banners WHERE date() BETWEEN date(banner_startdate) AND date(banner_enddate) " +
                "  AND banner_module_idx = ? " +
                " AND banner_restriction_idx = ? " +
                " AND (current_banner_display_count < banner_display_limit " +
                "      OR banner_display_limit = 0 )" +
                "  AND ";

        // With a sponsor, unmatched (-1) banners or that sponsor's banners qualify, with the id
        // spliced into the text through the $sponsorId$ placeholder; without one, status -1 or 0
        // qualifies.
        if (hasSponsor) {
            query += "(banner_match_status_idx = -1 OR banner_sponsor_idx = $sponsorId$)";
        } else {
            query += "(banner_match_status_idx = -1 OR banner_match_status_idx = " + 0 + ")";
        }

        query = query.replace("$sponsorId$", sponsorId);
        AnalyticsTracker.getInstance(context).init(context);

        // Restriction is 1 whenever isDoctor2 is anything but "0"; it is used both as a query
        // parameter and in the list filter below.
        int restriction = 0;
        if (!Pref.INSTANCE.isDoctor2().equals("0")) {
            restriction = 1;
        }
        moduleBanners = new ArrayList<>(BannersManager.getInstance().getData(context).raw(Banner.class, query, String.valueOf(module), restriction).toList());
        // Reset because its keys are indexes into the newly loaded moduleBanners.
        filteredBanners = new SparseArray<>();

        //now loop through modules and remove those that don't fit
        List<Banner> toRemove = new ArrayList<>();
        for (Banner banner : moduleBanners) {
            // A banner stays only if its lists contain application 1, platform 1 and the current
            // restriction.
            if (!banner.getApplications().contains(1) || !banner.getPlatforms().contains(1) || !banner.getRestrictionList().contains(restriction)) {
                toRemove.add(banner);
            }
        }
        moduleBanners.removeAll(toRemove);
        i.g.a.c.a("%d module banners loaded", moduleBanners.size());

    }

    /**
     * Looks for ",id," in specString, so "12" matches ",5,12," but an id is found only where
     * commas surround it.
     */
    private boolean containsSpecializations(Banner banner, String specString) {
        for (Integer id : banner.getContexts()) {
            if (specString.contains("," + id + ",")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tracks a screen path built from module, click flag and the encoded image id, then logs a
     * banner_click or banner_display event carrying that id and the banner name.
     */
    public static void reportBannerInAnalytics(Activity activity, Banner bannerToShow, boolean isClicked) {
        String path = getAnalyticsPath(bannerToShow, isClicked);
        String bannerUrl = String.valueOf(bannerToShow.getImage(activity).getId());
        path += AnalyticsTracker.encode(bannerUrl, 6);
        AnalyticsTracker.getInstance(activity).trackScreen(path);
        Bundle parameters = new Bundle();
        parameters.putString("item_id", bannerUrl);
        parameters.putString("item_name", bannerToShow.getName());
        if (isClicked) {
            ((EmpendiumApplication)activity.getApplicationContext()).analytics.a("banner_click", parameters);
        } else {
            ((EmpendiumApplication)activity.getApplicationContext()).analytics.a("banner_display", parameters);

        }
    }

    /**
     * Module 2 gives "/drugs/", 3 "/book/", 5 "/info/", any other "/"; a click on a module 3
     * banner yields "/book/bannerclick/".
     */
    private static String getAnalyticsPath(Banner banner, boolean isClicked) {
        String analyticsClickFlag = isClicked ? "bannerclick/" : "bannershow/";
        int bannerModuleId = banner.getModule();
        String analyticsPath;
        switch (bannerModuleId) {
            case 2:
                analyticsPath = "/drugs/";
                break;
            case 3:
                analyticsPath = "/book/";
                break;
            case 5:
                analyticsPath = "/info/";
                break;
            default:
                analyticsPath = "/";
                break;
        }
        return analyticsPath + analyticsClickFlag;
    }

}
