package com.lanvilia.ramalanzodiak;

/**
 * Holds the AdMob ad unit ids that every screen reads. These are AdMob's published test units.
 */
public class AktifitasMeramalActivity {

    public String getBanner() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    public String getInterstisial() {
        return "ca-app-pub-3940256099942544/1033173712";
    }
}
