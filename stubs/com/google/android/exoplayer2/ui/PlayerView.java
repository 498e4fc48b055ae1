// Stand-in for the player library's PlayerView: a plain FrameLayout that keeps the player it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.z;

public class PlayerView extends FrameLayout {
    private z player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(z player) {
        // Only stored; no video surface or controls are attached, unlike the real PlayerView.
        this.player = player;
    }
}
