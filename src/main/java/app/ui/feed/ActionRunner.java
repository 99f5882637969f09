/*
 * Declares execute, which runs work for a SessionHost given an mh.j_2 and returns an Object.
 */
package app.ui.feed;

public interface ActionRunner {
    Object execute(SessionHost session, mh.j_2 continuation);
}
