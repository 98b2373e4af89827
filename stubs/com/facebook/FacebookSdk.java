// Stand-in for FacebookSdk's static state: the logging behaviours and the application id (none here).
package com.facebook;

import java.util.HashSet;

public final class FacebookSdk {
    public static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>();
    public static String applicationId;
}
