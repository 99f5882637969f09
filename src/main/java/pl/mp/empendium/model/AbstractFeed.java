/*
 * Holds one feed article, with several fields tied to wire keys such as "article_id" through @c
 * annotations, and lets it act as a favorites item with type 6, name title and id articleId.
 * Articles order by descending priority, then by title ignoring case. Static helpers map a module
 * key, and for MODULE_MP3 a sub-type, to a theme style, a title string resource and an analytics
 * path.
 */
package pl.mp.empendium.model;

import android.text.TextUtils;

import i.e.d.c0.c;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.FavItem;

import shared.library.base.util.DateFormats;

/**
 * Abstract base class for feed articles, also used as a favorites item.
 */
public abstract class AbstractFeed implements Serializable, Comparable<AbstractFeed>, FavItem {

    /**
     * Module keys compared by getThemeRes, getTitleRes and getAnaliticsStrting; MODULE_CONF has no
     * case in any of them, so it always gets their defaults.
     */
    public static final String MODULE_NEWS = "news";
    public static final String MODULE_CALC = "kalkulatory";
    public static final String MODULE_PEDIATRICS = "pediatrics";
    public static final String MODULE_CONF = "conferences";
    public static final String MODULE_MP3 = "mp3";
    public static final String MODULE_COVID = "covid";

    /**
     * Sub-types that are read only when the module is MODULE_MP3.
     */
    public static final String MP3_KARDIO = "kardio";
    public static final String MP3_OTOLAR = "otolar";

    @c("date")
    public String dateString;


    @c("article_id")
    public int articleId;
    public int priority;
    public ArrayList<Integer> specs;
    public String source;
    public String content;
    @c("url_video")
    public String videoUrl;
    public String author;
    public String title;
    @c("url_thumbnail")
    public String thumbnail;
    public String brief;

    @c("haswideo")
    public int hasVideo;


    public int getArticleIdValue() {
        return articleId;
    }

    public String getContentValue() {
        return content;
    }

    /**
     * Parses and re-formats with the same DateFormats.dateTime pattern; an empty dateString gives
     * "", and a parse failure is logged and also gives "", since result keeps its initial value.
     */
    public String getFormattedDate() {
        if (TextUtils.isEmpty(dateString)) return "";
        String result = "";
        try {
            Date date = DateFormats.dateTime.parse(dateString);
            result = DateFormats.dateTime.format(date);
        } catch (Exception ex) {
            i.g.a.c.c(ex, "");
        }
        return result;
    }


    /**
     * Same steps as getFormattedDate but with DateFormats.dateOnly, so the result carries no time
     * part.
     */
    public String getFormattedDateWithoutTime() {
        if (TextUtils.isEmpty(dateString)) return "";
        String result = "";
        try {
            Date date = DateFormats.dateOnly.parse(dateString);
            result = DateFormats.dateOnly.format(date);
        } catch (Exception ex) {
            i.g.a.c.c(ex, "");
        }
        return result;
    }

    public String getVideoUrlValue() {
        return videoUrl;
    }

    /**
     * Higher priority sorts first: priority 5 against 2 returns -1, putting 5 ahead; equal
     * priorities fall back to a case-insensitive title comparison.
     */
    @Override
    public int compareTo(AbstractFeed o) {
        if (priority == o.priority) {
            return title.compareToIgnoreCase(o.title);
        } else if (priority > o.priority) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public int getFavType() {
        return 6;
    }

    @Override
    public String getFavName() {
        return title;
    }

    @Override
    public int getFavId() {
        return articleId;
    }

    /**
     * Only calc and mp3 get their own styles; news and every other key keep the base theme. module
     * must be non-null because equals is called on it.
     */
    public static int getThemeRes(String module) {
        int res = R.style.Theme_Empendium;
        if (module.equals(MODULE_NEWS)) {
            res = R.style.Theme_Empendium;
        } else if (module.equals(MODULE_CALC)) {
            res = R.style.Theme_Empendium_Calc;
        } else if (module.equals(MODULE_MP3)) {
            res = R.style.Theme_Empendium_Expert;
        }
        return res;
    }

    /**
     * An unknown module, or an mp3 sub-type other than kardio or otolar, leaves app_name.
     * Switching on a null moduleType throws, and type must be non-null only for the mp3 case.
     */
    public static int getTitleRes(String moduleType, String type) {
        int titleRes = R.string.app_name;
        switch (moduleType) {
            case MODULE_NEWS:
                titleRes = R.string.title_news;
                break;
            case MODULE_CALC:
                titleRes = R.string.title_calculators;
                break;
            case MODULE_MP3:
                if (type.equals(MP3_KARDIO)) {
                    titleRes = R.string.cardio_mp3;
                } else if (type.equals(MP3_OTOLAR)) {
                    titleRes = R.string.otolar_mp3;
                }
                break;
            case MODULE_PEDIATRICS:
                titleRes = R.string.title_news_pediatrics;
                break;
            case MODULE_COVID:
                titleRes = R.string.covid;
                break;
        }
        return titleRes;
    }


    /**
     * Returns "" for any module other than news, calc and mp3; for example ("mp3", "kardio") gives
     * "/expert/kardio", and an unknown mp3 sub-type gives "/expert".
     */
    public static String getAnaliticsStrting(String moduleType, String type) {
        String url = "";
        switch (moduleType) {
            case MODULE_NEWS:
                url = "/info";
                break;
            case MODULE_CALC:
                url = "/calc";
                break;
            case MODULE_MP3:
                if (type.equals(MP3_KARDIO)) {
                    url = "/expert/kardio";
                } else if (type.equals(MP3_OTOLAR)) {
                    url = "/expert/otolar";
                } else {
                    url = "/expert";
                }
                break;
        }
        return url;
    }


}
