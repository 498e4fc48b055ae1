/*
 * Forwarding step only: a tap on the start view pushes the age screen on top without finishing
 * this one, so back from the age screen returns here.
 */
package com.ixrino.randomchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * First screen after the splash. Start opens the age screen.
 */
public class StartActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_chat_activity_start);
        // The listener can only be set after setContentView, because findViewById needs the
        // inflated layout.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, Video_chat_AgeSelect.class));
            }
        });
    }
}
