/*
 * Shows the title screen: it sets the title image, prints the installed version name and prepares
 * a click sound. It also records the launch with RmpAppirater, which may show a rating prompt. The
 * quiz and list handlers play the click and open their screens as ordinary child activities, so
 * finishing those screens returns here. Two other handlers open web pages through ACTION_VIEW. The
 * SoundPool lives from onCreate until onDestroy.
 */
package com.ra.studiora4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater;

public class StartActivity extends Activity {
    private SoundPool soundPool;
    private int soundSys;
    private int ringVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ImageView objImageView1 = findViewById(R.id.imageTitle);
        objImageView1.setImageResource(R.drawable.apptitle);

        // The version name is read from the package manager at runtime and shown followed by four
        // spaces.
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String strVer = packageInfo.versionName;
        TextView objTextView1 = findViewById(R.id.strVer);
        objTextView1.setText(strVer + "    ");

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
        // Only the click sample is loaded here. The volume is read once and used for both the left
        // and right channels.
        soundSys = soundPool.load(this, R.raw.sys, 1);
        AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Counts this launch for the rating prompt. The condition shows the dialog only when it
        // has never been shown, the user has not tapped rate, and the app has been launched at
        // least 3 times. Once it has been shown, later launches never show it again.
        RmpAppirater.appLaunched(this,new  RmpAppirater.ShowRateDialogCondition(){
            @Override
            public boolean isShowRateDialog(long usedLaunchCount,long usedEventCount,long usedDate,int minimumVersionCode,int currentVersionCode,Date lastShowDate,Date firstUseDate,boolean rateClick){
                return lastShowDate == null && !rateClick && usedLaunchCount>=3;
            }
        }, new  RmpAppirater.Options(
                getResources().getString(R.string.app_name),
                "このアプリを気に入っていただけましたか。",
                "はい。",
                "いいえ。",
                "今度答える。"
        ));
    }

    /**
     * game and list leave this activity on the back stack, so the screens they open come back here
     * when they finish.
     */
    public void game(View view) {
        soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
    }

    public void list(View view) {
        soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
        Intent intent = new Intent(StartActivity.this, ListActivity.class);
        startActivity(intent);
    }

    /**
     * The two link handlers play no click sound and pass the URL to whatever app handles
     * ACTION_VIEW.
     */
    public void applink(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void pplink(View view) {
        Uri uri = Uri.parse("https://developer-site.example/2020/04/blog-post.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the click sample once the title screen is destroyed.
        soundPool.release();
    }
}
