/*
 * Root of the result types; LoadedResult, FlaggedResult and ResultState extend it directly.
 */
package app.settings;

public abstract class Result {
}
