// Stand-in for Walle's ChannelInfo (not served here): a small working replacement, only the members this app calls.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        // extraInfo is dropped, while Walle's ChannelInfo keeps it for getExtraInfo.
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
