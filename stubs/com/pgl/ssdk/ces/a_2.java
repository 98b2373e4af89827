// Stand-in for the Pangle security SDK's device-token lookup (com.pgl.ssdk.ces): no SDK here, so
// there is no token and the lookup gives an empty one.
package com.pgl.ssdk.ces;

import android.content.Context;

public final class a_2 {
    public static Object meta(int kind, Context context, Object extra) {
        return "";
    }
}
