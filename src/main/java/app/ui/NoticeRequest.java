/*
 * Volley POST asking for notice content: the form sends "onlyContent" set to "notice" plus the
 * session saved in the notice screen's "cuevasoft" preferences.
 */
package app.ui;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evveza.androidmatkaa.notice;

import java.util.HashMap;
import java.util.Map;

import app.listeners.ActionListener;
import app.listeners.ResultListener;

public final class NoticeRequest extends StringRequest {
    public final notice notice;
    
    public NoticeRequest(notice notice, String url, ActionListener listener, ResultListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        
        this.notice = notice;
    }
    
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("onlyContent", "notice");
        // Read when Volley builds the body; the value is null if no session was saved.
        params.put("session", notice.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("session", null));
        return params;
    }
}
