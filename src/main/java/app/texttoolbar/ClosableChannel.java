/*
 * close does not close the channel; it offers a single Unit event and ignores whether the offer
 * was accepted.
 */
package app.texttoolbar;

import channelbuilders.ChannelFactory;

import channels.EventChannel;

import menu.MenuSession;

import units.Unit2;

public final class ClosableChannel implements MenuSession {
    public final EventChannel channel;

    public ClosableChannel() {
        this.channel = ChannelFactory.create(0, 7, null);
    }

    public final void close() {
        this.channel.offer(Unit2.INSTANCE);
    }
}
