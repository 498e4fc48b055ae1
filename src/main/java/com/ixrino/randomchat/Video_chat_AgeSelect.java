/*
 * Age step that exposes itself through a static field and, when a config has already loaded,
 * builds the AdMob loader before the user moves on to the gender screen.
 */
package com.ixrino.randomchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Age step. Next opens the gender screen, which finishes this one through instance.
 */
public class Video_chat_AgeSelect extends Activity {
    /**
     * Set on every create and never cleared here, so it keeps the latest instance even after that
     * instance finishes.
     */
    public static Video_chat_AgeSelect instance;
    /**
     * Stays null when adSettings is empty at create time.
     */
    AdLoaderWithKey adLoader;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_chat_activity_age);
        instance = this;
        // Builds the AdMob interstitial that the gender screen shows.
        if (MyApplication.adSettings != null && MyApplication.adSettings.size() > 0)
            adLoader = new AdLoaderWithKey(getApplicationContext());
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Video_chat_AgeSelect.this, Video_Chat_GenderselectActivity.class));
            }
        });
    }
}
