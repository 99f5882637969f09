/*
 * Backs several unrelated behaviours with one public field, data, whose type is set by the
 * constructor used: an IntKeyMap (kind 3), an IgnoreCaseMap (kind 5), a state holder starting at
 * false, an annotation list, a type reference or a measurement runtime. Each method casts data to
 * the type it needs, so a method works only on an instance built with the matching constructor and
 * otherwise fails with a ClassCastException. The name-to-list methods share one path: appends go
 * through getOrCreateList, which creates and validates a key once, and reads return the stored
 * list or its first entry.
 */
package app.events;

import android.content.Context;

import checks.Guards;
import collections.IntKeyMap;
import collections.IntKeyMaps;
import composition.ContentBlock;
import config.SharedConfig;
import descriptors.Annotatable;
import descriptors.AnnotationList;
import elements.Element;
import functions.DispatchingCallback;
import j$.util.DesugarCollections;
import lazylayout.ItemProvider;
import lazylayout.LazyMeasureScope;
import logging.LogLevel;
import node.MeasurableItem;
import receivers.TypedReceiver;
import state.StateFactory;
import time.Clock;
import types.TypeRef;
import util.CollectionHelpers;
import values.IgnoreCaseMap;
import values.ValueSet;
import values.ValuesBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractAttributeStore implements RuntimeComponent, Annotatable, ValuesBuilder, TypedReceiver {
    /**
     * Holds whichever object the constructor stored; its runtime type decides which methods can be
     * called without a cast failure.
     */
    public Object data;

    /**
     * Chooses data by kind: 3 gives an IntKeyMap as measure expects, 5 gives an IgnoreCaseMap for
     * the name-to-values methods, and any other kind, for example 0, a state object created from
     * Boolean.FALSE.
     */
    public AbstractAttributeStore(int kind) {
        switch (kind) {
            case 3:
                {
                    // Loads the shared empty map before a new one is created.
                    IntKeyMap empty = IntKeyMaps.EMPTY;
                    data = new IntKeyMap();
                    return;
                }
            case 5:
                data = new IgnoreCaseMap();
                return;
            default:
                data = StateFactory.create(Boolean.FALSE);
                return;
        }
    }

    /**
     * Code 1 reports a null return from getAnnotations as an IllegalStateException with two format
     * arguments; any other code, such as 0 from the constructor, reports a null annotations
     * argument as an IllegalArgumentException with three. It never returns normally.
     */
    public static void throwAnnotatedNullError(int code) {
        String format = code != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        // The array length matches the placeholders in the chosen format: two for the return
        // message, three for the argument message, so each %s is filled.
        Object[] args = new Object[code != 1 ? 3 : 2];
        if (code != 1) {
            args[0] = "annotations";
        } else {
            args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (code != 1) {
            args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            args[1] = "getAnnotations";
        }
        if (code != 1) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw code != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    /**
     * Codes 1 and 2 report null returns, naming getType and getOriginal, as IllegalStateException;
     * any other code, such as 0, names the receiverType constructor argument and throws
     * IllegalArgumentException.
     */
    public static void throwReceiverNullError(int code) {
        String format = code != 1 && code != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[code != 1 && code != 2 ? 3 : 2];
        if (code != 1 && code != 2) {
            args[0] = "receiverType";
        } else {
            args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        // args[0] is already the class path for both 1 and 2, so only args[1] has to tell the two
        // return cases apart.
        if (code != 1) {
            if (code != 2) {
                args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                args[1] = "getOriginal";
            }
        } else {
            args[1] = "getType";
        }
        if (code != 1 && code != 2) {
            args[2] = "<init>";
        }
        String message = String.format(format, args);
        throw code != 1 && code != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    public void logIfEnabled(LogLevel level, String message) {
        // Logs when the stored level compares at or below the requested one, so an equal level
        // still logs; data must hold a LogLevel.
        if (((LogLevel) this.data).compareTo(level) <= 0) {
            log(level, message);
        }
    }

    @Override
    public void appendAll(String name, List values) {
        // The list is fetched or created before any value is checked, so the key exists even when
        // values is empty.
        List list = getOrCreateList(name);
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            validateValue((String) iterator.next());
        }
        // Every value is validated before any is added, so a rejection by validateValue leaves the
        // list unchanged.
        CollectionHelpers.addAll(list, values);
    }

    /**
     * Called once per new key from getOrCreateList; empty here, so any name is accepted.
     */
    public void validateName(String name) {
    }

    /**
     * Called for each value before it is stored; empty here.
     */
    public void validateValue(String value) {
    }

    /**
     * Requires data to hold a MeasurementRuntime; its scheduler goes through checkComponent before
     * the thread check is delegated to it.
     */
    public void checkOnWorkerThread() {
        Scheduler scheduler = ((MeasurementRuntime) data).scheduler;
        MeasurementRuntime.checkComponent(scheduler);
        scheduler.checkOnWorkerThread();
    }

    @Override
    public SharedConfig getSharedConfig() {
        throw null;
    }

    @Override
    public void clear() {
        ((Map) data).clear();
    }

    @Override
    public boolean contains(String name) {
        return ((Map) this.data).containsKey(name);
    }

    @Override
    public Set entries() {
        // The wrapper stops callers from adding or removing entries through the returned set.
        Set set = ((Map) data).entrySet();
        return DesugarCollections.unmodifiableSet(set);
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public AnnotationList getAnnotations() {
        // Requires data set by the AnnotationList constructor; on null, code 1 reports a broken
        // return, and the throw after the call is never reached because the helper always throws.
        AnnotationList annotations = (AnnotationList) this.data;
        if (annotations == null) {
            throwAnnotatedNullError(1);
            throw null;
        }
        return annotations;
    }

    @Override
    public TypeRef getType() {
        // Requires data set by the TypeRef constructor; on null, code 1 names getType in the
        // thrown error.
        TypeRef type = (TypeRef) this.data;
        if (type == null) {
            throwReceiverNullError(1);
            throw null;
        }
        return type;
    }

    @Override
    public boolean isCaseInsensitiveName() {
        return true;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public void append(String name, String value) {
        // The value is checked before the list is looked up, so a rejected value creates no new
        // key.
        validateValue(value);
        getOrCreateList(name).add(value);
    }

    @Override
    public boolean isEmpty() {
        return ((Map) data).isEmpty();
    }

    @Override
    public List getAll(String name) {
        // Returns the stored list itself, or null for an unknown name; how names match depends on
        // the map chosen at construction.
        return (List) ((Map) this.data).get(name);
    }

    @Override
    public Set names() {
        return ((Map) data).keySet();
    }

    @Override
    public ServiceLogger getLogger() {
        throw null;
    }

    public void appendAllFrom(ValueSet values) {
        // Hands each entry of values to a DispatchingCallback built with 29 and this store.
        values.forEach(new DispatchingCallback(29, this));
    }

    public List getOrCreateList(String name) {
        Map map = (Map) this.data;
        List list = (List) map.get(name);
        // validateName runs only when a key is first created and before the put, so a rejected
        // name leaves the map unchanged and later appends to that name skip it.
        if (list == null) {
            list = new ArrayList<>();
            validateName(name);
            map.put(name, list);
        }
        return list;
    }

    public String get(String name) {
        List list = getAll(name);
        // Null when the name is unknown; otherwise the first element as given by firstOrNull.
        if (list != null) {
            return (String) CollectionHelpers.firstOrNull(list);
        }
        return null;
    }

    @Override
    public Scheduler getScheduler() {
        throw null;
    }

    /**
     * Two caches keyed by item index: data, the IntKeyMap from kind 3, holds measured placeables,
     * and scope.measurableCache holds subcomposed measurables. A hit in data returns at once;
     * otherwise measurables are reused or made by subcomposing the content for the index's key and
     * content type, then each is measured with the same constraints.
     */
    public List measure(LazyMeasureScope scope, int index, long constraints) {
        IntKeyMap cache = (IntKeyMap) this.data;
        List cached = (List) cache.get(index);
        if (cached != null) {
            return cached;
        }
        ItemProvider itemProvider = scope.itemProvider;
        IntKeyMap measurableCache = scope.measurableCache;
        List measurables = (List) measurableCache.get(index);
        // Subcomposition happens at most once per index for a given measurableCache, and the
        // result is stored before measuring so it is reused even when data has no entry.
        if (measurables == null) {
            Object key = itemProvider.getKey(index);
            Object contentType = itemProvider.getContentType(index);
            ContentBlock content = scope.contentFactory.getContent(index, key, contentType);
            measurables = scope.subcomposeScope.subcompose(key, content);
            measurableCache.put(index, measurables);
        }
        int size = measurables.size();
        // Sized to the measurable count; placeables keep the order of their measurables.
        ArrayList placeables = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            placeables.add(((MeasurableItem) measurables.get(i)).measure(constraints));
        }
        // Storing under index makes the next call for this index return this list directly.
        cache.put(index, placeables);
        return placeables;
    }

    public AbstractAttributeStore(AnnotationList annotations) {
        // Null is rejected with code 0, which throws an IllegalArgumentException naming the
        // annotations argument.
        if (annotations == null) {
            throwAnnotatedNullError(0);
            throw null;
        }
        this.data = annotations;
    }

    public AbstractAttributeStore(TypeRef receiverType) {
        // Null is rejected with code 0, which throws an IllegalArgumentException naming
        // receiverType.
        if (receiverType == null) {
            throwReceiverNullError(0);
            throw null;
        }
        this.data = receiverType;
    }

    public AbstractAttributeStore(MeasurementRuntime runtime) {
        Guards.checkNotNull(runtime);
        this.data = runtime;
    }

    public abstract void setValue(Object value);

    public abstract void apply(Element element);

    public abstract void finish();

    public abstract void onMessage(com.google.firebase.messaging.r_2 message);

    public abstract void log(LogLevel level, String message);

    public abstract String getName();

    public abstract Object createValue();

    public abstract Object getValue();

    /**
     * Leaves data null until a subclass or caller assigns it.
     */
    public AbstractAttributeStore() {}
}
