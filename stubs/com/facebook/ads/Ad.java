// Stand-in for Facebook's Audience Network, an ad service that can't be reached here: an ad, as
// the listener is handed it.
package com.facebook.ads;

public interface Ad {
}
