// Stand-in for the player library's DefaultBandwidthMeter: keeps the listener set; measures nothing.
package com.google.android.exoplayer2.k;

import com.google.android.exoplayer2.ag;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class m implements d, aa {
    private final Set<ag.EventCollector> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void addListener(ag.EventCollector listener) {
        listeners.add(listener);
    }

    @Override
    public void a(ag.EventCollector listener) {
        listeners.remove(listener);
    }
}
