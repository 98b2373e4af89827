/*
 * Listener told whether an interstitial ad closed or failed.
 */
package app.ads

interface AdCloseCallback { fun onAdClosed(); fun onFailed() }
