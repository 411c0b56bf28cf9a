/*
 * Stand-in for the okhttputils library: what its request builders share (url and parameters).
 */
package braveto.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import braveto.zhy.http.okhttp.request.RequestCall;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
        return (T) this;
    }

    protected abstract Request request();

    public RequestCall build() {
        return new RequestCall(request());
    }
}
