/*
 * Enumeration holding a single constant, VIEWMODEL_SCOPE_FACTORY.
 */
package app.viewmodel;

public enum ViewModelScopeKind {
    VIEWMODEL_SCOPE_FACTORY
}
