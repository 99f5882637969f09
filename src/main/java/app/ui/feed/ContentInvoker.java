/*
 * Restart callable that calls StateHolder.renderContent again with the same owner and content.
 * StateHolder registers it with branch 0 on its early-return path and with branch 1 after its
 * normal pass. Both branches behave the same.
 */
package app.ui.feed;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import q1.m_2;
import q1.r_2;

import vh.n_2;

public final class ContentInvoker implements n_2 {
    public final int branch;
    public final StateHolder owner;
    public final Function0 content;

    /**
     * Only branch, owner and content are kept, and branch selects the case in invoke.
     */
    public ContentInvoker(StateHolder owner, Function0 content, int index, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.branch) {
            case 0:
                StateHolder holder = this.owner;
                Function0 block = this.content;
                m_2 composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                // The incoming changed value is dropped, so every call from here gives
                // renderContent the same r_2.I(7) value.
                int updatedFlags = r_2.I(7);
                holder.renderContent(block, composer, updatedFlags);
                return z_2.a;
            default:
                holder = this.owner;
                block = this.content;
                composer = (m_2) composerArg;
                ((Number) changedArg).intValue();
                updatedFlags = r_2.I(7);
                holder.renderContent(block, composer, updatedFlags);
                return z_2.a;
        }
    }
}
