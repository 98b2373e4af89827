/*
 * Holds no state: each method hands its argument to one library call and returns that call's
 * result unchanged, so one instance can serve both roles at once.
 */
package androidx.appcompat.widget;

import android.os.Bundle;

import com.applovin.exoplayer2.Bundleable;
import com.applovin.exoplayer2.m.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Two small callbacks under one name: as VideoSize's creator it restores a video size from its
 * Bundle (VideoSize.CREATOR), and as the continuation of a relaunched service intent
 * (LoadBatchCallbacks.then) it passes the relaunch's result code on.
 */
public final class VideoSizeCreatorCallbacks implements Bundleable.Creator<VideoSize>, Continuation<Integer, Integer> {

    @Override
    public final VideoSize fromBundle(Bundle bundle) {
        return VideoSize.createFromBundle(bundle);
    }

    @Override
    public final Integer then(Task<Integer> task) {
        // getResult throws if the task failed, so the failure surfaces as an exception, not a
        // result code.
        return task.getResult();
    }
}
