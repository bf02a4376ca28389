// Stand-in for RxHttp's form request (not served): posts the form through OkHttp and hands the parsed result to RxJava.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class RxHttpFormParam {
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Emits the response body parsed into type on an io thread; a failed request falls back to the cached body, if any. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) form.add(param.getKey(), String.valueOf(param.getValue()));
        String cacheKey = RxHttpPlugins.cacheKey(url, params);
        try (Response response = RxHttp.client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            // RxHttp throws HttpStatusCodeException here; this stub throws IOException, which also
            // sends the request to the cache fallback.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            String body = response.body().string();
            if (RxHttp.debug) Log.d("RxHttp", url + " " + params + " -> " + body);
            RxHttpPlugins.writeCache(cacheKey, body);
            return body;
        } catch (IOException e) {
            if (RxHttp.debug) Log.d("RxHttp", url + " " + params + " failed: " + e);
            String cached = RxHttpPlugins.readCache(cacheKey);
            if (cached == null) throw e;
            return cached;
        }
    }
}
