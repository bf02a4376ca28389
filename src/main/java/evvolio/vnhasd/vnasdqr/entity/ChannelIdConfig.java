/*
 * Maps the release-channel name held in the app's string resources to a numeric channel id, using
 * a fixed table of nine entries.
 */
package evvolio.vnhasd.vnasdqr.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import evvolio.vnhasd.vnasdqr.App;
import evvolio.vnhasd.vnasdqr.R;

import java.util.HashMap;

/**
 * 区别渠道
 */
public final class ChannelIdConfig {
    /**
     * Single shared instance; the constructor is private and the lookup method is static.
     */
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    /**
     * Lookup is a plain HashMap get, so the resource text must match a key exactly, including
     * case.
     */
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),//华为：8
            TuplesKt.to("vivo", 9), //VIVO：9
            TuplesKt.to("xiaomi", 11), //小米：11
            TuplesKt.to("oppo", 12), //OPPO：12
            TuplesKt.to("tecent", 13), //腾讯应用宝：13
            TuplesKt.to("wandoujia", 14), //豌豆莢：14
            TuplesKt.to("three", 15), //360：15
            TuplesKt.to("baidu", 16), //百度：16
            TuplesKt.to("meizu", 17) //魅族：17
    );

    private ChannelIdConfig() {
    }

    /**
     * 获取渠道
     */
    public static final Integer getValue() {
        String manifestValue = App.getInstance().getString(R.string.Channel); //发布渠道
        // Returns null when the resource string is not one of the table's keys, so callers that
        // unbox the Integer must check for null first.
        return values.get(manifestValue);
    }
}
