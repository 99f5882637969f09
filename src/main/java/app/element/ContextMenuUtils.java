/*
 * Static helpers that wrap modifiers with context-menu elements and gather menu items. collectHits
 * traverses nodes under a host by ContextMenuTraverseKey and lets each one add items and filters
 * to a shared collector. It then keeps only items that pass every filter and tidies separators so
 * none lead, repeat or trail.
 */
package app.element;

import e2.s_2;

import app.net.r0_2;
import app.net.s0_2;
import app.net.t0_2;
import app.net.u0_2;

import kotlin.jvm.functions.Function1;

import y.b0_2;

public abstract class ContextMenuUtils {
    public static final s_2 withPointerHandler(s_2 modifier, b4.a_2 block) {
        return modifier.h(new ContextMenuElement(block));
    }

    public static final x0.c_2 collectHits(d3.j_2 host) {
        w0.a_2 collector = new w0.a_2();
        // Reference to the collector's addFilter, so traversed nodes can register filters that run
        // on every non-separator item.
        FunctionReferenceAdapter reference = new FunctionReferenceAdapter(1, collector, w0.a_2.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 1);
        ActionDispatcher inner = new ActionDispatcher(2, collector);
        ActionDispatcher dispatcher = new ActionDispatcher(inner, reference);
        // Visits each node under host that matches the traverse key and hands it the dispatcher,
        // which fills collector.a with items and collector.b with filters.
        d3.l_2.y(host, ContextMenuTraverseKey.INSTANCE, dispatcher);
        b0_2 result = new b0_2();
        b0_2 items = collector.a;
        Object[] itemArray = items.a;
        int itemCount = items.b;
        Object fallback = null;
        int index = 0;
        int atStart = 1;
        x0.b_2 lastItem = null;
        x0.f_2 separator;
        // Keep items accepted by every filter, dropping leading and repeated separators
        while (true) {
            separator = x0.f_2.b;
            if (index >= itemCount) {
                break;
            }
            x0.b_2 item = (x0.b_2) itemArray[index];
            itemDone: {
                // atStart drops separators before the first kept item, and lastItem blocks two in
                // a row; for example [sep, A, sep, sep, B] becomes [A, sep, B].
                if (atStart == 0 || item != separator) {
                    filterFail: {
                        if (item != separator || lastItem != separator) {
                            // Separators bypass the filters. A rejected item is not stored in
                            // lastItem but still clears atStart, so [X rejected, sep, B] yields
                            // [sep, B].
                            if (item != separator) {
                                b0_2 filters = collector.b;
                                Object[] filterArray = filters.a;
                                int filterCount = filters.b;
                                for (int j = 0; j < filterCount; j++) {
                                    if (!(Boolean) ((Function1) filterArray[j]).invoke(item)) {
                                        break filterFail;
                                    }
                                }
                            }
                            result.a(item);
                            atStart = 0;
                            lastItem = item;
                            break itemDone;
                        }
                    }
                    atStart = 0;
                }
            }
            index++;
        }
        // Drop a trailing separator
        if ((x0.b_2) (!result.h() ? result.a[result.b - 1] : fallback) == separator) {
            result.k(result.b - 1);
        }
        s1.b_2 view = result.c;
        // The wrapper view is built on first use and stored in result.c for later calls.
        if (view == null) {
            view = new s1.b_2(1, result);
            result.c = view;
        }
        return new x0.c_2(view);
    }

    public static final s_2 createContextMenuModifier(s0_2 source) {
        return new ContentElement(source);
    }

    public static final s_2 applyTextMenu(s_2 modifier, e1.m_2 factory, t0_2 task, u0_2 logger, r0_2 selector) {
        return modifier.h(new TextMenuElement(factory, task, logger, selector));
    }
}
