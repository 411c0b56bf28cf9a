/*
 * Stand-in for the okhttputils library: a callback that receives the response body as text.
 */
package braveto.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
