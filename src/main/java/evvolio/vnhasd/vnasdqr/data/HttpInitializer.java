/*
 * Sets up RxHttp once, from App.onCreate. It uses an OkHttp client that keeps cookies in a file
 * under the external cache folder, with 10-second connect, read and write timeouts. Debug logging
 * is turned on, and a response cache is kept in another folder under the external cache.
 */
package evvolio.vnhasd.vnasdqr.data;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    private static final OkHttpClient client = new OkHttpClient
            .Builder()
            .build();

    public static void initRxHttp(Application application) {
        final File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okClient);
        RxHttp.setDebug(true, true);


        // Requests go to the network first; the cached response is read only when the request
        // fails.
        final CacheMode cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        final long maxCacheSize = 100000;
        final File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCache");
        RxHttpPlugins.setCache(cacheDir, maxCacheSize, cacheMode);
        // A "time" parameter is left out of the cache key, so requests that differ only in it
        // share one entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
