// Stand-in for the AdMob SDK (no network here): the mediation request handed to a custom event.
package com.google.ads.mediation;

public class MediationAdRequest {
}
