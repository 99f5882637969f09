/*
 * Holds the banners chosen for one screen and picks one to show. The constructor runs
 * queryForBanners and then prepareBanners, both left to subclasses. banners grows through
 * addBannerToDisplayList, and bannerGroups holds lists of positions in banners. getRandomBanner
 * draws a group at random and then a banner within it weighted by multiplier. It records the draw
 * time so getNextBannerChangeTime can tell when to rotate. The static fields are shared by every
 * instance, and clearLoadedBanners resets two of them.
 */
package pl.mp.library.appbase.model;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;

import h.e.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pl.mp.library.appbase.custom.AdConfig;

public abstract class AbstractBannersList implements Serializable {

    /**
     * clearLoadedBanners sets moduleId to -1 and replaces filteredBanners, but leaves
     * moduleBanners as it was.
     */
    public static int moduleId;
    public static ArrayList<Banner> moduleBanners;
    public static SparseArray<ArrayList<Integer>> filteredBanners;
    @Expose
    public ArrayList<Banner> banners = new ArrayList<>();
    public c<List<Integer>> bannerGroups = new c<>(0);  // index: group, list items: indices in banners
    @Expose
    public Date updated;
    /**
     * Each list has one generator, used for both the group draw and the weighted draw.
     */
    private Random random = new Random();
    /**
     * Holds the uptimeMillis of the last getRandomBanner call that found groups; it stays 0 until
     * then.
     */
    private long currentBannerStartTime;

    /**
     * The hooks run here in this order, before any subclass field initializer or constructor body,
     * so they must not rely on subclass fields already being set.
     */
    public AbstractBannersList(Context context, int module, int flags,
                               int activeElements[]) {
        queryForBanners(context, module, flags, activeElements);
        prepareBanners(context, flags, activeElements);
    }

    public static void clearLoadedBanners() {
        moduleId = -1;
        filteredBanners = new SparseArray<>();
    }

    /**
     * The result is an uptimeMillis-based instant, so callers must compare it with
     * SystemClock.uptimeMillis. The activity's Application must be an AdConfig, or the cast throws
     * ClassCastException.
     */
    public long getNextBannerChangeTime(Activity activity) {
        AdConfig config = (AdConfig) activity.getApplication();
        return currentBannerStartTime + config.bannerChangeTimeMillis();
    }

    public abstract void queryForBanners(Context context, int module,
                                         int flags, int[] activeElements);

    public abstract void prepareBanners(Context context, int flags,
                                        int[] activeElements);

    public void addBannerToDisplayList(Banner banner) {
        // The format arguments call getContexts().size(), so any banner passed here needs a
        // non-null contexts list.
        i.g.a.c.d("Adding %s (%d), priority: %d, ctx_idx: %s, ctx_list: %s, pool: %d", banner.getName(), banner.getId(),
                banner.getPriorityInt(banner.getContextId()), banner.getContextId(), String.valueOf(banner.getContexts().size()),
                banner.getPoolStatusId());
        // bannerGroups stores positions in this list, so once groups refer to it, entries may only
        // be appended, never removed or reordered.
        banners.add(banner);
    }

    public boolean checkIfBannerFitsScreen(Banner banner, int flags) {
        if (banner.getDisplayMode() == AbstractBanner.DISPLAY_MODE_POPUP) {
            return false;
        }
        // flags only chooses between page 0 (when flags is 0) and page 1 (any other value). For
        // example, flags 4 checks whether pages contains 1.
        return banner.getPages().contains(flags != 0 ? 1 : 0);
    }

    /**
     * An empty list gives true, and a contextId of 0 or below counts as no context.
     */
    public boolean onlyNoContextBanners(ArrayList<Banner> banners) {
        for (Banner banner : banners) {
            if (banner.getContextId() > 0) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public ArrayList<Banner> getModuleBanners() {
        return moduleBanners;
    }

    public boolean isEmpty() {
        return bannerGroups.isEmpty();
    }

    /**
     * Synchronized so that concurrent callers cannot interleave the time update with the shared
     * random draws.
     */
    public synchronized Banner getRandomBanner() {
        if (bannerGroups.isEmpty()) {
            return null;
        }
        currentBannerStartTime = SystemClock.uptimeMillis();
        // Every group has the same odds of being drawn, however many banners it holds.
        int randomKey = random.nextInt(bannerGroups.e);
        List<Integer> randomGroup = (List<Integer>) bannerGroups.d_4[randomKey];
        ArrayList<Banner> bannersCollector = new ArrayList<>(randomGroup.size());
        for (int bannerIdx : randomGroup) {
            bannersCollector.add(banners.get(bannerIdx));
        }
        return randomByWeight(bannersCollector);
    }

    /**
     * Example: with multipliers 1 and 3 the sum is 4. For a draw of 2.5 the running sum is 1 after
     * the first banner (below 2.5) and 4 after the second, so the second is returned. Each banner
     * wins with probability multiplier divided by sum.
     */
    private Banner randomByWeight(List<Banner> banners) {
        double sum = 0;
        for (Banner banner : banners) {
            sum += banner.getMultiplier();
        }
        double rand = random.nextDouble() * sum;
        double currentSum = 0;
        for (Banner banner : banners) {
            currentSum += banner.getMultiplier();
            if (currentSum >= rand) {
                return banner;
            }
        }
        // Only an empty list reaches this throw. If every multiplier is 0, the first banner
        // already matches because 0 >= 0.
        throw new RuntimeException("Should never be shown.");
    }

    public Date getUpdated() {
        return updated;
    }

}
