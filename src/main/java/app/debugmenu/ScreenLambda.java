/*
 * Implements a two-argument callback whose behaviour is picked by kind. Kind 0 passes a kind 1
 * instance as content to MpAppTheme_drOMvmE, so both show the same list. Kind 1 calls
 * SettingsScreens.ShowSettingsList, and kind 2 calls AppDialogs.ChooserDialog. Any other kind
 * searches a character sequence for the earliest position where any of the item strings occurs.
 */
package app.debugmenu;

import app.dialogs.AppDialogs;

import gh.z_2;

import java.util.Iterator;
import java.util.List;

import pl.mp.empendium.preferences.SettingsActivity;
import pl.mp.library.appbase.compose.ActionItem;
import pl.mp.library.appbase.compose.theme.ThemeKt;

public final class ScreenLambda implements vh.n_2 {
    /**
     * Selects the invoke branch: 0 is the theme wrapper, 1 the settings list, 2 the chooser
     * dialog, and any other value the multi-string search.
     */
    public final int kind;
    /**
     * Read by every branch: handed on as the list to show in kinds 0 to 2, and used as the
     * candidate strings in the search branch.
     */
    public final List items;

    // The int argument is ignored; this always builds the dialog variant.
    public ScreenLambda(int i, List items) {
        this.kind = 2;
        this.items = items;
    }

    /**
     * Both arguments are untyped and their meaning depends on kind. Kinds 0 to 2 take a Composer
     * and an Integer of change flags; the search takes a CharSequence and a start index.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        List items = this.items;
        switch (this.kind) {
            case 0: {
                q1.Composer composer = (q1.Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = SettingsActivity.$stable;
                q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
                // Worked value: changed 6 gives 6 & 3 = 2, so O gets false as its second argument,
                // while changed 0 or 1 gives true. When O returns false, R is called instead of
                // emitting the theme.
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    ThemeKt.MpAppTheme_drOMvmE(false, false, null,
                            y1.d_2.c(-709304374, new ScreenLambda(items, 1, (byte) 0), composerImpl), composerImpl, 3072, 7);
                } else {
                    composerImpl.R();
                }
                return z_2.a;
            }
            case 1: {
                q1.Composer composer = (q1.Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int stable = SettingsActivity.$stable;
                q1.ComposerImpl composerImpl = (q1.ComposerImpl) composer;
                if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                    // ActionItem.$stable << 3 | 48 always has both 16 and 32 set, so
                    // ShowSettingsList's (i & 48) == 0 test is false and it does not check
                    // hh.r_2.s.
                    SettingsScreens.ShowSettingsList(items, composerImpl, ActionItem.$stable << 3 | 48);
                } else {
                    composerImpl.R();
                }
                return z_2.a;
            }
            case 2: {
                q1.Composer composer = (q1.Composer) obj;
                ((Integer) obj2).getClass();
                AppDialogs.ChooserDialog(items, composer, q1.r_2.I(1));
                return z_2.a;
            }
            default: {
                CharSequence $this$findAnyOf = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                List<String> strings = items;
                gh.k found = null;
                // A single candidate goes straight to D0 from startIndex. Any result of 0 or more
                // counts as a hit and is paired with that string.
                if (strings.size() == 1) {
                    String first = (String) hh.m_2.N1(strings);
                    int firstIndex = lk.i_2.D0($this$findAnyOf, first, startIndex, false, 4);
                    if (firstIndex >= 0) {
                        found = new gh.k(Integer.valueOf(firstIndex), first);
                    }
                } else {
                    int index = startIndex;
                    // A negative start is clamped before the range is built; for example,
                    // startIndex -3 scans from 0.
                    if (index < 0) {
                        index = 0;
                    }
                    bi.d_2 range = new bi.f_2(index, $this$findAnyOf.length(), 1);
                    boolean isString = $this$findAnyOf instanceof String;
                    int step = range.u;
                    int last = range.t;
                    if (isString) {
                        // If index is already past last for the range's step, no scan runs and
                        // found stays null.
                        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                            while (true) {
                                String match = null;
                                // Candidates are tried in list order at each position and the
                                // first match wins. With [a, ab] over xab, nothing matches at 0,
                                // and at 1 the scan reports a even though ab also matches there.
                                Iterator<String> it = strings.iterator();
                                while (it.hasNext()) {
                                    String other = it.next();
                                    // Compares the whole candidate with the text starting at
                                    // index. A candidate that would run past the end of the text
                                    // does not match there.
                                    if (other.regionMatches(0, (String) $this$findAnyOf, index, other.length())) {
                                        match = other;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    found = new gh.k(Integer.valueOf(index), match);
                                    break;
                                }
                                // The walk ends when index equals last, after that final position
                                // has been tried.
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    } else if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                        // Non-String sequences use L0 for the per-position candidate test;
                        // otherwise this loop matches the String branch step for step.
                        while (true) {
                            String match = null;
                            Iterator<String> it2 = strings.iterator();
                            while (it2.hasNext()) {
                                String other = it2.next();
                                if (lk.i_2.L0(other, 0, $this$findAnyOf, index, other.length(), false)) {
                                    match = other;
                                    break;
                                }
                            }
                            if (match != null) {
                                found = new gh.k(Integer.valueOf(index), match);
                                break;
                            }
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
                // No match anywhere, including an empty strings list, yields null. For the [a, ab]
                // over xab example, the result is (1, 1).
                if (found == null) {
                    return null;
                }
                // pair of match position and matched length
                return new gh.k(found.s, Integer.valueOf(((String) found.t).length()));
            }
        }
    }

    /**
     * Sets kind directly, so this overload is the only way to reach kinds 0, 1 and the search
     * branch. The byte argument is not read.
     */
    public ScreenLambda(List items, int kind, byte b) {
        this.kind = kind;
        this.items = items;
    }
}
