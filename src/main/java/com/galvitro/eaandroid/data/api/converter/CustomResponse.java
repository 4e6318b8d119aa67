/*
 * Replays a WebView resource request through OkHttp so the response headers can be read. It copies
 * the request URL and headers, runs the call synchronously, and stores any mobile_api_session_name
 * header value in a static field. It then wraps the response body as a WebResourceResponse and
 * returns null on I/O failure.
 */
package com.galvitro.eaandroid.data.api.converter;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomResponse {

    /**
     * This value starts empty and is shared by all callers. A response carrying the header
     * overwrites it, and a response without the header leaves it unchanged.
     */
    public static String mobileApiSessionName = "";

    public static WebResourceResponse handleIntercept(WebResourceRequest request) {
        OkHttpClient client = new OkHttpClient();
        Headers headers = Headers.of(request.getRequestHeaders());
        okhttp3.Request mRequest = new Request.Builder()
                .url(request.getUrl().toString())
                .headers(headers)
                .build();
        Call call = client.newCall(mRequest);
        try {
            // execute() blocks the calling thread until the response headers arrive.
            Response re = call.execute();
            re.headers();
            if (re.headers().get("mobile_api_session_name") != null) {
                mobileApiSessionName = re.headers().get("mobile_api_session_name");
                Log.w("COOKIES   ", "mobile_api_session_name " + re.headers().get("mobile_api_session_name"));
            }
            okhttp3.MediaType mediaType = re.body().contentType();
            // A "text/html; charset=ISO-8859-1" content type gives "text/html" and "ISO-8859-1". A
            // missing content type gives "text/plain" and "utf-8".
            String mimeType = mediaType != null ? mediaType.type() + "/" + mediaType.subtype() : "text/plain";
            String encoding = mediaType != null && mediaType.charset() != null ? mediaType.charset().name() : "utf-8";
            // The body stream is handed over unread, so whoever reads the WebResourceResponse
            // consumes the network response.
            return new WebResourceResponse(mimeType, encoding, re.body().byteStream());
        } catch (IOException e) {
            e.printStackTrace();
            // Network and I/O errors end here as a null return, not a thrown exception.
            return null;
        }
    }
}
