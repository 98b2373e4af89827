package com.applovin.exoplayer2.m;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.VideoSizeCreatorCallbacks;

import com.applovin.exoplayer2.Bundleable;

/**
 * Immutable value with four fields; a is the (0,0) instance with d = 0 and e = 1.0.
 */
public final class VideoSize implements Bundleable {
    public static final VideoSize a = new VideoSize(0, 0);
    public static final Bundleable.Creator<VideoSize> f = new VideoSizeCreatorCallbacks();
    public final int b;
    public final int c;
    public final int d;
    public final float e;

    public VideoSize(int first, int second) {
        this(first, second, 0, 1.0F);
    }

    public VideoSize(int first, int second, int third, float ratio) {
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = ratio;
    }

    private static VideoSize a(Bundle bundle) {
        // Missing keys fall back to 0, 0, 0 and 1.0, so an empty Bundle restores a value equal to
        // a.
        int first = bundle.getInt(a(0), 0);
        int second = bundle.getInt(a(1), 0);
        int third = bundle.getInt(a(2), 0);
        float ratio = bundle.getFloat(a(3), 1.0F);
        return new VideoSize(first, second, third, ratio);
    }

    public static VideoSize b(Bundle bundle) {
        return a(bundle);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoSize) {
            VideoSize other = (VideoSize) obj;
            return !(this.b != other.b || this.c != other.c || this.d != other.d || this.e != other.e);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fields are mixed in the order b, c, d, e, and the float enters as its raw bit
        // pattern.
        return ((((((217 + this.b) * 31 + this.c) * 31) + this.d) * 31) + Float.floatToRawIntBits(this.e));
    }

    // Bundle keys are the field index in base 36.
    private static String a(int index) {
        return Integer.toString(index, 36);
    }
}
