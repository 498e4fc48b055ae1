// Stand-in for the player library's TransferListener: an empty marker, no transfers are reported.
package com.google.android.exoplayer2.k;

public interface aa {
}
