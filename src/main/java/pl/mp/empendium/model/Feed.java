/*
 * Describes a feed entry as a typed entity. Twelve static attribute constants are each tied to an
 * inherited field through a get/set accessor, and all of them are registered in one type
 * descriptor, $TYPE. Every instance owns an mProxy built from itself and $TYPE, and all getters,
 * setters, equals, hashCode and toString go through that proxy with the matching attribute
 * constant. The static block must build every attribute before adding it to type.k and wrapping
 * the type. Because of that order, $TYPE is complete before the first Feed is constructed, and the
 * field initializer of each Feed reads $TYPE.
 */
package pl.mp.empendium.model;

import java.util.ArrayList;

import l.b.o.b;
import l.b.o.g_2;
import l.b.o.i_2;
import l.b.o.j_2;
import l.b.o.k_2;
import l.b.o.m_2;
import l.b.o.o_2;
import l.b.o.q_2;
import l.b.o.r_2;
import l.b.o.s_2;
import l.b.p.l_2;
import l.b.p.u;
import l.b.p.w;
import l.b.s.f.a;
import l.b.s.f.c;

import pl.mp.library.appbase.model.ListConverter;

public class Feed extends AbstractFeed {

    /**
     * Two feeds are equal only when both are Feed instances whose proxies are equal, and null
     * fails the instanceof test and yields false. hashCode also delegates to the proxy, so the two
     * methods stay consistent.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Feed && ((Feed) o).mProxy.equals(mProxy); }

    /**
     * Each getter reads through mProxy with its attribute constant instead of touching the
     * inherited field, so reads take the same path that the setters write through.
     */
    public int getArticleId() { return mProxy.b(ARTICLE_ID); }

    public String getAuthor() { return mProxy.b(AUTHOR); }

    public String getBrief() { return mProxy.b(BRIEF); }

    public String getContent() { return mProxy.b(CONTENT); }

    public String getDateString() { return mProxy.b(DATE_STRING); }

    public String getVideoUrl() { return mProxy.b(VIDEO_URL); }

    public int getHasVideo() { return mProxy.b(HAS_VIDEO); }

    public int getPriority() { return mProxy.b(PRIORITY); }

    public String getSource() { return mProxy.b(SOURCE); }

    public ArrayList<Integer> getSpecs() { return mProxy.b(SPECS); }

    public String getThumbnail() { return mProxy.b(THUMBNAIL); }

    public String getTitle() { return mProxy.b(TITLE); }

    @Override
    public int hashCode() { return mProxy.hashCode(); }

    /**
     * Each setter passes its attribute constant, the new value and w.MODIFIED to mProxy.r instead
     * of assigning the field itself.
     */
    public void setArticleId(int value) { mProxy.r(ARTICLE_ID, value, w.MODIFIED); }

    public void setAuthor(String value) { mProxy.r(AUTHOR, value, w.MODIFIED); }

    public void setBrief(String value) { mProxy.r(BRIEF, value, w.MODIFIED); }

    public void setContent(String value) { mProxy.r(CONTENT, value, w.MODIFIED); }

    public void setDateString(String value) { mProxy.r(DATE_STRING, value, w.MODIFIED); }

    public void setVideoUrl(String value) { mProxy.r(VIDEO_URL, value, w.MODIFIED); }

    public void setHasVideo(int value) { mProxy.r(HAS_VIDEO, value, w.MODIFIED); }

    public void setPriority(int value) { mProxy.r(PRIORITY, value, w.MODIFIED); }

    public void setSource(String value) { mProxy.r(SOURCE, value, w.MODIFIED); }

    public void setSpecs(ArrayList<Integer> value) { mProxy.r(SPECS, value, w.MODIFIED); }

    public void setThumbnail(String value) { mProxy.r(THUMBNAIL, value, w.MODIFIED); }

    public void setTitle(String value) { mProxy.r(TITLE, value, w.MODIFIED); }

    @Override
    public String toString() { return mProxy.toString(); }

    /**
     * Being transient, Java serialization skips this field. It is created per instance from this
     * entity and the static $TYPE, and type.n in the static block maps an entity back to this same
     * proxy.
     */
    private final transient l.b.p.g_2<Feed> mProxy = new l.b.p.g_2<>(this, $TYPE);
    /**
     * Assigned last in the static block, after every attribute constant exists and is listed in
     * type.k.
     */
    public static final r_2<Feed> $TYPE;

