// Stand-in for the Facebook SDK's AppEvent: a logged event and its name.
package com.facebook.appevents;

public final class AppEvent {
    public final String name;

    public AppEvent(String name) {
        this.name = name;
    }
}
