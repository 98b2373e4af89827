package androidx.appcompat.widget;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Two small callbacks under one name: as o_2's creator it restores a video size from its Bundle
 * (o_2.f), and as the continuation of a relaunched service intent (x_2.then) it passes the
 * relaunch's result code on.
 */
public final class b1_2 implements g_2.a_2<o_2>, Continuation<Integer, Integer> {

    @Override
    public final o_2 fromBundle(Bundle bundle) {
        return o_2.b(bundle);
    }

    @Override
    public final Integer then(Task<Integer> task) {
        return task.getResult();
    }
}
