/*
 * Sends one blocking HTTP request per call through a new DefaultHttpClient. It reads the whole
 * response body as UTF-8 text, whatever the status code.
 */
package com.quarefen.trackbizzsales.json;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * JSON calls to the server: method GET (1) without a body, or POST (2) of a JSON body.
 * Returns the response body, or null when the call fails.
 */
public class ServiceHandler {
    public final static int GET = 1;
    public final static int POST = 2;

    public ServiceHandler() {
    }

    /**
     * The body is null, which only suits a GET.
     */
    public String makeServiceCall(String url, int method) {
        return makeServiceCall(url, method, null);
    }

    public String makeServiceCall(String url, int method, String json) {
        HttpUriRequest request;
        // Any method value other than POST, including unknown ones, sends a GET.
        if (method == POST) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
            request = post;
        } else {
            request = new HttpGet(url);
        }
        try {
            HttpResponse response = new DefaultHttpClient().execute(request);
            // Error statuses such as 404 or 500 also return their body text, so a null result
            // means only that an IOException occurred.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            // Only IOException is caught. Other exceptions from the request reach the caller.
            Log.e("ServiceHandler", "" + e);
            return null;
        }
    }
}
