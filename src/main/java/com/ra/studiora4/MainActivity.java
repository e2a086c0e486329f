/*
 * Runs a three-choice quiz round. It picks a random entry and shows its listK text as the
 * question, then spreads the matching listH text and two nearby listH entries over three answer
 * views in random order. A tap on an answer plays a sound, saves the entry index to a private file
 * when the pick is correct, and opens SubActivity to show the result. The result code SubActivity
 * returns decides whether a new round starts or this screen closes. One SoundPool serves every
 * handler and is released in onDestroy.
 */
package com.ra.studiora4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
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

import java.io.FileOutputStream;
import java.util.Random;

public class MainActivity extends Activity {
    private TextView mQuest, mAnswer1, mAnswer2, mAnswer3;
    private String sQuest, sAnswer;
    /**
     * randQ.nextInt draws question indices from 0 to sListCnt - 1. The same index is read from
     * both listK and listH, so the two arrays must line up entry by entry.
     */
    private int sListCnt = 124;
    /**
     * Index of the current question, kept after makeQuest so the answer handler can save it and
     * pass it to SubActivity.
     */
    private int miQuest;
    String[] listK, listH;
    Random randQ, randA;
    private SoundPool soundPool;
    /**
     * Sample IDs returned by SoundPool.load and passed to play for the tap, correct and wrong
     * sounds.
     */
    private int soundSys, soundOk, soundNg;
    /**
     * The music stream volume is read once here, so later changes to the device volume are not
     * picked up.
     */
    private int ringVolume;
    private final int FORM_REQUESTCODE = 1000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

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
        soundOk = soundPool.load(this, R.raw.ok, 1);
        soundNg = soundPool.load(this, R.raw.ng, 1);
        AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // init must run before makeQuest, because makeQuest reads the views, the Random instances
        // and both arrays that init sets up.
        init();
        makeQuest();
    }

    private void init() {
        mQuest = findViewById(R.id.quest);
        mAnswer1 = findViewById(R.id.answer1);
        mAnswer2 = findViewById(R.id.answer2);
        mAnswer3 = findViewById(R.id.answer3);
        randQ = new Random();
        randA = new Random();
        // init runs again after each round, so the views, Random instances and string arrays are
        // looked up and loaded again every time.
        Resources r = getResources();
        listK = r.getStringArray(R.array.sk);
        listH = r.getStringArray(R.array.sh);
    }

    private void makeQuest() {
        mQuest.setBackgroundColor(Color.parseColor("#ff2b2798"));
        int iQuest = randQ.nextInt(sListCnt);
        // The question index and the answer position come from separate Random instances. iAnsPos
        // decides which of the three views gets the correct text.
        int iAnsPos = randA.nextInt(3); // 0,1,2
        miQuest = iQuest;
        mQuest.setText(listK[iQuest]);
        // This drawable replaces the plain background color set at the top of the method.
        mQuest.setBackground(getResources().getDrawable(R.drawable.haikei));

        // sQuest keeps the correct reading. iQuest is changed below to pick neighbours, so miQuest
        // holds the index before that change.
        sQuest = listH[iQuest];
        // The distractors are the entries two places before and after the question. An index below
        // 2 is raised to 2 so that iQuest - 2 stays at zero or above. For example, question 10
        // offers listH[8] and listH[12].
        if(iQuest < 2) {
            iQuest = 2;
        }else if(iQuest > (sListCnt - 2)) {
            iQuest = sListCnt - 2;
        }
        String tmp1 = listH[iQuest - 2];
        String tmp2 = listH[iQuest + 2];
        // The two views that do not get the correct text receive tmp1 and then tmp2, in
        // top-to-bottom order.
        switch (iAnsPos) {
            case 0:
                mAnswer1.setText(sQuest);
                mAnswer2.setText(tmp1);
                mAnswer3.setText(tmp2);
                break;
            case 1:
                mAnswer2.setText(sQuest);
                mAnswer1.setText(tmp1);
                mAnswer3.setText(tmp2);
                break;
            case 2:
                mAnswer3.setText(sQuest);
                mAnswer1.setText(tmp1);
                mAnswer2.setText(tmp2);
                break;
            default:
                break;
        }
    }

    public void onBtnSetNumber(View view) {
        soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
        sAnswer = "";
        // Each answer view's tag is "1", "2" or "3". Any other tag leaves sAnswer empty when the
        // comparison below runs.
        String tStr = view.getTag().toString();
        if(tStr.equals("1")) {
            sAnswer = mAnswer1.getText().toString();
        } else if(tStr.equals("2")) {
            sAnswer = mAnswer2.getText().toString();
        } else if(tStr.equals("3")) {
            sAnswer = mAnswer3.getText().toString();
        }
        // Whether the answer is correct depends on comparing the chosen view's text with sQuest,
        // not on its position.
        if (sAnswer.equals(sQuest)) {
            soundPool.play(soundOk, ringVolume, ringVolume, 0, 0, 1);

            String strWriteTxt;
            try {
                strWriteTxt = String.valueOf(miQuest);
                // Writes the index as text to a private file named after it. For example, index 7
                // gives p7.dat containing "7". A failure here is only logged, and the result
                // screen still opens.
                FileOutputStream out = openFileOutput("p" + strWriteTxt + ".dat", Context.MODE_PRIVATE);
                out.write(strWriteTxt.getBytes());
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // SubActivity reads "win" (or "loose" below) to choose its background, and uses the
            // index to show the entry.
            Intent intent = new Intent(this, SubActivity.class);
            intent.putExtra("main_text", "win");
            intent.putExtra("answer_int", miQuest);
            startActivityForResult(intent, FORM_REQUESTCODE);
        } else {
            soundPool.play(soundNg, ringVolume, ringVolume, 0, 0, 1);
            Intent intent = new Intent(this, SubActivity.class);
            intent.putExtra("main_text", "loose");
            intent.putExtra("answer_int", miQuest);
            startActivityForResult(intent, FORM_REQUESTCODE);
        }
    }

    public void onBtnMenu(View view) {
        soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED and RESULT_FIRST_USER both start a fresh round. Any code other than
        // these two and 3 leaves the current question on screen.
        switch(requestCode){
            case FORM_REQUESTCODE:
                if(resultCode == RESULT_CANCELED){
                    init();
                    makeQuest();
                }
                else if(resultCode == RESULT_FIRST_USER){
                    init();
                    makeQuest();
                }
                else if(resultCode == 3){
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded samples, so no handler may play a sound after this.
        soundPool.release();
    }
}
