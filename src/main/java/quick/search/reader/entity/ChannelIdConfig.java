/*
 * Maps a channel name to an integer id, using a fixed table of nine names that is built once when
 * the class loads.
 */
package quick.search.reader.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import quick.search.reader.App;
import quick.search.reader.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    //渠道配置
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * The name comes from the channelname string resource, so App.getContext() must already be
     * usable. The result is null when that name matches none of the keys.
     */
    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channelname));
    }
}
