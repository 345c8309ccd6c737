/*
 * Android activity that hosts the libGDX game view with an ad banner over its bottom edge, and
 * serves the game's platform callbacks: banner show and hide, interstitial, sharing, store link
 * and the more-apps screen. The game gets this activity as its Fwtinterface in the FwtCar
 * constructor. The request built in onCreate is reused for every interstitial load. Callbacks that
 * change views post their work to the UI thread.
 */
package com.teltanor.fdcr.race;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.teltanor.fdcr.race.Assetmanage.Fwtinterface;

public class AndroidLauncher extends AndroidApplication implements Fwtinterface {

    AdRequest adRequest;
    AdView mAdView;
    InterstitialAd adMobInterstitial;
    /**
     * Text sent by Appshare.
     */
    String link = "https://play.google.com/store/apps/details?id=com.teltanor.fdcr.race";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config=new AndroidApplicationConfiguration();

        // The game view is added first and the banner after it, so the banner draws on top of the
        // game.
        RelativeLayout layout=new RelativeLayout(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Passing this activity lets the game call back into the Fwtinterface methods below.
        View gameView=initializeForView(new FwtCar(this),config);
        layout.addView(gameView);

        adRequest = new AdRequest.Builder().build();

        mAdView = createAdView();
        mAdView.loadAd(adRequest);
        layout.addView(mAdView,getAdParams());

        setContentView(layout);

        // The interstitial is only created here. Its first load is requested from interstitialAd.
        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.adMob_interstitial));

        MyCustomGCM.myGCM(this,"FDCRacing", "Fwt Drift Car Racing (as)");// Send Gcm Method



    }
    private AdView createAdView(){
        AdView adView = new AdView(this);
        // SMART_BANNER fits the banner width to the screen.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getAdMobUnitId());
        return adView;
    }

    private String getAdMobUnitId(){
        return getString(R.string.ad_banner);
    }

    private RelativeLayout.LayoutParams getAdParams(){
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with ALIGN_PARENT_BOTTOM pins the banner to the bottom edge at its own
        // size.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return adParams;
    }

    @Override
    public void Appshare() {
        // No chooser is wrapped around the send intent, so the system decides how to pick the
        // target app.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @Override
    public void bannerad() {
        // Android views may only be changed on the UI thread, so the visibility change is posted
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdView.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void hidebannerad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE also frees the banner's layout space, where INVISIBLE would keep it.
                mAdView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void interstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the ad is loaded it is shown now. If not, and a network is active, a load
                // starts with the shared request and the ad can only show on a later call. With no
                // active network nothing happens, so the first call after launch never shows an
                // ad.
                if (adMobInterstitial !=null) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    }
                    else if(!adMobInterstitial.isLoaded()){
                        ConnectivityManager cm = (ConnectivityManager) AndroidLauncher.this
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = cm.getActiveNetworkInfo();
                        if (netInfo != null) {
                            adMobInterstitial.loadAd(adRequest);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void directlink() {
        // The market scheme opens the store app. If no app handles it, the catch falls back to the
        // web page for the same package.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
        }
    }

    @Override
    public void moreapp() {
        Intent intent=new Intent(AndroidLauncher.this, MoreApps.class);
        startActivity(intent);
        // The game activity closes here, which is why MoreApps starts a fresh AndroidLauncher to
        // return.
        finish();
    }
}
