/*
 * Wraps one Function0 so that invoking the wrapper runs it and reshapes its result by caseIndex.
 * Indexes 0 to 4 discard the result and return z_2.a, 5 to 7 read it as a Number and convert it, 8
 * and 9 return TRUE, 10 checks a returned File, and any other index returns the action's List.
 */
package app.compose.screen;

import gh.z_2;

import java.io.File;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;

import app.callbacks.u_2;

public final class FilterActionFunction implements Function0 {
    /**
     * Fixed at construction; in this document renderItemRow, renderToggleButton and
     * renderActionButton pass 0, 1 and 2.
     */
    public final int caseIndex;
    public final Function0 action;

    public FilterActionFunction(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                this.action.invoke();
                return z_2.a;
            case 1:
                this.action.invoke();
                return z_2.a;
            case 2:
                this.action.invoke();
                return z_2.a;
            case 3:
                this.action.invoke();
                return z_2.a;
            case 4:
                this.action.invoke();
                return z_2.a;
            case 5:
                return u_2.c.a(((Number) this.action.invoke()).floatValue());
            case 6:
                // Complement of the result, e.g. 0.25 gives 0.75.
                return Float.valueOf(1.0f - ((Number) this.action.invoke()).floatValue());
            case 7:
                // True only below 0.5: 0.3 gives TRUE, 0.5 gives FALSE.
                return Boolean.valueOf(((Number) this.action.invoke()).floatValue() < 0.5f);
            case 8:
                this.action.invoke();
                return Boolean.TRUE;
            case 9:
                this.action.invoke();
                return Boolean.TRUE;
            case 10: {
                File file = (File) this.action.invoke();
                // getClass() throws NullPointerException here if the action returned null.
                file.getClass();
                String name = file.getName();
                name.getClass();
                File absoluteFile;
                // On a match the absolute file is returned; otherwise tn.n_2.j receives the file
                // and both message parts, and null is returned.
                if (lk.i_2.U0('.', name, "").equals("preferences_pb")) {
                    absoluteFile = file.getAbsoluteFile();
                    absoluteFile.getClass();
                } else {
                    tn.n_2.j(file, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                    absoluteFile = null;
                }
                return absoluteFile;
            }
            default:
                Function0 action = this.action;
                List list;
                try {
                    if (false) {
                        throw new SSLPeerUnverifiedException((String) null);
                    }
                    list = (List) action.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    list = hh.r_2.s;
                }
                return list;
        }
    }
}
