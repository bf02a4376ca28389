// Stand-in for RxHttp's CacheMode (not served): the one mode the app sets.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * RxHttp's CacheMode has more values; this stub keeps only this one.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
