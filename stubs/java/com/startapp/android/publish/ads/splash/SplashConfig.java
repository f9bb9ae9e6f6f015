/*
 * Stand-in for the StartApp ad service's splash settings: the setters keep nothing, as no
 * splash is shown.
 */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    public enum Theme { SKY }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int resId) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