    /**
     * There is one constant per stored attribute. String attributes are q_2, int attributes are
     * m_2 and the list attribute is o_2, matching the wrapper each one gets below (j_2, i_2 and
     * g_2).
     */
    public static final o_2<Feed, ArrayList<Integer>> SPECS;
    public static final q_2<Feed, String> THUMBNAIL;
    public static final m_2<Feed, Integer> HAS_VIDEO;
    public static final q_2<Feed, String> BRIEF;
    public static final m_2<Feed, Integer> PRIORITY;
    public static final q_2<Feed, String> TITLE;
    public static final q_2<Feed, String> SOURCE;
    public static final q_2<Feed, String> VIDEO_URL;
    public static final q_2<Feed, String> AUTHOR;
    public static final q_2<Feed, String> CONTENT;
    public static final q_2<Feed, String> DATE_STRING;
    public static final m_2<Feed, Integer> ARTICLE_ID;

    static {
        // The list attribute is declared with the raw ArrayList class, so no element type is
        // recorded here, and it is the only attribute that gets a converter (ListConverter, set as
        // h).
        b specs =
            new b<>("specs", ArrayList.class);
        // The accessors read and write the inherited field directly and bypass the proxy, so each
        // accessor must name the same field as its attribute.
        specs.F = new u<Feed, ArrayList<Integer>>() {
            @Override public ArrayList<Integer> get(Feed feed) { return feed.specs; }
            @Override public void set(Feed feed, ArrayList<Integer> value) { feed.specs = value; }
        };
        specs.G = "specs";
        specs.r = false;
        specs.v = false;
        specs.t = false;
        // Across all attributes, u is true for the list and String attributes and false for the
        // three int attributes.
        specs.u = true;
        specs.w = false;
        specs.h = new ListConverter();
        SPECS = new g_2<>(specs);
        b<Feed, String> thumbnail =
            new b<>("thumbnail", String.class);
        thumbnail.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.thumbnail; }
            @Override public void set(Feed feed, String value) { feed.thumbnail = value; }
        };
        thumbnail.G = "thumbnail";
        thumbnail.r = false;
        thumbnail.v = false;
        thumbnail.t = false;
        thumbnail.u = true;
        thumbnail.w = false;
        // String attributes are wrapped with j_2 and exposed through their q_2 constants.
        THUMBNAIL = new j_2<>(thumbnail);
        b<Feed, Integer> hasVideo =
            new b<>("hasVideo", int.class);
        // Int attributes use an l_2 accessor that adds getInt and setInt next to the boxed get and
        // set, so primitive values can move without boxing. The boxed set unboxes its argument, so
        // a null Integer throws a NullPointerException.
        hasVideo.F = new l_2<Feed>() {
            @Override public Integer get(Feed feed) { return feed.hasVideo; }
            @Override public int getInt(Feed feed) { return feed.hasVideo; }
            @Override public void set(Feed feed, Integer value) { feed.hasVideo = value; }
            @Override public void setInt(Feed feed, int value) { feed.hasVideo = value; }
        };
        hasVideo.G = "hasVideo";
        hasVideo.r = false;
        hasVideo.v = false;
        hasVideo.t = false;
        hasVideo.u = false;
        hasVideo.w = false;
        // Int attributes are wrapped with i_2 and exposed through their m_2 constants.
        HAS_VIDEO = new i_2<>(hasVideo);
        b<Feed, String> brief =
            new b<>("brief", String.class);
        brief.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.brief; }
            @Override public void set(Feed feed, String value) { feed.brief = value; }
        };
        brief.G = "brief";
        brief.r = false;
        brief.v = false;
        brief.t = false;
        brief.u = true;
        brief.w = false;
        BRIEF = new j_2<>(brief);
        b<Feed, Integer> priority =
            new b<>("priority", int.class);
        priority.F = new l_2<Feed>() {
            @Override public Integer get(Feed feed) { return feed.priority; }
            @Override public int getInt(Feed feed) { return feed.priority; }
            @Override public void set(Feed feed, Integer value) { feed.priority = value; }
            @Override public void setInt(Feed feed, int value) { feed.priority = value; }
        };
        priority.G = "priority";
        priority.r = false;
        priority.v = false;
        priority.t = false;
        priority.u = false;
        priority.w = false;
        PRIORITY = new i_2<>(priority);
        b<Feed, String> title =
            new b<>("title", String.class);
        title.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.title; }
            @Override public void set(Feed feed, String value) { feed.title = value; }
        };
        title.G = "title";
        title.r = false;
        title.v = false;
        title.t = false;
        title.u = true;
        title.w = false;
        TITLE = new j_2<>(title);
        b<Feed, String> source =
            new b<>("source", String.class);
        source.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.source; }
            @Override public void set(Feed feed, String value) { feed.source = value; }
        };
        source.G = "source";
        source.r = false;
        source.v = false;
        source.t = false;
        source.u = true;
        source.w = false;
        SOURCE = new j_2<>(source);
        b<Feed, String> videoUrl =
            new b<>("videoUrl", String.class);
        videoUrl.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.videoUrl; }
            @Override public void set(Feed feed, String value) { feed.videoUrl = value; }
        };
        videoUrl.G = "videoUrl";
        videoUrl.r = false;
        videoUrl.v = false;
        videoUrl.t = false;
        videoUrl.u = true;
        videoUrl.w = false;
        VIDEO_URL = new j_2<>(videoUrl);
        b<Feed, String> author =
            new b<>("author", String.class);
        author.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.author; }
            @Override public void set(Feed feed, String value) { feed.author = value; }
        };
        author.G = "author";
        author.r = false;
        author.v = false;
        author.t = false;
        author.u = true;
        author.w = false;
        AUTHOR = new j_2<>(author);
        b<Feed, String> content =
            new b<>("content", String.class);
        content.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.content; }
            @Override public void set(Feed feed, String value) { feed.content = value; }
        };
        content.G = "content";
        content.r = false;
        content.v = false;
        content.t = false;
        content.u = true;
        content.w = false;
        CONTENT = new j_2<>(content);
        b<Feed, String> dateString =
            new b<>("dateString", String.class);
        dateString.F = new u<Feed, String>() {
            @Override public String get(Feed feed) { return feed.dateString; }
            @Override public void set(Feed feed, String value) { feed.dateString = value; }
        };
        dateString.G = "dateString";
        dateString.r = false;
        dateString.v = false;
        dateString.t = false;
        dateString.u = true;
        dateString.w = false;
        DATE_STRING = new j_2<>(dateString);
        b<Feed, Integer> articleId =
            new b<>("articleId", int.class);
        articleId.F = new l_2<Feed>() {
            @Override public Integer get(Feed feed) { return feed.articleId; }
            @Override public int getInt(Feed feed) { return feed.articleId; }
            @Override public void set(Feed feed, Integer value) { feed.articleId = value; }
            @Override public void setInt(Feed feed, int value) { feed.articleId = value; }
        };
        articleId.G = "articleId";
        // articleId is the only attribute that sets q to true, and its other flags match the other
        // int attributes.
        articleId.q = true;
        articleId.r = false;
        articleId.v = false;
        articleId.t = false;
        articleId.u = false;
        articleId.w = false;
        ARTICLE_ID = new i_2<>(articleId);
        // The type descriptor is named "calcs" and records AbstractFeed as d. It gets two
        // callbacks: m creates a fresh Feed, and n returns an entity's own mProxy.
        s_2<Feed> type = new s_2<>(Feed.class, "calcs");
        type.d = AbstractFeed.class;
        type.f = true;
        type.i_3 = false;
        type.h = false;
        type.g = true;
        type.j = false;
        type.m = new c<Feed>() { public Feed get() { return new Feed(); } };
        type.n = new a<Feed, l.b.p.g_2<Feed>>() { public l.b.p.g_2<Feed> apply(Feed entity) { return entity.mProxy; } };
        // Each of the twelve constants built above is added exactly once, in an order that differs
        // from their declarations. A new attribute must be built above and then listed here before
        // $TYPE is wrapped.
        type.k.add(DATE_STRING);
        type.k.add(BRIEF);
        type.k.add(VIDEO_URL);
        type.k.add(SOURCE);
        type.k.add(THUMBNAIL);
        type.k.add(PRIORITY);
        type.k.add(TITLE);
        type.k.add(ARTICLE_ID);
        type.k.add(AUTHOR);
        type.k.add(CONTENT);
        type.k.add(HAS_VIDEO);
        type.k.add(SPECS);
        $TYPE = new k_2<>(type);
    }
}
