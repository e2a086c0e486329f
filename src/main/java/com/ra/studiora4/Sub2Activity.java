/*
 * Shows one entry in detail. It reads an index and a flag from the launching intent and loads
 * three parallel string arrays. When the flag is nonzero, it puts the entry's text from all three
 * arrays on separate lines. The back button plays the click sound and closes the screen, and the
 * SoundPool is released in onDestroy.
 */
package com.ra.studiora4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Sub2Activity extends Activity {
    /**
     * imgmon only decides whether the text is filled in, while pmon is the index into the three
     * arrays.
     */
    private int imgmon;
    private int pmon;
    String[] listK, listH, listHE;
    private int ringVolume;
    private SoundPool soundPool;
    private int soundSys;
    /**
     * The platform line separator, used to join the three strings.
     */
    static final String BR=System.getProperty("line.separator");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub2);

        // AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Sound
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().
                    setUsage(AudioAttributes.USAGE_MEDIA).
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).
                    build();
            soundPool = new SoundPool.Builder().
                    setAudioAttributes(audioAttributes).
                    setMaxStreams(5).
                    build();
        }
        soundSys = soundPool.load(this, R.raw.sys, 1);
        AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // A missing extra gives 0, so an intent without img_mon leaves the text view as the layout
        // defines it.
        Intent intent = getIntent();
        pmon = intent.getIntExtra("p_mon", 0);
        imgmon = intent.getIntExtra("img_mon", 0);

        Resources r = getResources();
        listK = r.getStringArray(R.array.sk);
        listH = r.getStringArray(R.array.sh);
        listHE = r.getStringArray(R.array.she);

        TextView viewText = findViewById(R.id.textView2);

        if(imgmon != 0) {
            // For pmon 5 the text is listK[5], listH[5] and listHE[5] on three lines, so all three
            // arrays need an entry at pmon.
            viewText.setText(listK[pmon] + BR + listH[pmon] + BR + listHE[pmon]);
        }
    }

    /**
     * Closes the screen without setting a result, returning to the activity below it.
     */
    public void onBtnBack(View view) {
        soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the click sample when the screen is destroyed.
        soundPool.release();
    }
}
