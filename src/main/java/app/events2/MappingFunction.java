/*
 * A single Function1 whose invoke switches on the kind fixed at construction and runs one of
 * twenty-nine numbered bodies or a default body on its argument. Some bodies format a map entry or
 * column as text. Some set fields on a settings or config object in place and return the unit
 * value, and some build view models or scroll positions. A group turns a prepared text selection
 * into a DeleteSurroundingCommand. Cases share no state, so each call's outcome depends only on
 * kind and the argument, which must be of the type that case casts to.
 */
package app.events2;

import android.content.Context;

import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import com.google.android.gms.internal.measurement.a4_2;

import app.net.PreparedSelection;

import app.prefs.PrefKey;

import app.support.Utils2;

import app.ui.ScrollPosition;
import app.ui.TextBreaks;
import app.ui.UiDefaults;

import breaks.BreakFinder;

import collections.ArrayJoining;
import collections.EmptyListHolder;

import core.Unit2;

import dispatch.SendHandler;

import format.QuotedStrings;

import handlers.ReceiveHandler;

import hooks.HookConfig;
import hooks.Hooks;

import http.ClientSettings;
import http.Worker;

import input.DeleteSurroundingCommand;
import input.EditorState;

import items.ListItem;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import layout.RangeNavMode;

import nodes.Anchor;
import nodes.Node;

import phases.PipelinePhases;

import plugins.PluginScope;

import reflect.PropertyHandle;

import richtext.FeedRepository;
import richtext.LinkStyles;
import richtext.StyledItem;
import richtext.StyledRange;
import richtext.TextRanges;
import richtext.TextStyleSpec;

import schema.ColumnInfo;

import screens.Screen;

import semantics.SemanticsDelegates;
import semantics.SemanticsKeys;
import semantics.SemanticsReceiver;

import service.ServiceLogger;

import state.SavedStateModel;

import steps.ConfigStep;

import viewmodel.ViewModelExtras;

/**
 * Passing an argument of a type other than the one the chosen case casts to throws
 * ClassCastException, so each kind has to be paired with its matching input type by the caller.
 */
