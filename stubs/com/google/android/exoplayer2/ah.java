// Stand-in for the player library's Timeline: an empty type named by the listener interface.
package com.google.android.exoplayer2;

/**
 * Holds nothing, unlike the real Timeline with its windows and periods.
 */
public class ah {
}
