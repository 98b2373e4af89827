// Stand-in for the ads wrapper's com.vapp.admoblibrary.ads.AdmobUtils. No ad is ever served: every load ends in its
// failure callback (no fill), posted on the main thread as the SDK does, so each flow goes on. Network state is read
// from the real ConnectivityManager.
package com.vapp.admoblibrary.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vapp.admoblibrary.AdsInterCallBack;
import com.vapp.admoblibrary.ads.admobnative.enumclass.CollapsibleBanner;
import com.vapp.admoblibrary.ads.admobnative.enumclass.GoogleENative;
import com.vapp.admoblibrary.ads.model.InterHolder;
import com.vapp.admoblibrary.ads.model.NativeHolder;

import holder.AdHolder;

public final class AdmobUtils {
    static final String TAG = "AdmobUtils";
    static final String NO_FILL = "3: No fill.";

    public static boolean isAdShowing = false;

    public interface BannerCallBack {
        void onLoad();

        void onFailed(String message);

        void onPaid(AdValue adValue, AdView mAdView);

        void onClickAds();
    }

    public interface BannerCollapsibleAdCallback {
        void onAdFail(String message);

        void onAdPaid(AdValue adValue, AdView mAdView);

        void onBannerAdLoaded(AdSize adSize);

        void onClickAds();
    }

    public interface NativeAdCallbackNew {
        void onLoadedAndGetNativeAd(NativeAd nativeAd);

        void onNativeAdLoaded();

        void onAdFail(String error);

        void onAdPaid(AdValue adValue, String adUnitId);

        void onClickAds();
    }

    public interface AdsNativeCallBackAdmod {
        void NativeFailed(String massage);

        void NativeLoaded();

        void onPaidNative(AdValue adValue, String adUnitAds);
    }

    private AdmobUtils() {
    }

    /** Runs a callback on the main thread after the current message, as the SDK delivers its results. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * Only logs its arguments; the Mobile Ads SDK is never initialized here, so no real ad request
     * can follow.
     */
    public static void initAdmob(Context context, int timeout, boolean isDebug, boolean isEnableAds) {
        Log.d(TAG, "initAdmob timeout=" + timeout + " debug=" + isDebug + " enableAds=" + isEnableAds);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void dismissAdDialog() {
        Log.d(TAG, "dismissAdDialog");
    }

    public static void loadAndShowAdInterstitial(Activity activity, InterHolder interHolder, AdsInterCallBack callback, boolean enableLoadingDialog) {
        Log.d(TAG, "loadAndShowAdInterstitial " + interHolder.getAds() + ": no fill");
        post(() -> callback.onAdFail(NO_FILL));
    }

    public static void showAdInterstitialWithCallbackNotLoadNew(Activity activity, InterHolder interHolder, long timeout, AdsInterCallBack callback, boolean enableLoadingDialog) {
        Log.d(TAG, "showAdInterstitialWithCallbackNotLoadNew " + interHolder.getAds() + ": no ad loaded");
        post(() -> callback.onAdFail(NO_FILL));
    }

    public static void loadAndGetAdInterstitial(Context context, InterHolder interHolder, AdCallBackInterLoad callback) {
        Log.d(TAG, "loadAndGetAdInterstitial " + interHolder.getAds() + ": no fill");
        post(() -> callback.onAdFail(NO_FILL));
    }

    public static void loadAndGetNativeAds(Context context, NativeHolder nativeHolder, NativeAdCallback callback) {
        Log.d(TAG, "loadAndGetNativeAds " + nativeHolder.getAds() + ": no fill");
        post(() -> callback.onAdFail(NO_FILL));
    }

    public static void loadAndShowNativeAdsWithLayoutAds(Activity activity, NativeHolder nativeHolder, ViewGroup viewGroup, int layout, GoogleENative size, NativeAdCallbackNew callback) {
        Log.d(TAG, "loadAndShowNativeAdsWithLayoutAds " + nativeHolder.getAds() + ": no fill");
        post(() -> callback.onAdFail(NO_FILL));
    }

    public static void loadAdBanner(Activity activity, String bannerId, ViewGroup viewGroup, BannerCallBack callback) {
        Log.d(TAG, "loadAdBanner " + bannerId + ": no fill");
        post(() -> callback.onFailed(NO_FILL));
    }

    public static void loadAdBannerCollapsible(Activity activity, String bannerId, CollapsibleBanner collapsibleBanner, ViewGroup viewGroup, BannerCollapsibleAdCallback callback) {
        Log.d(TAG, "loadAdBannerCollapsible " + bannerId + ": no fill");
        post(() -> callback.onAdFail(NO_FILL));
    }

    // paid-event and load helpers the SDK listeners call

    public static void notifyInterstitialPaid(AdsInterCallBack callback, InterstitialAd ad, AdValue adValue) {
        callback.onPaid(adValue, ad.getAdUnitId());
    }

    public static void notifyNativePaid(NativeAdCallback callback, NativeHolder nativeHolder, AdValue adValue) {
        callback.onAdPaid(adValue, nativeHolder.getAds());
    }

    public static void notifyNativeNewPaid(NativeAdCallbackNew callback, AdHolder holder, AdValue adValue) {
        callback.onAdPaid(adValue, holder.getAds());
    }

    public static void notifyNativeAdmodPaid(AdsNativeCallBackAdmod callback, NativeHolder nativeHolder, AdValue adValue) {
        callback.onPaidNative(adValue, nativeHolder.getAds());
    }

    public static void notifyBannerPaid(BannerCallBack callback, AdView adView, AdValue adValue) {
        callback.onPaid(adValue, adView);
    }

    public static void notifyNativeAdLoaded(NativeHolder nativeHolder, NativeAdCallbackNew callback, NativeAd nativeAd) {
        nativeHolder.nativeAd = nativeAd;
        callback.onLoadedAndGetNativeAd(nativeAd);
        callback.onNativeAdLoaded();
    }
}
