package com.ironsource.adapters.supersonicads;

import android.util.Log;

/**
 * Stand-in for the IronSource SDK, which no registry we reach serves (see IronSource): the rewarded
 * video settings, which it logs.
 */
public class SupersonicConfig {

    private static final SupersonicConfig configObj = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return configObj;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        Log.d("SupersonicConfig", "setClientSideCallbacks " + clientSideCallbacks);
    }
}
