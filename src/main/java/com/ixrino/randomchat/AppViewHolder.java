/*
 * Keeps references to a row's icon, name text and ad layout, found once by id when the row view is
 * wrapped, so later binding needs no further lookups.
 */
package com.ixrino.randomchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.x {
    public ImageView appIcon;
    public TextView appName;
    public RelativeLayout adLayout;

    public AppViewHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.appicon);
        appName = itemView.findViewById(R.id.appname);
        adLayout = itemView.findViewById(R.id.ll_adl);
    }
}
