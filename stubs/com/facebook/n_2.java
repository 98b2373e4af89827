// Stand-in for FacebookSdk's static state: the logging behaviours and the application id (none here).
package com.facebook;

import java.util.HashSet;

public final class n_2 {
    public static final HashSet<f0_2> a = new HashSet<>();
    public static String c;
}
