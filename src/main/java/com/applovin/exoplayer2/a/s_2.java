package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.ad;
import com.applovin.impl.sdk.o;

import java.util.List;

/**
 * d, e and f are cast differently per role, so the constructor's argument order must match the
 * role being built.
 */
public final class s_2
        implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public s_2(Object first, Object second, Object third, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    /**
     * Ignores c and always treats d, e and f as the event, ad and h_2.
     */
    @Override
    public final void invoke(Object obj) {
        a_2.N((b_2.a_2) this.d, (ad) this.e, (com.applovin.exoplayer2.j.h_2) this.f, (b_2) obj);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c_2 viewHolder) {
        int kind = this.c;
        Object payload = this.f;
        Object extra = this.e;
        Object target = this.d;
        // Only kind 1 takes the c_2 path. Every other value, 0 included, goes to d_2.c.
        switch (kind) {
            case 1:
                com.applovin.impl.mediation.debugger.ui.a.c_2.a((com.applovin.impl.mediation.debugger.ui.a.c_2) target,
                        (o) extra, (com.applovin.impl.mediation.debugger.b.a.a_2) payload, item, viewHolder);
                return;
            default:
                com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.ui.a.d_2) target,
                        (List) extra, (o) payload, item, viewHolder);
                return;
        }
    }
}
