/*
 * Handles collapsible banner events. On failure the container and separator are hidden. On load
 * both are shown, and the container's height is set to the ad's height in pixels for this
 * activity. Paid events are sent to trackAdRevenue with the banner's ad unit id.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.vapp.admoblibrary.ads.AdmobUtils

class CollapsibleBannerCallback(private val view: FrameLayout, private val line: View, private val activity: Activity) : AdmobUtils.BannerCollapsibleAdCallback {
    override fun onAdFail(message: String) { view.visibility = View.GONE; line.visibility = View.GONE }
    override fun onAdPaid(adValue: AdValue, mAdView: AdView) {
        adValue.let { trackAdRevenue(it, mAdView.adUnitId) }
    }
    override fun onBannerAdLoaded(adSize: AdSize) {
        view.visibility = View.VISIBLE; line.visibility = View.VISIBLE
        // Assigning layoutParams back to the view makes it lay out again with the new height.
        val params = view.layoutParams
        params.height = adSize.getHeightInPixels(activity)
        view.layoutParams = params
    }
    override fun onClickAds() {}
}
