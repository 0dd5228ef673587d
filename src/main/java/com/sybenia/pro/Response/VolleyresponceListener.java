package com.sybenia.pro.Response;

import com.android.volley.VolleyError;

/**
 * Gets VolleyUtil's answers and failures, each with the method tag the caller gave.
 */
public interface VolleyresponceListener {
	void onResponse(String response, String method);

	void onError(VolleyError error, String method);
}
