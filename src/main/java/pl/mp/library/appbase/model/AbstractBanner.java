/*
 * Maps a banner record from JSON through Gson: each exposed field takes its value from the key
 * named in its @SerializedName, and the int constants are the codes those fields are compared
 * against. Banners sort by a rank that getPriorityInt derives from contextId, with CTX_ITEM first
 * and CTX_HOME or unrecognised contexts last. An image is found in one of two ways.
 * getImageFromJson picks one entry of images by screen density and stores its id in imageId, and
 * getImage later uses imageId for a cached BannersManager lookup. adjustDisplayCount advances
 * displayCount only for limited banners that are still under their limit.
 */
package pl.mp.library.appbase.model;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import pl.mp.library.appbase.db.BannersManager;

public abstract class AbstractBanner implements Comparable<Banner> {

    /**
     * UNLIMITED is the displayLimit value that adjustDisplayCount treats as no limit.
     */
    public static final int UNLIMITED = 0;
    public static final int MATCH_ALL = -1;
    public static final int MATCH_NO_LICENSE_SPONSOR = 0;
    public static final int MATCH_SPONSOR = 1;
    public static final int TARGET_ALL = 0;
    public static final int HIDE = 1;

    /**
     * DISPLAY_MODE_POPUP is the displayMode value that AbstractBannersList.checkIfBannerFitsScreen
     * always rejects.
     */
    public static final int DISPLAY_MODE_BOTTOM = 1;
    public static final int DISPLAY_MODE_POPUP = 2;

    public static final int HOME = 1;

    public static final int APP_MOBILE = 1;
    public static final int APP_ANDROID = 1;

    public static final int BOOK = 3;
    public static final int GAB = 4;
    public static final int INFO = 5;
    public static final int OFFICE = 8;
    public static final int CALCULATORS = 9;
    public static final int PEDIATRICS = 12;
    public static final int COVID = 15;

    /**
     * Context codes stored in contextId; getPriorityInt turns each one into a sort rank. CTX_NONE
     * has no case of its own, so it ranks with unknown codes at 100.
     */
    public static final int CTX_NONE = 0;
    public static final int CTX_SUBST = 1;
    public static final int CTX_ATC = 2;
    public static final int CTX_FIRM = 3;
    public static final int CTX_ITEM = 4;
    public static final int CTX_TRADENAME = 5;
    public static final int CTX_CHAPTER = 6;
    public static final int CTX_ARTICLE = 7;
    public static final int CTX_SPEC = 8;
    public static final int CTX_HOME = 9;
    public static final int NO_HIDING = 0;

    public static final int DISPLAY_MODULE_MAIN = 0;
    public static final int DISPLAY_DEFAULT = 1;
    public static final int DISPLAY_ATC_LIST = 2;

    /**
     * isInPool tests for POOLED; any other poolStatusId, including NOT_POOLED, counts as not
     * pooled.
     */
    public static final int NOT_POOLED = 0;
    public static final int POOLED = 1;
    public static final int DRUGS = 2;
    public static final int LEGAL_DEFAULT = 0;
    public static final int LEGAL_SHOW = 1;
    /**
     * PAGE_MODULE_MAIN and PAGE_DEFAULT equal the 0 or 1 that checkIfBannerFitsScreen looks for in
     * pages, chosen by whether flags is zero.
     */
    public static final int PAGE_MODULE_MAIN = 0;
    public static final int PAGE_DEFAULT = 1;
    public static final int TARGET_DOCTORS = 1;
    public static final int ESC = 13;
    public static final int EXPERT = 7;
    public static final int CONFERENCIAS = 10;
    public static final int CALENDAR = 11;
    public static final int TNM = 6;
    /**
     * A key missing from the JSON leaves its field at the Java default (0 or null).
     */
    @SerializedName(value = "banner_id")
    @Expose
    public int id;
    @SerializedName(value = "image_idx")
    @Expose
    public int imageId;
    @SerializedName(value = "banner_name")
    @Expose
    public String name;
    @SerializedName(value = "banner_startdate")
    @Expose
    public Date startDate;
    @SerializedName(value = "banner_enddate")
    @Expose
    public Date endDate;
    @SerializedName(value = "banner_action")
    @Expose
    public String action;
    @SerializedName(value = "banner_sponsor_idx")
    @Expose
    public int sponsorId;
    @SerializedName(value = "banner_multiplier")
    @Expose
    public int multiplier;
    @SerializedName(value = "banner_restriction_idx")
    @Expose
    public int restrictionId;
    @SerializedName(value = "banner_context_idx")
    @Expose
    public int contextId;
    @SerializedName(value = "banner_display_mode_idx")
    @Expose
    public int displayMode;
    @SerializedName(value = "banner_display_legal_idx")
    @Expose
    public int legal;
    @SerializedName(value = "banner_display_limit")
    @Expose
    public int displayLimit;  // ile razy wyswietlic, 0 - bez limitu
    @SerializedName(value = "banner_module_idx")
    @Expose
    public int module;
    @SerializedName(value = "current_banner_display_count")
    @Expose
    public int displayCount; // ile razy wyswietlono
    @SerializedName(value = "banner_match_status_idx")
    @Expose
    public int matchStatusIdx;// 0 - tylko bez licencji i sponsora
    @SerializedName(value = "banner_pool_status_idx")
    @Expose
    public int poolStatusId; // 1 - zasob
    @SerializedName(value = "banner_hide_status_idx")
    @Expose
    public int hideStatusId; // 1 - schowac
    @SerializedName(value = "created_on")
    @Expose
    public Date created;
    @SerializedName(value = "updated_on")
    @Expose
    public Date updated;
    @SerializedName(value = "banner_contexts_list")
    @Expose
    public ArrayList<Integer> contexts;
    @SerializedName(value = "banner_page_list")
    @Expose
    public ArrayList<Integer> pages;
    @SerializedName(value = "banner_specs_list")
    @Expose
    public ArrayList<Integer> specs;
    @SerializedName(value = "banner_platforms_list")
    @Expose
    public ArrayList<Integer> platforms;
    @SerializedName(value = "banner_applications_list")
    @Expose
    public ArrayList<Integer> applications;
    @SerializedName(value = "banner_restrictions_list")
    @Expose
    public ArrayList<Integer> restrictionList;
    @Expose
    public ArrayList<Image> images;
    /**
     * dbImage is not exposed to Gson; getImage fills it lazily and reuses it afterwards.
     */
    public Image dbImage;

