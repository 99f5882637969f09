/*
 * Shared parent of ErrorResult, FailureResult and TransformedResult within Result.
 */
package app.settings;

public abstract class ResultState extends Result {
}
