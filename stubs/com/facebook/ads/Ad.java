// Stand-in for Facebook's Audience Network (its served SDK loads its code from a DEX file at run
// time, which the JVM can't): an ad, as the listener is handed it.
package com.facebook.ads;

public interface Ad {
}
