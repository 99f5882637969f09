/*
 * Registry of scopes for one host, created with a root scope named _root_ already present in both
 * the concurrent key set and the name-to-scope map.
 */
package app.scope;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Set;

import naming.DatabaseName;

public final class ScopeRegistry {
    public final environment.Environment2 host;
    public final Set<DatabaseName> keys;
    public final ConcurrentHashMap<String, scope.Scope> scopesByName;
    public final scope.Scope rootScope;

    public ScopeRegistry(environment.Environment2 host) {
        this.host = host;
        this.keys = Collections.newSetFromMap(new j$.util.concurrent.ConcurrentHashMap());
        this.scopesByName = new j$.util.concurrent.ConcurrentHashMap<>();
        scope.Scope rootScope = new scope.Scope(
                rootKey,
                "_root_",
                null,
                host,
                8);
        this.rootScope = rootScope;
        this.keys.add(rootKey);
        this.scopesByName.put("_root_", rootScope);
    }

    /**
     * Root scope key, shared by all registries; although it is declared after the constructor, it
     * is set when the class loads, before any instance is built.
     */
    public static final DatabaseName rootKey = new DatabaseName("_root_");
}
