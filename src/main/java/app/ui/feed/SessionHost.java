/*
 * Gives a session, plus a flow and timeout per w_2.
 */
package app.ui.feed;

import b3.w_2;

public interface SessionHost {
    x0.c_2 getSession();

    k2.c_2 getFlow(w_2 viewModel);

    long getTimeout(w_2 viewModel);
}
