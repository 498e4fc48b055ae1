/*
 * Plays a remote stream, taken from the intent extra "Random", full screen with the device's
 * camera preview overlaid in a small box, and offers buttons to swap cameras, toggle a mute icon,
 * silence the speaker, open a block dialog and disconnect. onCreate builds the player, attaches
 * the stream and opens camera id 1, and everything afterwards is driven by click handlers and
 * lifecycle calls. The camera is released in onPause and reopened in onResume, while the player
 * lives until onDestroy. Either the stream reaching its ended state or a tap on disconnect opens
 * Video_Chat_FinishActivity and closes this screen.
 */
package com.ixrino.randomchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.ah;
import com.google.android.exoplayer2.e.e_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.k.aa;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.l.ad;
import com.google.android.exoplayer2.z;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.Collections;

public class Video_Chat_DisplayActivity extends Activity {
    /**
     * Left null unless MyApplication.adSettings holds at least one entry when onCreate runs.
     */
    DualAdLoader adLoader;
    String streamUri;
    private Context context;
    ImageView unmuteButton, speakerButton,disconnectButton,blockButton,swipeButton;
    /**
     * The click handler here only flips muted and swaps its icon; speakerMuted is what the speaker
     * handler uses to decide between restoring and zeroing the volume.
     */
    Boolean muted = false,speakerMuted=false;
    private com.google.android.exoplayer2.k.o dataSourceFactory;
    private com.google.android.exoplayer2.j.c_2 trackSelector;
    private boolean playWhenReady;
    public ag player;
    private com.google.android.exoplayer2.k.d bandwidthMeter;
    private PlayerView playerView;
    /**
     * Holds the volume read from the player just before the speaker is silenced, so the next tap
     * can restore it; it is only read after it has been written, because speakerMuted starts
     * false.
     */
    public float savedVolume;
    private LinearLayout cameraContainer;
    CameraPreview cameraPreview;
    Camera camera;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_chat_activity_videoplayer);
        if (MyApplication.adSettings != null && MyApplication.adSettings.size() > 0)
            adLoader = new DualAdLoader(getApplicationContext());
        context = this;
        this.streamUri = getIntent().getStringExtra("Random");
        bandwidthMeter = new com.google.android.exoplayer2.k.m();
        dataSourceFactory = new com.google.android.exoplayer2.k.o(this, ad.a(this, "mediaPlayerSample"), (aa) bandwidthMeter);
        playWhenReady = true;
        playerView = findViewById(R.id.video_view);
        playerView.requestFocus();
        trackSelector = new com.google.android.exoplayer2.j.c_2(bandwidthMeter);
        player = k_2.a(this, trackSelector);
        playerView.setPlayer(player);
        player.a(playWhenReady);
        // Of this listener's callbacks, only a(int) has a body; the rest are empty.
        player.a(new z.a_2() {
            @Override
            public final void a() {
            }

            @Override
            public final void b() {
            }

            @Override
            public final void a(boolean b) {
            }

            @Override
            public final void a(i_2 value) {
            }

            @Override
            public final void a(int playbackState) {
                // Only the ended state opens the finish screen and closes this activity; every
                // other state is ignored.
                if (playbackState == ag.STATE_ENDED) {
                    startActivity(new Intent(Video_Chat_DisplayActivity.this, Video_Chat_FinishActivity.class));
                    finish();
                }

            }

            @Override
            public final void c() {
            }

            @Override
            public final void d() {
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f() {
            }

            @Override
            public final void a(ah value) {
            }

        });
        // The stream address from the intent and the data source factory built above feed the
        // media source that is handed to the player below.
        com.google.android.exoplayer2.source.k mediaSource = new com.google.android.exoplayer2.source.h(Uri.parse(this.streamUri), dataSourceFactory, new e_2());
        // attach the media source to the player
        player.C();
        if (player.v != null) {
            player.v.a(player.l_3);
            player.l_3.g();
        }
        player.v = mediaSource;
        mediaSource.a(player.d, player.l_3);
        // When player.l() returns false the command is ag.AudioFocus.DO_NOT_PLAY; otherwise it
        // comes from player.m.
        int command = player.l() ? player.m.a() : ag.AudioFocus.DO_NOT_PLAY;
        player.a(player.l(), command);
        player.c.a(mediaSource);

        // Camera id 1 is opened directly and usingFrontCamera starts true to match; the 90 degree
        // display rotation is repeated on every later open.
        camera = Camera.open(1);
        camera.setDisplayOrientation(90);
        cameraContainer = findViewById(R.id.cPreview);
        ViewGroup.LayoutParams p = cameraContainer.getLayoutParams();
        p.width = getResources().getDisplayMetrics().widthPixels;
        // The preview box is 30% of the screen width and 1.5 times as tall, e.g. 1080 px wide
        // gives 324 by 324/2*3 = 486; integer halving drops a pixel on odd widths, so 325 also
        // gives 486.
        p.width = (int)(p.width*0.3);
        p.height = p.width / 2 * 3;

        cameraContainer.setLayoutParams(p);

        cameraPreview = new CameraPreview(context, camera);
        cameraContainer.addView(cameraPreview);

        swipeButton = findViewById(R.id.swipe);
        swipeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With one camera the tap does nothing; otherwise the current camera is released
                // first, since Camera.open fails on a camera that is still held.
                if (Camera.getNumberOfCameras() > 1){
                    releaseCamera();
                    // Going from front to back picks the first back-facing id. If none exists,
                    // camera stays null, the preview is not restarted and the flag stays true.
                    if(usingFrontCamera) {

                        int cameraId = -1;
                        int numberOfCameras = Camera.getNumberOfCameras();
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.CameraInfo info = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, info);
                            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                cameraId = i;
                                usingFrontCamera = false;
                                break;
                            }
                        }

                        if(cameraId>=0){
                            camera = Camera.open(cameraId);
                            camera.setDisplayOrientation(90);
                            cameraPreview.restartPreview(camera);
                        }
                    }
                    else{
                        // findFrontCameraId sets the flag back to true itself, but only when it
                        // finds a front camera; on -1 the camera stays released.
                        int cameraId = findFrontCameraId();
                        if (cameraId >= 0) {
                            camera = Camera.open(cameraId);
                            camera.setDisplayOrientation(90);
                            cameraPreview.restartPreview(camera);
                        }
                    }
                }
            }
        });

        camera.startPreview();
        unmuteButton = findViewById(R.id.unmute);
        blockButton = findViewById(R.id.block);
        disconnectButton = findViewById(R.id.disconect);
        speakerButton = findViewById(R.id.speaker);
        unmuteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (muted) {
                    muted = false;
                    unmuteButton.setImageResource(R.drawable.unmute);
                }
                else {
                    muted = true;
                    unmuteButton.setImageResource(R.drawable.mute);
                }
            }
        });

        blockButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                final Dialog dialog;
                final View dialogView=getLayoutInflater().inflate(R.layout.video_chat_blokuser_dialog, null);

                dialog = new Dialog(Video_Chat_DisplayActivity.this,R.style.MaterialDialogSheet);
                dialog.setContentView(dialogView);

                // Being cancelable, the dialog also closes on back or on a touch outside it.
                dialog.setCancelable(true);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                RelativeLayout dialogBox=dialogView.findViewById(R.id.main_lay);

                // The box scales with the screen, 400/500 of the width and 450/1280 of the height,
                // e.g. 1080 by 1920 gives 864 by 675.
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(400* Video_Chat_DisplayActivity.this.getResources().getDisplayMetrics().widthPixels/500, 450* Video_Chat_DisplayActivity.this.getResources().getDisplayMetrics().heightPixels/1280);
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                dialogBox.setLayoutParams(p);
                dialogView.findViewById(R.id.title);
                final ImageView okButton=dialogView.findViewById(R.id.ok);
                final ImageView cancelButton=dialogView.findViewById(R.id.c1);
                // OK and cancel both only dismiss the dialog.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });



                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
            }
        });

        disconnectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The null check guards releasePlayer; the finish screen opens and this activity
                // finishes whether or not a player exists.
                if (Video_Chat_DisplayActivity.this.player != null) {
                    Video_Chat_DisplayActivity.this.player.c(false);
                    // release the player and its resources
                    releasePlayer();
                }
                startActivity(new Intent(Video_Chat_DisplayActivity.this, Video_Chat_FinishActivity.class));
                finish();
            }
        });

        speakerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (speakerMuted) {
                    speakerMuted = false;
                    player.a(savedVolume);
                    speakerButton.setImageResource(R.drawable.speaker);
                }
                else {
                    // Silencing sets the volume to zero rather than pausing, so the stream keeps
                    // playing and the earlier volume comes back on the next tap.
                    savedVolume = player.u;
                    speakerMuted = true;
                    player.a(0.0F);
                    speakerButton.setImageResource(R.drawable.silent);
                }
            }
        });

        // One params object is shared by all five buttons, sized against a 1080 by 1920 reference:
        // 150 by 150 there, 100 by 100 on 720 by 1280.
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(150 * getResources().getDisplayMetrics().widthPixels / 1080, 150* getResources().getDisplayMetrics().heightPixels / 1920);
        swipeButton.setLayoutParams(p1);

        unmuteButton.setLayoutParams(p1);
        speakerButton.setLayoutParams(p1);
        disconnectButton.setLayoutParams(p1);
        blockButton.setLayoutParams(p1);
    }//onCreate

    /**
     * Tracks which way the open camera faces so the swap handler knows which direction to switch.
     */
    boolean usingFrontCamera = true;

    /**
     * Returns the first front-facing camera id, or -1 when none exists, setting usingFrontCamera
     * to true only on success.
     */
    final int findFrontCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                usingFrontCamera = true;
                break;
            }
        }
        return cameraId;
    }
    @Override
    public void onResume() {
        super.onResume();
        // On first launch the camera from onCreate is still open, so this is skipped. After a
        // pause, camera id 1 is reopened whichever camera was showing before, and the swap flag
        // goes back to front to match.
        if (camera == null) {
            camera = Camera.open(1);
            usingFrontCamera = true;
            camera.setDisplayOrientation(90);
            cameraPreview.restartPreview(camera);
        }
    }

    @Override
    public void onPause() {
        // The camera is released on every pause so it is not held while the screen is hidden;
        // onResume sees the null and reopens it.
        super.onPause();

        releaseCamera();
    }
    /**
     * The null check makes repeat calls harmless, and setting camera to null is what onResume and
     * the swap handler rely on to know no camera is held.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            // The preview callback is cleared before release so no frame is delivered to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Releases the player and its resources. Disconnect and onDestroy both call it after their own
     * null check; a second call finds nothing left to free.
     */
    public final void releasePlayer() {
        player.C();
        player.m.a(true);
        player.c.p();
        player.p();
        if (player.p != null) {
            if (player.q) {
                player.p.release();
            }
            player.p = null;
        }
        if (player.v != null) {
            player.v.a(player.l_3);
            player.v = null;
        }
        // player.y is cleared once its step has run, so a second release skips that step.
        if (player.y) {
            com.google.android.exoplayer2.l.a_2.a(player.x).a();
            player.y = false;
        }
        player.k.a(player.l_3);
        // The list is replaced with an empty one rather than set to null.
        player.w = Collections.emptyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving by back or at the stream's end releases the player as disconnect does.
        if (player != null) {
            releasePlayer();
        }
    }

    @Override
    public void onBackPressed(){
        // Only the default back handling runs here, which finishes the activity.
        super.onBackPressed();
    }
}
