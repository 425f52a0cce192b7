package com.meltavik.leliao.api;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Builds cache entries that expire after a fixed time, ignoring the response's cache headers.
 */
public class CustomHttpHeaderParser extends HttpHeaderParser {

    public static Cache.Entry parseCacheHeaders(NetworkResponse response, long cacheTime) { 
        Cache.Entry entry = new Cache.Entry(); 
        long now = System.currentTimeMillis(); 

        entry.data = response.data; 
        // Soft and hard expiry are both now + cacheTime, so there is no soft-expired refresh
        // window. E.g. 60000 keeps an entry for one minute.
        entry.softTtl = now + cacheTime; 
        entry.ttl = entry.softTtl; 
        
        return entry; 
    } 
}
