/*
 * Lists three screen states, declared in the order SetupRequired, Locked, Content.
 */
package app.pin;

public enum ScreenState {
    SetupRequired,
    Locked,
    Content,
}
