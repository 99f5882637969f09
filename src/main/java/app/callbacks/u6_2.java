/*
 * Three constants whose declaration order fixes their ordinals: Hidden 0, Expanded 1,
 * PartiallyExpanded 2.
 */
package app.callbacks;

public enum u6_2 {
    Hidden,
    Expanded,
    PartiallyExpanded;

    u6_2() {}
}
