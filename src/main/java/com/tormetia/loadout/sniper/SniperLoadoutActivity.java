/*
 * Full-screen Android activity that hosts a libGDX game view inside its layout and shows a
 * spinning progress bar while the game reports loading. The game gets the checked parts from the
 * shared ModelManager, which is null if the catalogue was never built in this process. The game's
 * loading callbacks switch the bar on and off, and the game is disposed when the activity is
 * destroyed.
 */
package com.tormetia.loadout.sniper;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class SniperLoadoutActivity extends AndroidApplication
        implements SniperLoadoutGame.OnLoadingListener {

    public static final String EXTRA_MODEL_NAME = "EXTRA_MODEL_NAME";
    private SniperLoadoutGame game;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.model_main);
        progressBar = findViewById(R.id.progressBar_center);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        game = new SniperLoadoutGame(ModelManager.getInstance().getListPartObject(),
                this);
        View androidGame  = initializeForView(this.game,
                new AndroidApplicationConfiguration());

        LinearLayout linearLayout = findViewById(R.id.linearlayout);
        // Clears whatever the layout inflated into this container so the GL view is its only
        // child.
        linearLayout.removeAllViews();
        linearLayout.addView(androidGame);
    }

    @Override
    public void onStartedLoading() {
        // Views may only be changed on the UI thread, so both loading callbacks post their change
        // there instead of touching the bar directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFinishedLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy(){
        // Guards against onDestroy running without a game, then releases it before the superclass
        // tears the activity down.
        if (this.game != null) {
            this.game.dispose();
        }

        super.onDestroy();
    }

}
