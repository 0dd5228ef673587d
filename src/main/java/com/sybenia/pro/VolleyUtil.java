/*
 * Sends GET requests through one Volley queue shared by the whole process and passes the response
 * body or the error to a listener. The caller's method string is only a tag that is handed back
 * with each result, so one listener can tell its calls apart. getInstance returns a new object on
 * each call, but all of them share the static queue.
 */
package com.sybenia.pro;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sybenia.pro.Response.VolleyresponceListener;

public class VolleyUtil {

	public VolleyresponceListener listener;
	private static RequestQueue requestQueue;

	public static VolleyUtil getInstance() {
		return new VolleyUtil();
	}

	public void makeWebRequest(final Context context, final String method,
			String url, final VolleyresponceListener listener) {
		this.listener = listener;
		// The request is always a GET, whatever the method string says.
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,

		new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				listener.onResponse(response, method);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
					listener.onError(error, method);
			}
		});
		// With Volley's default of one retry and a backoff multiplier of 1, the first attempt
		// waits 30000 ms and the retry 30000 + 30000 × 1 = 60000 ms.
		int socketTimeout = 30000;// 30 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		stringRequest.setRetryPolicy(policy);
		// One queue for the whole app, made on the first call, so its threads are started only once.
		if (requestQueue == null) {
			// The application context is used so the shared queue does not keep the calling
			// activity alive.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		requestQueue.add(stringRequest);
	}
}
