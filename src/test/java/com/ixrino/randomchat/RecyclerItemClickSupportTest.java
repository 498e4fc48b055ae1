/*
 * Checks that RecyclerItemClickSupport attaches once per RecyclerView and reports a click on a
 * child by its position, and that a long click is consumed. Items are inflated from
 * video_chat_app_item and wrapped in AppViewHolder, which must find its icon, name and ad layout
 * views.
 */
package com.ixrino.randomchat;

import static com.ixrino.randomchat.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickSupportTest {

    @Test
    public void clicksOnAttachedItemsReportTheirPosition() {
        RecyclerView list = new RecyclerView(app());
        RecyclerItemClickSupport support = RecyclerItemClickSupport.getOrCreate(list);
        // A second getOrCreate returns the same object, so the list gets a single support and a
        // single set of listeners.
        assertSame(support, RecyclerItemClickSupport.getOrCreate(list));
        List<Integer> clicked = new ArrayList<>();
        // The listener fields are assigned directly: clicks append their position, and long clicks
        // return true.
        support.itemClickListener = clicked::add;
        support.itemLongClickListener = () -> true;
        for (int i = 0; i < 3; i++) {
            View item = LayoutInflater.from(app()).inflate(R.layout.video_chat_app_item, list, false);
            AppViewHolder holder = new AppViewHolder(item);
            assertNotNull(holder.appIcon);
            assertNotNull(holder.appName);
            assertNotNull(holder.adLayout);
            list.addView(item);
        }
        // Clicking the middle child records exactly one position, 1; a long click on the third
        // child returns true.
        list.getChildAt(1).performClick();
        assertEquals(List.of(1), clicked);
        assertTrue(list.getChildAt(2).performLongClick());
    }
}
