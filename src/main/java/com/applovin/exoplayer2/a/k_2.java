package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

public final class k_2 implements p_2.a_2
{

    // selects which of the merged callbacks runs
    public final int c;
    public final b_2.a_2 d;
    public final boolean e;

    public k_2(final b_2.a_2 target, final boolean e, int c) {
        this.c = c;
        this.d = target;
        this.e = e;
    }

    @Override
    public final void invoke(final Object player) {
        // Only 0 selects a_2.A. Any other value runs a_2.i with the same target, flag and player.
        switch (this.c) {
            case 0: {
                a_2.A(this.d, this.e, (b_2)player);
                break;
            }
            default: {
                a_2.i(this.d, this.e, (b_2)player);
                break;
            }
        }
    }
}
