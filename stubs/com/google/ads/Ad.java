// Stand-in for the AdMob SDK (no network here): the ad a listener callback names.
package com.google.ads;

public interface Ad {
}
