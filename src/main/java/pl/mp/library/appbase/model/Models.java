/*
 * Groups entity types into two named sets: empendium_ads holding Banner and Image, app_data
 * holding Fav and History.
 */
package pl.mp.library.appbase.model;

import java.util.Arrays;
import java.util.HashSet;

import l.b.o.f;
import l.b.o.h_2;

public class Models {

    public static final f EMPENDIUM_ADS = new h_2(
            "empendium_ads",
            new HashSet<>(Arrays.asList(Banner.$TYPE, Image.$TYPE)));

    public static final f APP_DATA = new h_2(
            "app_data",
            new HashSet<>(Arrays.asList(Fav.$TYPE, History.$TYPE)));

    private Models() {
    }
}
