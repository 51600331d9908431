package app.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/** Receives the raw reply of a multipart upload ({@code MultipartRequest}). */
public interface NetworkResponseListener extends Response.Listener<NetworkResponse> {
}
