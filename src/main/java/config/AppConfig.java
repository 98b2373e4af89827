/*
 * Holds the ad switches as static strings that start with built-in defaults and are overwritten
 * from outside, plus a lookup of single remote config values by key. Readers go straight to the
 * fields, so the last value written is the one seen.
 */
package config;

import core.CoreApp;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigRegistry;

/**
 * Ad flags of the remote config. Each holds "1" to show that ad, anything else to skip it; the splash
 * ad mode holds "1" (app open), "2" (interstitial) or another value (none). SplashConsentListener
 * fills them from the remote config, SplashActivity from the stored copies when offline.
 */
public final class AppConfig {
    /**
     * These defaults apply until the fields are filled: the splash starts in interstitial mode,
     * and 9 of the 14 placements start enabled.
     */
    public static String aoaInterSplash = "2";
    public static String nativeLanguage = "0";
    public static String interLanguage = "0";
    public static String nativeIntro = "0";
    public static String interIntro = "1";
    public static String nativeSelectMode = "0";
    public static String interSelectMode = "0";
    public static String nativePermission = "1";
    public static String nativeHome = "1";
    public static String bannerHome = "1";
    public static String interSound = "1";
    public static String nativeCustomPlaySound = "1";
    public static String bannerPlaySound = "1";
    public static String nativeHowToUse = "1";
    public static String bannerThemeAlert = "1";

    /**
     * The remote config value of key as a string: the activated value, else its default.
     */
    public static String fetch(String key) {
        // Fetches the registry from the application's component container on every call and asks
        // its default client; the cast throws if the container holds something else under that
        // class.
        RemoteConfigClient remoteConfig = ((RemoteConfigRegistry) CoreApp.getInstance().components.get(RemoteConfigRegistry.class)).defaultInstance();
        return remoteConfig.getString(key);
    }
}
