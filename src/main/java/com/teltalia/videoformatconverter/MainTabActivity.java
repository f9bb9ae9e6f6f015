/*
 * Start screen that shows a splash ad, makes sure the output folder exists on external storage,
 * and hosts two tabs: a List tab running VideoActivity and a Library tab running Converted. Each
 * tab's content is a separate activity started from its intent. The ad object is kept in step with
 * this activity's resume, pause and back events.
 */
package com.teltalia.videoformatconverter;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TabHost;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.videoformatconverter.adapter.Converted;

import java.io.File;

public class MainTabActivity extends TabActivity implements View.OnClickListener {

    private StartAppAd startAppAd = new StartAppAd(this);

    String videopath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintab);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // The splash is shown from onCreate with the saved state, after the SDK is initialised on
        // the line above.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.SKY)
                        .setAppName("Video Format Converter")
                        .setLogo(R.drawable.icon) // resource ID
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );

        // This is the folder that MainActivity's output paths point into. mkdir creates only the
        // last level, and its false result when the folder already exists is ignored.
        File nfile = new File(Environment.getExternalStorageDirectory()
                + "/Video Format Converter");
        nfile.mkdir();

        TabHost tabHost = getTabHost();
        // Tab for List
        TabHost.TabSpec listvideospec = tabHost.newTabSpec("List");
        // setting Title and Icon for the Tab
        listvideospec.setIndicator("List", getResources().getDrawable(R.drawable.icon));
        // The tab embeds a whole activity, which is started from this intent.
        Intent listvideoIntent = new Intent(this, VideoActivity.class);
        listvideospec.setContent(listvideoIntent);

        // Tab for Library
        TabHost.TabSpec libraryspec = tabHost.newTabSpec("Library");

        libraryspec.setIndicator("Library", getResources()
                .getDrawable(R.drawable.icon));
        Intent libraryIntent = new Intent(this, Converted.class);
        libraryspec.setContent(libraryIntent);


        // Adding all TabSpec to TabHost
        tabHost.addTab(listvideospec); // Adding List tab
        tabHost.addTab(libraryspec); // Adding Library tab


    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
