/*
 * Adds item click and long-click handling to a RecyclerView. It attaches one instance to the view
 * as a tag and sets shared listeners on every view that reaches attachListener, which the
 * constructor adds to the RecyclerView's list z. getOrCreate returns the tagged instance or builds
 * one, so repeated calls on one view reuse the same object. A click reports a position from the
 * view's holder, while a long click reports none.
 */
package com.ixrino.randomchat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerItemClickSupport {
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                RecyclerView.x holder = recyclerView.a(v);
                itemClickListener.onItemClicked(holder.e());
            }
        }
    };
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                RecyclerView.x holder = recyclerView.a(v);
                holder.e();
                return itemLongClickListener.onItemLongClicked();
            }
            // Returning false without a listener tells Android the long press was not consumed.
            return false;
        }
    };
    final RecyclerView recyclerView;

    private RecyclerItemClickSupport(RecyclerView view) {
        recyclerView = view;
        // getOrCreate finds this instance through the tag; without it, each call would register
        // another listener on the same view.
        recyclerView.setTag(R.id.item_click_support, this);
        // Registers the child attach listener directly on the RecyclerView's listener list
        if (recyclerView.z == null) {
            // The list is created when missing, so the add below never meets null.
            recyclerView.z = new ArrayList<>();
        }
        recyclerView.z.add(attachListener);
    }

    public static RecyclerItemClickSupport getOrCreate(RecyclerView view) {
        RecyclerItemClickSupport itemClickSupport = (RecyclerItemClickSupport) view.getTag(R.id.item_click_support);
        if (itemClickSupport == null) {
            itemClickSupport = new RecyclerItemClickSupport(view);
        }
        return itemClickSupport;
    }

    private RecyclerView.k attachListener
            = new RecyclerView.k() {
        @Override
        public void a(View view) {
            // Each listener is set only if already assigned, so one assigned later never reaches
            // views handled here earlier.
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Takes no position; its result is returned from the long-click handler, where true marks
         * the press as consumed.
         */
        boolean onItemLongClicked();
    }
}
