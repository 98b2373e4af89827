package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class n0_2 implements p_2.a_2
{

    // selects which of the merged callbacks runs
    public final int c;
    public final b_2.a_2 d;

    public n0_2(final b_2.a_2 target, int c) {
        this.c = c;
        this.d = target;
    }

    @Override
    public final void invoke(final Object player) {
        // Only 0 selects a_2.h. Every other value runs a_2.c0 with the same target and player.
        switch (this.c) {
            case 0: {
                a_2.h(this.d, (b_2)player);
                break;
            }
            default: {
                a_2.c0(this.d, (b_2)player);
                break;
            }
        }
    }
}
