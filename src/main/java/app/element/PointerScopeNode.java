/*
 * A node type that only holds a pointerState value and adds no behavior.
 */
package app.element;

public final class PointerScopeNode extends d3.k implements d3.i_2 {
    public b4.a_2 pointerState;
}
