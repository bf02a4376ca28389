package evvolio.vnhasd.vnasdqr.entity;

import d.r;
import d.x.b0;

import evvolio.vnhasd.vnasdqr.App;
import evvolio.vnhasd.vnasdqr.R;

import java.util.HashMap;

/**
 * 区别渠道
 */
public final class ChannelIdConfig {
    /**
     * Single shared instance; the private constructor stops others being created.
     */
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    /**
     * Maps the channel name to its numeric id.
     */
    private static final HashMap<String, Integer> values = b0.e(
            r.a("huawei", 8),//华为：8
            r.a("vivo", 9), //VIVO：9
            r.a("xiaomi", 11), //小米：11
            r.a("oppo", 12), //OPPO：12
            r.a("tecent", 13), //腾讯应用宝：13
            r.a("wandoujia", 14), //豌豆莢：14
            r.a("three", 15), //360：15
            r.a("baidu", 16), //百度：16
            r.a("meizu", 17) //魅族：17
    );

    private ChannelIdConfig() {
    }

    /**
     * 获取渠道
     */
    public static final Integer getValue() {
        // Returns null when the channel string is not one of the keys above.
        String manifestValue = App.getInstance().getString(R.string.Channel); //发布渠道
        return values.get(manifestValue);
    }
}
