/*
 * Drives the chat screen through Robolectric with a stream URI in the "Random" extra. The tests
 * cover playback reaching its end or failing, the camera preview and its swap, the mute, speaker,
 * block and disconnect controls, and the ad loader. Each test starts from TestSupport.reset with
 * no cameras and builds the screen with open. Results are read from the intents the screen starts,
 * the drawables its views show, and the player and camera fields it exposes.
 */
package com.ixrino.randomchat;

import static com.ixrino.randomchat.TestSupport.app;
import static com.ixrino.randomchat.TestSupport.loadConfig;
import static com.ixrino.randomchat.TestSupport.nextStarted;
import static com.ixrino.randomchat.TestSupport.startedClass;
import static com.ixrino.randomchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.ah;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.z;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // Removes cameras a previous test added, so only those added by this test exist.
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Returns an unstarted controller, so each test chooses how far to drive the lifecycle: setup
     * for a running screen, or create only to catch early events.
     */
    private static ActivityController<Video_Chat_DisplayActivity> open(String stream) {
        Intent intent = new Intent(app(), Video_Chat_DisplayActivity.class).putExtra("Random", stream);
        return Robolectric.buildActivity(Video_Chat_DisplayActivity.class, intent);
    }

    /**
     * Reads which drawable resource the ImageView was built from, for comparison with R.drawable
     * ids.
     */
    private static int icon(Video_Chat_DisplayActivity chat, int id) {
        return shadowOf(((ImageView) chat.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Registers a camera under id with the given facing in Robolectric's camera list.
     */
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void theStreamsEndOpensTheFinishScreen() throws Exception {
        // setup runs create through resume. The asset plays to its end, the screen then finishes
        // itself, and waitFor polls until it has.
        Video_Chat_DisplayActivity chat = open("asset:///stream1.mp4").setup().get();
        waitFor(chat::isFinishing);
        assertEquals(Video_Chat_FinishActivity.class.getName(), startedClass(nextStarted()));
    }

    @Test
    public void aStreamThatCannotBeOpenedIsReportedAndTheScreenStays() throws Exception {
        // Created only, so the error is still queued when the listener is added.
        Video_Chat_DisplayActivity chat = open("asset:///missing.mp4").create().get();
        // A one-slot array, so the anonymous listener can store what it receives.
        i_2[] error = new i_2[1];
        // Only the overload taking an i_2 stores its argument; the other methods are empty because
        // the listener type requires all of them.
        chat.player.a(new z.a_2() {
            public void a() {}
            public void b() {}
            public void a(boolean isLoading) {}
            public void a(i_2 value) { error[0] = value; }
            public void a(int playbackState) {}
            public void c() {}
            public void d() {}
            public void e() {}
            public void f() {}
            public void a(ah timeline) {}
        });
        waitFor(() -> error[0] != null);
        // When the source cannot be opened, the screen keeps running instead of moving on to the
        // finish screen.
        assertFalse(chat.isFinishing());
    }

    @Test
    public void cameraPreviewSwapsAndFollowsPauseAndResume() {
        // The back camera is id 0 and the front camera id 1, so the last opened id shows which
        // facing the screen chose.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        ActivityController<Video_Chat_DisplayActivity> controller = open("asset:///stream1.mp4").setup();
        Video_Chat_DisplayActivity chat = controller.get();
        ViewGroup preview = chat.findViewById(R.id.cPreview);
        // The preview is 30% of the screen width, truncated, with height width/2*3. For a 1080 px
        // display that is 324 by 486; the division truncates first, so a width of 321 gives 480.
        int width = (int) (chat.getResources().getDisplayMetrics().widthPixels * 0.3);
        assertEquals(width, preview.getLayoutParams().width);
        assertEquals(width / 2 * 3, preview.getLayoutParams().height);
        assertTrue(preview.getChildAt(0) instanceof CameraPreview);
        // The front camera, id 1, is the one opened first.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // Each swipe tap opens the other camera: 1 to 0, then back to 1.
        chat.findViewById(R.id.swipe).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        chat.findViewById(R.id.swipe).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // A third tap leaves id 0 open before the pause; after the resume, id 1 is the last
        // opened.
        chat.findViewById(R.id.swipe).performClick();
        controller.pause();
        // Pausing releases the camera and clears the field, and resuming sets it again.
        assertNull(chat.camera);
        controller.resume();
        assertNotNull(chat.camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void muteAndSpeakerToggleTheirIconsAndTheVolume() {
        Video_Chat_DisplayActivity chat = open("asset:///stream1.mp4").setup().get();
        // Each tap on the unmute view toggles its drawable between mute and unmute.
        chat.findViewById(R.id.unmute).performClick();
        assertEquals(R.drawable.mute, icon(chat, R.id.unmute));
        chat.findViewById(R.id.unmute).performClick();
        assertEquals(R.drawable.unmute, icon(chat, R.id.unmute));

        // player.a(0.5f) sets a non-default starting value, so the second speaker tap must bring u
        // back to exactly 0.5 after the first tap sets it to 0.
        chat.player.a(0.5f);
        chat.findViewById(R.id.speaker).performClick();
        assertEquals(0f, chat.player.u, 0f);
        assertEquals(R.drawable.silent, icon(chat, R.id.speaker));
        chat.findViewById(R.id.speaker).performClick();
        assertEquals(0.5f, chat.player.u, 0f);
        assertEquals(R.drawable.speaker, icon(chat, R.id.speaker));
    }

    @Test
    public void blockDialogClosesOnOkAndOnCancel() {
        Video_Chat_DisplayActivity chat = open("asset:///stream1.mp4").setup().get();
        // Runs once for each closing button and opens a fresh dialog each time, so the block
        // dialog must open again after either way of closing.
        for (int button : new int[]{R.id.ok, R.id.c1}) {
            chat.findViewById(R.id.block).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog must be built with the MaterialDialogSheet theme.
            assertEquals(R.style.MaterialDialogSheet, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void disconnectReleasesThePlayerAndOpensTheFinishScreen() {
        Video_Chat_DisplayActivity chat = open("asset:///stream1.mp4").setup().get();
        chat.findViewById(R.id.disconect).performClick();
        // player.v is already null right after the tap, and the screen finishes and opens the
        // finish screen.
        assertNull(chat.player.v);
        assertTrue(chat.isFinishing());
        assertEquals(Video_Chat_FinishActivity.class.getName(), startedClass(nextStarted()));

        // A second screen checks the back path: after back and a full teardown, player.v must also
        // be null.
        ActivityController<Video_Chat_DisplayActivity> back = open("asset:///stream1.mp4").setup();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        assertNull(back.get().player.v);
    }

    @Test
    public void anAdConfigBuildsTheFinishScreensAdLoader() {
        // With an admob config loaded before create, the screen builds its adLoader.
        loadConfig("admob");
        assertNotNull(open("asset:///stream1.mp4").setup().get().adLoader);
    }
}
