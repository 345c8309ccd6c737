package com.teltanor.fdcr.race.Assetmanage;

/*
    event for the android interface and game interface
 */
public interface Fwtinterface {
    /**
     * GameManager implements these by forwarding each call to its listener.
     */
    void Appshare();
    void interstitialAd();
    void bannerad();
    void hidebannerad();
    void directlink();
    void moreapp();
}
