/*
 * Shows or hides a native-ad container as load results arrive. A failure hides it, a load makes it
 * visible, and paid events go to revenue tracking.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdValue
import com.vapp.admoblibrary.ads.AdmobUtils

class NativeLayoutCallback(
    private val container: FrameLayout
) : AdmobUtils.AdsNativeCallBackAdmod {

    override fun NativeFailed(massage: String) {
        Log.d("===NativeAds", "Native false")
        // isGone sets the view to GONE, so the container takes no layout space.
        container.isGone = true
    }

    override fun NativeLoaded() {
        Log.d("===NativeAds", "Native showed")
        container.isVisible = true
    }

    override fun onPaidNative(adValue: AdValue, adUnitAds: String) {
        trackAdRevenue(adValue, adUnitAds)
    }
}
