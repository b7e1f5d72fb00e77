/*
 * Shows the main layout and toolbar while the presenter loads. When the view is presented and the
 * push settings are built, it starts MainActivity with the launch intent's data and routing, then
 * finishes itself.
 */
package ch.srf.sport.activities.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ch.srf.android.deeplink.util.Routing;
import ch.srf.sport.R;
import ch.srf.sport.activities.base.BaseActivity;
import ch.srf.sport.activities.main.MainActivity;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.fragments.PushSettingsFragment;

/**
 * First activity displayed on startup; forwards to the MainActivity once the push settings are built.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, Object> {

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate here, while MainActivity sets the same layout
        // before it.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected SplashPresenter onCreatePresenter(Context context) {
        return new SplashPresenter(context);
    }


    @Override
    public void onPresentView(ConfigManager configManager) {
        // All forwarding happens inside the then callback, so the splash stays up until the push
        // settings are available.
        PushSettingsFragment.newPushSettingsBuilder(this, null).build().then(settings -> {
            Intent originalIntent = getIntent();
            Intent sportActivityIntent = new Intent(SplashActivity.this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
            // second one. NO_ANIMATION suppresses the default transition, and the fade below
            // replaces it.
            sportActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Only a non-null data URI is copied, so a plain launcher start gives MainActivity no
            // data.
            if (originalIntent.getData() != null) {
                sportActivityIntent.setData(originalIntent.getData());
            }
            // The original intent is handed to Routing alongside the new one.
            Routing.startActivity(SplashActivity.this, sportActivityIntent, originalIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes the splash from the back stack, so backing out of MainActivity
            // does not return to it.
            finish();
        });
    }
}
