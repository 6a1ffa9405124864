// Stand-in for Google Mobile Ads' com.google.android.gms.ads.mediation.NetworkExtras, a marker
// interface for ad-network extras; play-services-ads is not served by Maven Central.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
