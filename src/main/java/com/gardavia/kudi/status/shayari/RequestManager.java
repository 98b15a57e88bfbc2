package com.gardavia.kudi.status.shayari;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;

/**
 * Process-wide singleton. The application context of the first call's context is kept and later
 * ones are ignored. The queue is built lazily from it.
 */
public class RequestManager {

    private static RequestManager instance;
    private static Context appContext;

    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        appContext = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RequestManager getInstance(Context context) {

        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // if you the application context, there is no need of calling
            // .getApplicationContext() here
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }
}
