/*
 * Favourite entry fields; MEDS through CALC are the type codes 1 to 6.
 */
package pl.mp.library.appbase.model;

import java.util.Date;

public abstract class AbstractFav {

    public static final int MEDS = 1;
    public static final int SUBST = 2;
    public static final int ICD9 = 3;
    public static final int ICD10 = 4;
    public static final int BOOK = 5;
    public static final int CALC = 6;

    public int id;
    public int type;
    public String name;
    public String text;
    public Date created;

}
