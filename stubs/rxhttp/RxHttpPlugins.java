// Stand-in for RxHttp's RxHttpPlugins (not served): a response cache on disk, read when the network request fails.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long maxCacheSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        maxCacheSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    /** The url and its params, without the excluded keys, sorted. */
    public static String cacheKey(String url, Map<String, Object> params) {
        Map<String, Object> kept = new TreeMap<>(params);
        kept.keySet().removeAll(excludeCacheKeys);
        return url + kept;
    }

    public static synchronized void writeCache(String key, String body) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) return;
        try {
            cacheDir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(new File(cacheDir, ByteString.encodeUtf8(key).md5().hex())))) {
                sink.writeUtf8(body);
            }
            File[] files = cacheDir.listFiles();
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            long total = 0;
            for (File file : files) total += file.length();
            for (int i = 0; total > maxCacheSize && i < files.length - 1; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        } catch (IOException | RuntimeException ignored) {
            // an unwritable cache only means no fallback later
        }
    }

    public static synchronized String readCache(String key) {
        // Cached bodies never expire here; RxHttp's cache can also be given a valid time, after
        // which a cached body is no longer returned.
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) return null;
        File file = new File(cacheDir, ByteString.encodeUtf8(key).md5().hex());
        if (!file.exists()) return null;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
