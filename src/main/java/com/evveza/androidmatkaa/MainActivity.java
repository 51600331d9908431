package com.evveza.androidmatkaa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.ResponseHandler;
import app.ui.AppConstants;
import app.ui.BackgroundActivity;
import app.ui.ErrorResponseListener;
import app.ui.ImageSliderAdapter;
import app.ui.MarketResultAdapter;
import app.ui.ProgressDialogHelper;

/** The home screen of markets and results. */
public class MainActivity extends BackgroundActivity {
    /** Read only to force class initialization. */
    public static int activityState;
    public static int INDEX;
    public static int screenId;
    public static int STATE;

    public SharedPreferences preferences;
    /** The markets of the home answer, one entry per market in each list. */
    public ArrayList<String> markets = new ArrayList<>();
    public ArrayList<String> results = new ArrayList<>();
    public ArrayList<String> isOpen = new ArrayList<>();
    public ArrayList<String> openTimes = new ArrayList<>();
    public ArrayList<String> closeTimes = new ArrayList<>();
    public ArrayList<String> isClose = new ArrayList<>();
    public ArrayList<String> openResults = new ArrayList<>();
    public ArrayList<String> closeResults = new ArrayList<>();
    public MarketResultAdapter marketAdapter;
    public ImageSliderAdapter sliderAdapter;
    public SliderView slider;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingView;
    public DrawerLayout drawerLayout;
    public SwitchCompat darkModeSwitch;
    public TextView walletText;
    public View notificationDot;
    /** The bottom bar, whose badge counts the pending chat messages. */
    public BottomBar pendingBadge;
    public ActivityResultLauncher<Intent> lockScreenLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("cuevasoft", 0);
        marketAdapter = new MarketResultAdapter(this, markets, results, isOpen, openTimes, closeTimes, isClose, openResults, closeResults);
        // LockScreen's answer needs nothing more from this screen.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        refreshData();
    }

    /**
     * Loads the home answer (settings, wallet, markets, slider images, a one-time message);
     * ResponseHandler kind 9 shows it.
     */
    public void refreshData() {
        ProgressDialogHelper progress = new ProgressDialogHelper(this);
        progress.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "home",
                new ResponseHandler(this, 9, progress), new ErrorResponseListener(progress, this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("session", preferences.getString("session", null));
                params.put("hash", preferences.getString("setting_hash", ""));
                return params;
            }
        });
    }
}
