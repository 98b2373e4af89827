// Stand-in for FacebookSdk's static state: the application id (none here).
package com.facebook;

public final class FacebookSdk {
    public static String applicationId;
}
