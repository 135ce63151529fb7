package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the IronSource SDK, which no registry we reach serves (see IronSource): the check of
 * the app's integration, which it logs.
 */
public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        Log.d("IntegrationHelper", "validateIntegration " + activity.getClass().getSimpleName());
    }
}
