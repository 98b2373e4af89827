// Stand-in for Crashlytics' native component (CrashlyticsNativeComponent, renamed w8.a_2); no native crash reporting here.
package w8;

public interface a_2 {
}
