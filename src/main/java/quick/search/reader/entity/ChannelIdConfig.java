package quick.search.reader.entity;

import f.r;
import f.x.b0;

import java.util.HashMap;

import quick.search.reader.App;
import quick.search.reader.R;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    //渠道配置
    private static final HashMap<String, Integer> values = b0.e(
            r.a("huawei", 8),
            r.a("vivo", 9),
            r.a("xiaomi", 11),
            r.a("oppo", 12),
            r.a("tecent", 13),
            r.a("wandoujia", 14),
            r.a("three", 15),
            r.a("baidu", 16),
            r.a("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * Returns null for a channel name missing from the table. Unboxing the result into an int
     * would then throw a NullPointerException.
     */
    public static final Integer getValue() {
        return values.get(App.a().getString(R.string.channelname));
    }
}