    public AbstractBanner() {
    }

    public boolean isInPool() {
        return poolStatusId == POOLED;
    }

    /**
     * Orders banners by the getPriorityInt rank of each contextId, smaller rank first. For
     * example, a CTX_ITEM banner (1) sorts before a CTX_SUBST banner (3), and a CTX_HOME banner
     * (1000) sorts after one with an unlisted context (100). Equal ranks compare as 0, so a stable
     * sort leaves those banners in their original order.
     */
    @Override
    public int compareTo(Banner another) {
        return Integer.valueOf(getPriorityInt(contextId))
                .compareTo(getPriorityInt(another.contextId));
    }

    /**
     * Codes outside the cases, including CTX_NONE and negative values, fall to the default rank of
     * 100.
     */
    public int getPriorityInt(int contextIdx) {
        switch (contextIdx) {
            case CTX_SUBST:
                return 3;
            case CTX_ATC:
                return 4;
            case CTX_FIRM:
                return 5;
            case CTX_ITEM:
                return 1;
            case CTX_TRADENAME:
                return 2;
            case CTX_CHAPTER:
                return 6;
            case CTX_ARTICLE:
                return 7;
            case CTX_SPEC:
                return 8;
            case CTX_HOME:
                return 1000;
            default:
                return 100;
        }
    }

    public Image getImage(Context context) {
        // The BannersManager call runs only while dbImage is null; after that the stored image is
        // returned, so changing imageId later has no effect here.
        if (dbImage == null) {
            dbImage = BannersManager.getInstance().getData(context).j(Image.class, imageId);
        }
        return dbImage;
    }

    public Image getImageFromJson(Context context) {
        Image image = null;
        // A single image is used whatever its width, and density matching is skipped.
        if (images.size() == 1) {
            image = images.get(0);
        } else {
            // Buckets images by width into keys 1 (up to 1000), 2 (up to 2000) and 3 (wider). When
            // two images fall into one bucket, the later one in the list replaces the earlier.
            SparseArray<Image> imageDpis = new SparseArray<>();
            for (Image dpiImage : images) {
                int width = dpiImage.getWidth();
                if (width <= 1000) {
                    imageDpis.put(1, dpiImage);
                } else if (width <= 2000) {
                    imageDpis.put(2, dpiImage);
                } else {
                    imageDpis.put(3, dpiImage);
                }
            }
            // The rounded density selects the bucket: 2.625 rounds to 3, 1.5 to 2 and 0.75 to 1. A
            // density that rounds to 4 or more, or to an empty bucket, finds nothing and drops to
            // the fallback below.
            float density = context.getResources().getDisplayMetrics().density;
            image = imageDpis.get(Math.round(density));
            // The fallback takes the widest bucket present, trying 3, then 2, then 1.
            if (image == null) {
                if (imageDpis.indexOfKey(3) >= 0) {
                    image = imageDpis.get(3);
                } else if (imageDpis.indexOfKey(2) >= 0) {
                    image = imageDpis.get(2);
                } else if (imageDpis.indexOfKey(1) >= 0) {
                    image = imageDpis.get(1);
                }
            }
        }
        // Storing the chosen id in imageId links this choice to getImage, but only while dbImage
        // there is still null.
        imageId = image.getId();
        return image;
    }

    /**
     * Example: with displayLimit 3 and displayCount 2, the call raises displayCount to 3 and
     * returns true, and the next call returns false. A banner whose displayLimit is UNLIMITED
     * always returns false, and its count never moves.
     */
    public boolean adjustDisplayCount() {
        if (displayLimit != UNLIMITED && displayCount < displayLimit) {
            ++displayCount;
            return true;
        }
        return false;
    }
}
