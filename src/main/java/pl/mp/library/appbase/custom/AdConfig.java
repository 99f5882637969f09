/*
 * Gives one setting: the interval, in milliseconds, between banner changes.
 */
package pl.mp.library.appbase.custom;

public interface AdConfig {

    int bannerChangeTimeMillis();
}
