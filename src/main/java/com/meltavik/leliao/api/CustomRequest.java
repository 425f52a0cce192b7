package com.meltavik.leliao.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A request whose body is the text of the response. Responses are kept in Volley's cache, already
 * expired, so that every request goes to the network and VolleyRestClient can fall back to them
 * when the network fails.
 */
public class CustomRequest extends Request<String> {
    private static final long CACHE_TIME = 0;
    private final Response.Listener<String> mListener;

    public CustomRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, CustomHttpHeaderParser.parseCacheHeaders(response, CACHE_TIME));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
