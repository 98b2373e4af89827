// Stand-in for Crashlytics' native component (CrashlyticsNativeComponent); no native crash reporting here.
package w8;

public interface CrashlyticsNativeComponent {
}
