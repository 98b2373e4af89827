/*
 * Handles native-ad results exactly as NativeLayoutCallback does: a failure hides the container, a
 * load shows it, and paid events are tracked.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.ads.AdmobUtils

class NativeLayoutCallbackAlt(
    private val container: FrameLayout
) : AdmobUtils.AdsNativeCallBackAdmod {

    override fun NativeFailed(massage: String) {
        Log.d( "===NativeAds", "Native false")
        container.isGone = true
    }

    override fun NativeLoaded() {
        Log.d( "===NativeAds", "Native showed")
        // Setting isVisible to true restores VISIBLE, which undoes an earlier GONE from a failed
        // load.
        container.isVisible = true
    }

    override fun onPaidNative(adValue: AdValue, adUnitAds: String) {
        trackAdRevenue(adValue, adUnitAds)
    }
}
