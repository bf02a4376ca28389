// Stand-in for RxHttp's generated RxHttp class (not served): holds the OkHttpClient, the debug flag and the default domain (ApiConfig.baseUrl).
package rxhttp.wrapper.param;

import evvolio.vnhasd.vnasdqr.entity.ApiConfig;

import okhttp3.OkHttpClient;

public class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        // segmentPrint is ignored here; RxHttp uses it to split long logs.
        RxHttp.debug = debug;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url.startsWith("http") ? url : ApiConfig.baseUrl + url);
    }
}
