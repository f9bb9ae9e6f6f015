/*
 * Declares Robolectric shadows for ActivityGroup, TabActivity, TabHost and TabHost.TabSpec with no
 * @Implementation methods, so their calls reach the real framework code. One more shadow makes
 * SdkSandboxActivityAuthority report that no intent is a sandbox activity intent.
 */
package com.teltalia.videoformatconverter;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up for the tab screen under Robolectric, registered in robolectric.properties.
 * Robolectric's own shadows of these classes replace the real TabHost with an empty one; these
 * empty shadows let the real classes run, so the tabs and their activities are the app's own.
 */
public class HostShadows {

    /**
     * The empty body adds nothing over ShadowActivity, which it extends so these activities keep
     * the ordinary activity shadow.
     */
    @Implements(ActivityGroup.class)
    public static class ActivityGroupShadow extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class TabActivityShadow extends ShadowActivity {
    }

    /**
     * ShadowViewGroup is the base so TabHost still gets the shadow behaviour of any other
     * ViewGroup.
     */
    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    /**
     * No superclass is needed, since TabSpec is not a View.
     */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /** SDK 35 otherwise asks a system context that the host does not have. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false)
    public static class SdkSandboxActivityAuthorityShadow {
        /**
         * Always false, so every intent is started as an ordinary activity.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
