/*
 * Attachment states that ContextMenuDelegate writes into its session's t field.
 */
package app.element;

public enum EmptyPayload {
    Uninitialized,
    Detached,
    Attached;

    EmptyPayload() {
    }
}
