/*
 * Registers Feed.$TYPE as the sole entity of the "empendium_feeds" model held in EMPENDIUM_FEEDS,
 * and the class cannot be instantiated from outside.
 */
package pl.mp.empendium.model;

import java.util.HashSet;
import java.util.Set;

import l.b.o.f;
import l.b.o.h_2;
import l.b.o.r_2;

public class Models {

    public static final f EMPENDIUM_FEEDS;

    static {
        Set<r_2<?>> entities = new HashSet<>();
        entities.add(Feed.$TYPE);
        EMPENDIUM_FEEDS = new h_2("empendium_feeds", entities);
    }

    private Models() {}
}
