// Stand-in for Audience Network's Ad: marker type for every ad object passed to listeners.
package com.facebook.ads;

/**
 * Declares no methods, unlike Audience Network's Ad, which has destroy.
 */
public interface Ad {
}
