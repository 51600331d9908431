/*
 * Click handler for the settings screen: clickType 0 acts as the back button, and any other value
 * opens MainActivity and finishes the settings screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.evveza.androidmatkaa.MainActivity;
import com.evveza.androidmatkaa.Settings;

public final class SettingsClickListener implements View.OnClickListener {
    
    public final Settings settings;
    public final int clickType;
    
    public SettingsClickListener(Settings settings, int clickType) {
        this.settings = settings;
        this.clickType = clickType;
    }
    
    @Override
    public void onClick(View view) {
        int type = this.clickType;
        if (type == 0) {
            settings.onBackPressed();
        } else {
            Intent settingsIntent = new Intent(settings.getApplicationContext(), MainActivity.class);
            settings.startActivity(settingsIntent);
            // Finishing removes the settings screen, so pressing back in MainActivity does not
            // return to it.
            settings.finish();
        }
    }
}
