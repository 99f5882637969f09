/*
 * Holds static helpers that build an exception message by appending arguments to a prefix and then
 * throw it, so no call returns normally and callers can treat each one as terminating. Two
 * adapters wrap a CharSequence's char or code point stream in the j$ IntStream type. An instance,
 * set up with a kind, also serves as a loader factory, an event dispatcher and a provider factory,
 * and only dispatch reads that kind.
 */
package app.util2;

import android.graphics.ColorSpace;

import com.google.firebase.abt.component.AbtRegistrar;

import components.Cache;
import components.FactoryException;
import components.ProviderFactory;

import config.LoaderRegistry;

import events.Event;
import events.EventDispatcher;
import events.EventListener;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

import loaders.DefaultLoader;
import loaders.Loader;
import loaders.LoaderFactory;

import units.UnsupportedUnitException;

public final class ErrorHelper implements LoaderFactory, EventDispatcher, ProviderFactory {
    /**
     * Set once at construction; dispatch switches on it, while build and create ignore it.
     */
    public final int kind;

    public ErrorHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Plain cast: a non-null object of another type raises ClassCastException, and null passes
     * through as null.
     */
    public static ColorSpace asColorSpace(Object obj) {
        return (ColorSpace) obj;
    }

    /**
     * Converts the platform stream into the j$ IntStream so code using that stream library can
     * consume it; each UTF-16 unit is one element, so a surrogate pair gives two values.
     */
    public static IntStream chars(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.chars());
    }

    /**
     * Unlike chars, a surrogate pair here yields a single code point element.
     */
    public static IntStream codePoints(CharSequence charSequence) {
        return IntStream$VivifiedWrapper.convert(charSequence.codePoints());
    }

    public static void fail() {
        throw new FactoryException(0);
    }

    /**
     * The message is the prefix followed by String.valueOf of the object, so a null object appears
     * as "null".
     */
    public static void throwAssertion(Object obj, String str) {
        throw new AssertionError(str.concat(String.valueOf(obj)));
    }

    /**
     * The int is appended as one char, not as digits: prefix "bad: ", obj 5 and 46 give "bad: 5.".
     */
    public static void throwIllegalArgument(int i4, Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append((char) i4);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Same layout with three objects before the trailing char.
     */
    public static void throwIllegalArgumentAppend(String str, Object obj, Object obj2, Object obj3, int i4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append((char) i4);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentDetailed(String str, Object obj, Object obj2, Object obj3, int i4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append((char) i4);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalStateAppend(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateDetailed(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateMessage(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Calls toString directly, so a null argument raises NullPointerException instead.
     */
    public static void throwIllegalStateOf(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwIllegalStatePair(Object obj, Object obj2, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIndexError(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    /**
     * Appends the index to the caller's builder, so that builder is left holding the full message.
     */
    public static void throwIndexOutOfBounds(int i4, StringBuilder sb) {
        sb.append(i4);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * Mutates the caller's builder by adding ", type " and the object before throwing
     * RuleException with the result.
     */
    public static void throwTypeMismatch(Object obj, StringBuilder sb) {
        sb.append(", type ");
        sb.append(obj);
        throw new RuleException(sb.toString());
    }

    /**
     * For example, "furlong" gives "Unsupported unit: furlong".
     */
    public static void throwUnsupportedUnit(Object obj) {
        StringBuilder sb = new StringBuilder("Unsupported unit: ");
        sb.append(obj);
        throw new UnsupportedUnitException(sb.toString());
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        // Each call creates a new Loader pairing the registry with the shared
        // DefaultLoader.INSTANCE.
        return new Loader(registry, DefaultLoader.INSTANCE);
    }

    // Forwards the event to the listener callback selected by this instance's kind.
    @Override
    public void dispatch(EventListener listener, Event event, boolean z8) {
        // Kinds 6 to 9 each pick one callback; any other kind falls through to onReset. For kind 9
        // and the default, the event is not passed on.
        switch (this.kind) {
            case 6:
                listener.onStarted(event);
                return;
            case 7:
                listener.onUpdated(event);
                return;
            case 8:
                listener.onFinished(event);
                return;
            case 9:
                listener.onCleared();
                return;
            default:
                listener.onReset();
                return;
        }
    }

    @Override
    public Object create(Cache cache) {
        // Delegates entirely to AbtRegistrar.a with the given cache.
        return AbtRegistrar.a(cache);
    }
}
