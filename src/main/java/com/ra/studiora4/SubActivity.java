/*
 * Shows the outcome of one quiz answer. It reads the result word and the entry index sent by
 * MainActivity and puts the entry's listK and listH text on two lines. The word "win" gets the
 * success background and anything else gets the other one. The menu button sends a result code
 * back to MainActivity before closing, and the SoundPool is released in onDestroy.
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

public class SubActivity extends Activity {
    private String strResult;
    private int miQuest;
    String[] listK, listH;
    private SoundPool soundPool;
    private int soundSys;
    private int ringVolume;
    static final String BR=System.getProperty("line.separator");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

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
        // Only the click sample is needed on this screen; it is played by the menu button.
        soundSys = soundPool.load(this, R.raw.sys, 1);
        AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        Intent intent = getIntent();
        strResult = intent.getStringExtra("main_text");
        // The index defaults to 0 if the extra is missing, and it must be a valid index in both
        // arrays.
        miQuest = intent.getIntExtra("answer_int", 0);
        Resources r = getResources();
        listK = r.getStringArray(R.array.sk);
        listH = r.getStringArray(R.array.sh);

        TextView viewResult = findViewById(R.id.quest);
        // Question text and reading, separated by the platform line separator.
        String sStr = listK[miQuest] + BR + listH[miQuest];

        // Only the exact string "win" gets the success background; "loose" and any other value get
        // the other drawable.
        if(strResult.equals("win")){
            viewResult.setBackground(getResources().getDrawable(R.drawable.haikeiok));
        }else{
            viewResult.setBackground(getResources().getDrawable(R.drawable.haikeing));
        }
        viewResult.setText(sStr);
    }

    public void onBtnMenu(View view) {
        soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
        Intent intent = new Intent();
        // Code 3 makes MainActivity finish as well. Leaving by Back instead yields
        // RESULT_CANCELED, which makes MainActivity ask a new question.
        setResult(3, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the click sample when the result screen is destroyed.
        soundPool.release();
    }
}
