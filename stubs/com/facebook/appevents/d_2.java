// Stand-in for the Facebook SDK's AppEvent: a logged event and its name (f).
package com.facebook.appevents;

public final class d_2 {
    public final String f;

    public d_2(String name) {
        f = name;
    }
}
