/*
 * Plain public fields of a history entry, which History exposes through its proxy.
 */
package pl.mp.library.appbase.model;

import java.util.Date;

public abstract class AbstractHistory {

    public int id;
    public int type;
    public String name;
    public String text;
    public Date created;

}
