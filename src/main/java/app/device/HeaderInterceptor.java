/*
 * Rewrites each outgoing OkHttp request so it carries a JSON Accept header and a User-Agent that
 * names the Android release, then passes it on down the chain.
 */
package app.device;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the SDK's common headers to every request.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set for that name rather than adding a second one.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("User-Agent", "RqGame (Android " + Build.VERSION.RELEASE + ")")
                .build();
        return chain.proceed(request);
    }
}
