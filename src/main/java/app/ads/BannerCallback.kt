/*
 * Keeps a banner container and its companion view in step: both become visible on load and both
 * are hidden on failure. Paid events go to trackAdRevenue under the banner's ad unit id.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.vapp.admoblibrary.ads.AdmobUtils

class BannerCallback(private val layout: FrameLayout, private val view: View) : AdmobUtils.BannerCallBack {
    override fun onLoad() { layout.visibility = View.VISIBLE; view.visibility = View.VISIBLE }
    override fun onFailed(message: String) { layout.visibility = View.GONE; view.visibility = View.GONE }
    override fun onPaid(adValue: AdValue?, mAdView: AdView?) {
        adValue?.let { trackAdRevenue(it, mAdView?.adUnitId) }
    }
    override fun onClickAds() {}
}
