// Stand-in for the player library's DefaultExtractorsFactory: a plain marker, the source reads raw bytes.
package com.google.android.exoplayer2.e;

public class e_2 {
}