public final class MappingFunction implements Function1 {
    // Selects which of the bundled function bodies invoke runs.
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Cases that only change their argument return Unit2.INSTANCE. The selection cases return
     * null, the initial value of result, when no boundary is found.
     */
    public final Object invoke(Object o) {
        Unit2 unit = Unit2.INSTANCE;
        Object result = null;
        switch (kind) {
        case 0:
            {
                Map.Entry entry = (Map.Entry) o;
                // Like the other bare getClass calls, this makes a null argument fail at once with
                // NullPointerException.
                entry.getClass();
                String key = (String) entry.getKey();
                ValueNode value = (ValueNode) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // Builds the key in quoted form, then a colon, then the value's string form, so a
                // key a with value 1 becomes the quoted a followed by :1.
                QuotedStrings.appendQuoted(key, builder);
                builder.append(':');
                builder.append(value);
                return builder.toString();
            }
        case 1:
            ((Context) o).getClass();
            // The context is only null-checked, and the shared empty-list holder is returned for
            // every context.
            return EmptyListHolder.INSTANCE;
        case 2:
            {
                SemanticsReceiver receiver = (SemanticsReceiver) o;
                PropertyHandle[] properties = SemanticsDelegates.delegatedProperties;
                // Marks the receiver with the heading key, using the unit value as the flag's
                // value.
                receiver.set(SemanticsKeys.HEADING, unit);
                return unit;
            }
        case 3:
            {
                ColumnInfo column = (ColumnInfo) o;
                // For example, a column named id whose type prints as INTEGER yields 'id' INTEGER.
                return "'" + column.name() + "' " + column.type();
            }
        case 4:
            {
                Map.Entry entry = (Map.Entry) o;
                entry.getClass();
                Object value = entry.getValue();
                String text;
                // A byte array goes through joinToString with a ", " separator, because
                // String.valueOf on an array would print its identity rather than its bytes. Other
                // values use String.valueOf, so a null value prints as null.
                if (value instanceof byte[]) {
                    text = ArrayJoining.joinToString((byte[]) value, ", ", null, 56);
                } else {
                    text = String.valueOf(entry.getValue());
                }

                // Produces one line indented by two spaces, such as "  name = value", where name
                // is the PrefKey's name field.
                return Utils2.concat(new StringBuilder("  "), ((PrefKey) entry.getKey()).name, " = ", text);
            }
        case 5:
            ((ViewModelExtras) o).getClass();
            // Each call creates a new ScreenViewModel; the extras are only null-checked.
            return new Screen.ScreenViewModel();
        case 6:
            // Returns the argument unchanged, cast to ListItem, so it acts as an identity mapping.
            return (ListItem) o;
        case 7:
            {
                ClientSettings settings = (ClientSettings) o;
                settings.getClass();
                // Mutates the settings in place, turning off followRedirects and
                // useDefaultTransformers and turning on expectSuccess.
                settings.followRedirects = false;
                settings.useDefaultTransformers = false;
                settings.expectSuccess = true;
                return unit;
            }
        case 8:
            ((Worker) o).getClass();
            return unit;
        case 9:
            // Ignores the argument and returns 300 boxed as a Long.
            return 300L;
        case 10:
            {
                ViewModelExtras extras = (ViewModelExtras) o;
                extras.getClass();
                // The x0_2 value returned by z0_2.b for these extras is handed to a new
                // SavedStateModel.
                x0_2 handle = z0_2.b(extras);
                return new SavedStateModel(handle);
            }
        case 11:
            {
                Node node = (Node) o;
                node.getClass();
                Anchor current = node.current;
                // Returns the node's current anchor only when its origin id equals the node's key
                // id; otherwise it returns null. Cases 11 and 12 behave the same.
                return current != null && current.origin.id == node.key.id ? current : result;
            }
        case 12:
            {
                Node node = (Node) o;
                node.getClass();
                Anchor current = node.current;
                return current != null && current.origin.id == node.key.id ? current : result;
            }
        case 13:
            {
                Node node = (Node) o;
                node.getClass();
                // Returns the node's key id, boxed.
                return node.key.id;
            }
        case 14:
            {
                ResponseValidationConfig config = (ResponseValidationConfig) o;
                config.getClass();
                // Sets every listed flag on each call, so earlier values of these five fields are
                // overwritten.
                config.ignoreUnknownKeys = true;
                config.isLenient = true;
                config.coerceInputValues = true;
                config.encodeDefaults = true;
                config.prettyPrint = false;
                return unit;
            }
        case 15:
            {
                ResponseValidationConfig config = (ResponseValidationConfig) o;
                config.getClass();
                // Changes only prettyPrint and leaves the other fields as they were.
                config.prettyPrint = true;
                return unit;
            }
        case 16:
            {
                FeedRepository repository = (FeedRepository) o;
                // Cases 16 and 17 read their argument but change nothing and return the unit
                // value.
                int defaultValue = UiDefaults.defaultValue;
                return unit;
            }
        case 17:
            {
                EditorState state = (EditorState) o;
                return unit;
            }
        case 18:
            {
                PreparedSelection prepared = (PreparedSelection) o;
                String text = prepared.annotatedText.text;
                long range = prepared.selectionRange;
                int initial = TextRanges.initial;
                // The low 32 bits of the range hold the selection end.
                int end = (int) (range & 0xffffffffL);
                // Becomes the offset where the grapheme or code point before the cursor starts, or
                // -1 when the cursor is at 0.
                int offsetByCodePoints;
                if (end > 0) {
                    // With a break finder, the preceding break is searched from end - 1. A
                    // negative answer falls back to stepping back one code point from end.
                    BreakFinder finder = TextBreaks.breakFinder();
                    if (finder == null) {
                        if (end > 0) {
                            offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                        } else {
                            offsetByCodePoints = -1;
                        }
                    } else {
                        offsetByCodePoints = finder.precedingBreak(text, end - 1);
                        if (offsetByCodePoints < 0) {
                            if (end > 0) {
                                offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                            } else {
                                offsetByCodePoints = -1;
                            }
                        }
                    }
                } else {
                    offsetByCodePoints = -1;
                }

                if (offsetByCodePoints != -1) {
                    // Length is the cursor minus the boundary. With text "ab" and the cursor at 2
                    // and no finder, the boundary is 1 and one character is deleted before the
                    // cursor. After a surrogate pair, stepping back gives end - 2, so both chars
                    // are removed.
                    int length = (int) (prepared.selectionRange & 0xffffffffL) - offsetByCodePoints;
                    result = new DeleteSurroundingCommand(length, 0);
                }

                return result;
            }
        case 19:
            {
                PreparedSelection prepared = (PreparedSelection) o;
                String text = prepared.annotatedText.text;
                long range = prepared.selectionRange;
                int initial = TextRanges.initial;
                // Finds the next break after the cursor. A result of -1 means there is none, and
                // null is returned.
                int next = TextBreaks.followingBreak((int) (range & 0xffffffffL), text);
                if (next != -1) {
                    // For example, a cursor at 3 with the next break at 5 gives
                    // DeleteSurroundingCommand(0, 2), deleting two chars after the cursor.
                    int length = next - (int) (prepared.selectionRange & 0xffffffffL);
                    result = new DeleteSurroundingCommand(0, length);
                }

                return result;
            }
        case 20:
            {
                PreparedSelection prepared = (PreparedSelection) o;
                // Cases 20 to 23 share one pattern: get a boundary offset, or null when there is
                // none, and delete the span between it and the cursor. Before-cursor lengths are
                // cursor minus offset, after-cursor lengths are offset minus cursor. A cursor at
                // 10 with the word start at 6 gives (4, 0).
                Number number = prepared.previousWordOffset();
                if (number != null) {
                    int intValue = number.intValue();
                    long range = prepared.selectionRange;
                    int initial = TextRanges.initial;
                    result = new DeleteSurroundingCommand((int) (range & 0xffffffffL) - intValue, 0);
                }

                return result;
            }
        case 21:
            {
                PreparedSelection prepared = (PreparedSelection) o;
                Number number = prepared.nextWordOffset();
                if (number != null) {
                    int intValue = number.intValue();
                    long range = prepared.selectionRange;
                    int initial = TextRanges.initial;
                    result = new DeleteSurroundingCommand(0, intValue - (int) (range & 0xffffffffL));
                }

                return result;
            }
        case 22:
            {
                PreparedSelection prepared = (PreparedSelection) o;
                // Line start works like the previous-word case and line end like the next-word
                // case, so they delete back to the line start or forward to the line end.
                Number number = prepared.lineStartOffset();
                if (number != null) {
                    int intValue = number.intValue();
                    long range = prepared.selectionRange;
                    int initial = TextRanges.initial;
                    result = new DeleteSurroundingCommand((int) (range & 0xffffffffL) - intValue, 0);
                }

                return result;
            }
        case 23:
            {
                PreparedSelection prepared = (PreparedSelection) o;
                Number number = prepared.lineEndOffset();
                if (number != null) {
                    int intValue = number.intValue();
                    long range = prepared.selectionRange;
                    int initial = TextRanges.initial;
                    result = new DeleteSurroundingCommand(0, intValue - (int) (range & 0xffffffffL));
                }

                return result;
            }
        case 24:
            {
                List list = (List) o;
                Object saver = ScrollPosition.SAVER;
                // The list is read as [offset Float, vertical Boolean]. A null element fails at
                // getClass, and a list with fewer than two items throws IndexOutOfBoundsException.
                Object vertical = list.get(1);
                vertical.getClass();
                RangeNavMode mode;
                if (((Boolean) vertical).booleanValue()) {
                    mode = RangeNavMode.Vertical;
                } else {
                    mode = RangeNavMode.Horizontal;
                }

                Object offset = list.get(0);
                offset.getClass();
                float floatValue = (Float) offset;
                return new ScrollPosition(mode, floatValue);
            }
        case 25:
            {
                StyledRange range = (StyledRange) o;
                Object item = range.item;
                // Only a StyledItem with at least one of its four styles set gets extra output.
                // Every other range comes back alone in a one-element list.
                if (item instanceof StyledItem) {
                    LinkStyles styles = ((StyledItem) item).styles();
                    if (styles != null && (styles.style != null || styles.focusedStyle != null
                            || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        Object currentItem = range.item;
                        currentItem.getClass();
                        LinkStyles currentStyles = ((StyledItem) currentItem).styles();
                        TextStyleSpec style;
                        // The base style can be null even when a focused, hovered or pressed style
                        // is set, so a TextStyleSpec built from zero and null arguments is used in
                        // its place.
                        if (currentStyles == null || (style = currentStyles.style) == null) {
                            style = new TextStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65535);
                        }

                        int start = range.start;
                        int end = range.end;
                        // Returns the original range followed by a new range that applies the base
                        // style over the same start and end.
                        return a4_2.L(new StyledRange[]{range, new StyledRange(style, start, end)});
                    }
                }

                return a4_2.L(new StyledRange[]{range});
            }
        case 26:
            ((SemanticsReceiver) o).set(SemanticsKeys.INVISIBLE_TO_USER, unit);
            return unit;
        case 27:
            {
                PluginScope scope = (PluginScope) o;
                scope.getClass();
                // Registers one handler on the receive hook and one on the send hook. Each call
                // registers another pair.
                scope.on(Hooks.RECEIVE, new ReceiveHandler(3, null));
                scope.on(Hooks.SEND, new SendHandler(2, 9, null));
                return unit;
            }
        case 28:
            {
                HookConfig config = (HookConfig) o;
                config.getClass();
                // Disables the config and appends a new ConfigStep to its handlers, so repeated
                // calls add further steps.
                config.enabled = false;
                ConfigStep step = new ConfigStep(2, null);
                config.handlers.add(step);
                return unit;
            }
        default:
            {
                PluginScope scope = (PluginScope) o;
                scope.getClass();
                // Every kind outside 0 to 28 reaches this body, which intercepts the client
                // pipeline at the STATE phase with a ServiceLogger. Such a kind with a
                // non-PluginScope argument throws ClassCastException.
                scope.client.pipeline.intercept(PipelinePhases.STATE, new ServiceLogger(3, null));
                return unit;
            }
        }
    }

    /**
     * The second argument is not used, so this builds the same function as the one-argument
     * constructor.
     */
    public MappingFunction(int kind, Object ignored) {
        this.kind = kind;
    }
}
