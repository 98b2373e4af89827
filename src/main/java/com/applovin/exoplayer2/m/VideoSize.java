/*
 * Immutable video dimensions that can be restored from a Bundle. The two-argument constructor
 * fills in a rotation of 0 and a ratio of 1.0. fromBundle reads each field under a key built from
 * its index. equals and hashCode both use all four fields.
 */
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.VideoSizeCreatorCallbacks;

import com.applovin.exoplayer2.Bundleable;

/**
 * Immutable value with four fields; UNKNOWN is the (0,0) instance with unappliedRotationDegrees = 0
 * and pixelWidthHeightRatio = 1.0.
 */
public final class VideoSize implements Bundleable {
    /**
     * Shared value for an unknown size. Compare with equals, since fromBundle always builds new
     * instances.
     */
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);
    public static final Bundleable.Creator<VideoSize> CREATOR = new VideoSizeCreatorCallbacks();
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height) {
        this(width, height, 0, 1.0F);
    }

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    private static VideoSize fromBundle(Bundle bundle) {
        // Missing keys fall back to 0, 0, 0 and 1.0, so an empty Bundle restores a value equal to
        // UNKNOWN.
        int width = bundle.getInt(keyForField(0), 0);
        int height = bundle.getInt(keyForField(1), 0);
        int unappliedRotationDegrees = bundle.getInt(keyForField(2), 0);
        float pixelWidthHeightRatio = bundle.getFloat(keyForField(3), 1.0F);
        return new VideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    public static VideoSize createFromBundle(Bundle bundle) {
        return fromBundle(bundle);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoSize) {
            VideoSize other = (VideoSize) obj;
            // Ratios are compared with !=, so two distinct instances both holding NaN are not
            // equal.
            return !(this.width != other.width || this.height != other.height
                    || this.unappliedRotationDegrees != other.unappliedRotationDegrees
                    || this.pixelWidthHeightRatio != other.pixelWidthHeightRatio);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fields are mixed in declaration order, and the float enters as its raw bit pattern.
        return ((((((217 + this.width) * 31 + this.height) * 31) + this.unappliedRotationDegrees) * 31)
                + Float.floatToRawIntBits(this.pixelWidthHeightRatio));
    }

    // Bundle keys are the field index in base 36.
    private static String keyForField(int index) {
        // Example: index 3 gives "3". Base 36 would only matter from index 10, which gives "a".
        return Integer.toString(index, 36);
    }
}
