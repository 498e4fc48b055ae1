/*
 * Picks one entry of the streams string array on each tap and hands it to the chat screen under
 * the "Random" extra, which that screen plays.
 */
package com.ixrino.randomchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Random;

/**
 * Main screen. Its button opens the chat screen on a stream picked at random.
 */
public class Video_Chat_MainActivity extends Activity {
    /**
     * One generator for the screen, reused across taps rather than created on each click.
     */
    final Random random = new Random();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_chat_activity_main);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The array is read on every tap, and nextInt(length) returns 0 to length-1; with
                // three entries, each has a one-in-three chance. An empty array would make nextInt
                // throw.
                String[] streams = getResources().getStringArray(R.array.streams);
                startActivity(new Intent(Video_Chat_MainActivity.this, Video_Chat_DisplayActivity.class)
                        .putExtra("Random", streams[random.nextInt(streams.length)]));
            }
        });
    }
}
