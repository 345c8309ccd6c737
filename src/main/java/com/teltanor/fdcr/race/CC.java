/*
 * Static fields shared across the app's activities: lists and counters for the more-apps screen,
 * plus a random-number helper. MoreApps reads and writes firstFetch and moreIMG; moreIMG holds
 * image URLs index by index with MoreApps.moreId.
 */
package com.teltanor.fdcr.race;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CC {

    public static ArrayList<String> moreId;
    public static ArrayList<String> moreIMG;
    public static int moreTotal = 0;
    public static boolean firstFetch = true;
    public static int splashTotal = 0;
    public static ArrayList<String> splashIMG;
    public static int temp = 0;
    public static int counter = 0;
    public static int startAd = 0;
    public static int minBig = 7;
    public static int maxBig = 9;
    public static boolean flag1 = true;
    public static boolean flag2 = true;
    public static boolean flag = true;
    public static int myCounter = 0;
    public static int countadd = 0;
    public static int appnextcounter = 2;
    public static int cnt = 1;
    public static int oncreatecounter = 1;
    public static int cntgom = 0, cntpg = 0, cntrog = 0, cntabout = 0;


    public static class Extra {
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }


    /**
     * Both ends are included: min 7 and max 9 call nextInt(3) and add 7, giving 7, 8 or 9. If max
     * equals min it returns min. If max is below min, nextInt gets a bound that is not positive
     * and throws IllegalArgumentException. Each value is logged.
     */
    public static int randInt(int min, int max) {

        Random rand = new Random();

        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value", "" + randomNum);
        return randomNum;
    }
}
