/*
 * Middle step: it closes the gender screen behind it, then a tap forwards to the main screen, so
 * back from later screens skips the gender step.
 */
package com.ixrino.randomchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Screen after the gender step. Its button opens Video_Chat_MainActivity.
 */
public class Video_Chat_FirstActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_chat_activity_first);
        // The static instance is null if no gender screen has been created in this process;
        // finishing it here takes it off the back stack while this screen stays.
        if (Video_Chat_GenderselectActivity.instance != null) {
            Video_Chat_GenderselectActivity.instance.finish();
        }
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Video_Chat_FirstActivity.this, Video_Chat_MainActivity.class));
            }
        });
    }
}
