/*
 * Deprecated marker interface that adds nothing to the mediation NetworkExtras type.
 */
package app.fortune;

import com.google.android.gms.ads.mediation.NetworkExtras;

@Deprecated
public interface AdExtras extends NetworkExtras {}
