/*
 * Holds a title, an optional subtitle and an optional image resource, and exposes them to
 * SimpleRecyclerViewAdapter as a row whose enabled check always returns true.
 */
package pl.mp.library.appbase.model;

import pl.mp.library.appbase.custom.SimpleRecyclerViewAdapter;

public class SimpleMenuItem implements SimpleRecyclerViewAdapter.SimpleAdapterDataProvider {
    String title;

    /**
     * The subtitle stays null and imageRes stays 0, the Java defaults for unset fields.
     */
    public SimpleMenuItem(String title) {
        this.title = title;
    }

    String subtitle;

    int imageRes;

    public SimpleMenuItem(String title, String subtitle, int imageRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
    }

    /**
     * Only the subtitle is left null here.
     */
    public SimpleMenuItem(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    @Override
    public boolean enabled() {
        return true;
    }

    @Override
    public int getImage() {
        return this.imageRes;
    }

    @Override
    public String getSecondText() {
        return this.subtitle;
    }

    @Override
    public String getText() {
        return this.title;
    }
}
