/*
 * Shows a list of 125 entries, taken from the string array R.array.sk, and marks each one whose
 * p<N>.dat file exists in app-private storage. onCreate sets up a SoundPool click sound and
 * records the music-stream volume. It then fills the img_p fields by reflection and builds the
 * rows shown in the ListView. Tapping a row plays the sound and opens Sub2Activity with that row's
 * index and flag. onDestroy releases the pool that onCreate created.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListActivity extends Activity{
	/**
	 * One 0/1 flag per list row, from img_p0 to img_p124. They are read and written only by name
	 * through reflection, so renaming any of them silently breaks the lookup for that row.
	 */
	int img_p0,img_p1,img_p2,img_p3,img_p4,img_p5,img_p6,img_p7,img_p8,img_p9,img_p10,img_p11,img_p12,img_p13,img_p14,img_p15,img_p16,img_p17,img_p18,img_p19;
	int img_p20,img_p21,img_p22,img_p23,img_p24,img_p25,img_p26,img_p27,img_p28,img_p29,img_p30,img_p31,img_p32,img_p33,img_p34,img_p35,img_p36,img_p37,img_p38,img_p39;
	int img_p40,img_p41,img_p42,img_p43,img_p44,img_p45,img_p46,img_p47,img_p48,img_p49,img_p50,img_p51,img_p52,img_p53,img_p54,img_p55,img_p56,img_p57,img_p58,img_p59;
	int img_p60,img_p61,img_p62,img_p63,img_p64,img_p65,img_p66,img_p67,img_p68,img_p69,img_p70,img_p71,img_p72,img_p73,img_p74,img_p75,img_p76,img_p77,img_p78,img_p79;
	int img_p80,img_p81,img_p82,img_p83,img_p84,img_p85,img_p86,img_p87,img_p88,img_p89,img_p90,img_p91,img_p92,img_p93,img_p94,img_p95,img_p96,img_p97,img_p98,img_p99;
	int img_p100,img_p101,img_p102,img_p103,img_p104,img_p105,img_p106,img_p107,img_p108,img_p109,img_p110,img_p111,img_p112,img_p113,img_p114,img_p115,img_p116,img_p117,img_p118,img_p119;
	int img_p120,img_p121,img_p122,img_p123,img_p124;

	private int soundSys;

	private int ringVolume;

	static final String BR = System.getProperty("line.separator");

	/**
	 * Highest row index, not the row count: the loop runs 0..124 inclusive, so 125 rows are built.
	 */
	private int sListCnt = 124;

	private final int FORM_REQUESTCODE = 1000;

	/**
	 * Row labels, which must hold at least sListCnt + 1 entries, or listK[i] throws for the last
	 * rows.
	 */
	String[] listK;

	private SoundPool soundPool;

	/**
	 * Sets every flag to 0 before onCreate replaces each one with the file check result.
	 */
	public ListActivity() {
		super();

		img_p0 = 0;
		img_p1 = 0;
		img_p2 = 0;
		img_p3 = 0;
		img_p4 = 0;
		img_p5 = 0;
		img_p6 = 0;
		img_p7 = 0;
		img_p8 = 0;
		img_p9 = 0;
		img_p10 = 0;
		img_p11 = 0;
		img_p12 = 0;
		img_p13 = 0;
		img_p14 = 0;
		img_p15 = 0;
		img_p16 = 0;
		img_p17 = 0;
		img_p18 = 0;
		img_p19 = 0;
		img_p20 = 0;
		img_p21 = 0;
		img_p22 = 0;
		img_p23 = 0;
		img_p24 = 0;
		img_p25 = 0;
		img_p26 = 0;
		img_p27 = 0;
		img_p28 = 0;
		img_p29 = 0;
		img_p30 = 0;
		img_p31 = 0;
		img_p32 = 0;
		img_p33 = 0;
		img_p34 = 0;
		img_p35 = 0;
		img_p36 = 0;
		img_p37 = 0;
		img_p38 = 0;
		img_p39 = 0;
		img_p40 = 0;
		img_p41 = 0;
		img_p42 = 0;
		img_p43 = 0;
		img_p44 = 0;
		img_p45 = 0;
		img_p46 = 0;
		img_p47 = 0;
		img_p48 = 0;
		img_p49 = 0;
		img_p50 = 0;
		img_p51 = 0;
		img_p52 = 0;
		img_p53 = 0;
		img_p54 = 0;
		img_p55 = 0;
		img_p56 = 0;
		img_p57 = 0;
		img_p58 = 0;
		img_p59 = 0;
		img_p60 = 0;
		img_p61 = 0;
		img_p62 = 0;
		img_p63 = 0;
		img_p64 = 0;
		img_p65 = 0;
		img_p66 = 0;
		img_p67 = 0;
		img_p68 = 0;
		img_p69 = 0;
		img_p70 = 0;
		img_p71 = 0;
		img_p72 = 0;
		img_p73 = 0;
		img_p74 = 0;
		img_p75 = 0;
		img_p76 = 0;
		img_p77 = 0;
		img_p78 = 0;
		img_p79 = 0;
		img_p80 = 0;
		img_p81 = 0;
		img_p82 = 0;
		img_p83 = 0;
		img_p84 = 0;
		img_p85 = 0;
		img_p86 = 0;
		img_p87 = 0;
		img_p88 = 0;
		img_p89 = 0;
		img_p90 = 0;
		img_p91 = 0;
		img_p92 = 0;
		img_p93 = 0;
		img_p94 = 0;
		img_p95 = 0;
		img_p96 = 0;
		img_p97 = 0;
		img_p98 = 0;
		img_p99 = 0;
		img_p100 = 0;
		img_p101 = 0;
		img_p102 = 0;
		img_p103 = 0;
		img_p104 = 0;
		img_p105 = 0;
		img_p106 = 0;
		img_p107 = 0;
		img_p108 = 0;
		img_p109 = 0;
		img_p110 = 0;
		img_p111 = 0;
		img_p112 = 0;
		img_p113 = 0;
		img_p114 = 0;
		img_p115 = 0;
		img_p116 = 0;
		img_p117 = 0;
		img_p118 = 0;
		img_p119 = 0;
		img_p120 = 0;
		img_p121 = 0;
		img_p122 = 0;
		img_p123 = 0;
		img_p124 = 0;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		// Sound
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Before API 21 the pool is tied directly to the music stream; five streams allow
			// overlapping taps.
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
		// Loading is asynchronous, so a tap before loading finishes may play nothing.
		soundSys = soundPool.load(this, R.raw.sys, 1);
		AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Read once here, so volume changes made while the activity is open are not picked up by
		// later taps.
		ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		Resources r = getResources();
		listK = r.getStringArray(R.array.sk);

		// img_p<N> becomes 1 once MainActivity has written p<N>.dat for a right answer; those rows get a mark.
		String[] rows = new String[sListCnt + 1];
		// For example, with p7.dat present, i = 7 sets img_p7 to 1 and row 7 gets the circle
		// prefix.
		for (int i = 0; i <= sListCnt; i++) {
			int img = getFileStreamPath("p" + i + ".dat").exists() ? 1 : 0;
			try {
				// If the field lookup fails, the stack trace is printed, but the row still uses
				// the file result in img.
				ListActivity.class.getDeclaredField("img_p" + i).setInt(this, img);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
			// The blank prefix is a full-width space so that unmarked labels line up with marked
			// ones.
			rows[i] = (img != 0 ? "○ " : "　 ") + listK[i];
		}

		ListView listView = findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Plays at priority 0, with no loop and at normal rate.
				soundPool.play(soundSys, ringVolume, ringVolume, 0, 0, 1);
				Intent intent = new Intent(ListActivity.this, Sub2Activity.class);
				intent.putExtra("p_mon", position);
				try {
					// Re-reads the flag for the tapped position; on a reflection failure the
					// img_mon extra is simply not added.
					intent.putExtra("img_mon", ListActivity.class.getDeclaredField("img_p" + position).getInt(ListActivity.this));
				} catch (ReflectiveOperationException e) {
					e.printStackTrace();
				}
				// Request code 1000 tags results that come back from Sub2Activity.
				startActivityForResult(intent, FORM_REQUESTCODE);
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the native sound resources; the pool cannot be used after this.
		soundPool.release();
	}
}
