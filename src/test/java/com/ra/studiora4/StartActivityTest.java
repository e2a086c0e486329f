/*
 * Checks the start screen: the version label, the sound and target of each button, and when the
 * rating prompt appears. Each start() builds a new StartActivity, but within one test the launches
 * share the app's stored preferences and ShadowDialog keeps every dialog shown so far, so the
 * dialog counts below are running totals.
 */
package com.ra.studiora4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void showsVersionAndButtonsStartTheirScreens() throws Exception {
        StartActivity activity = start();
        // The version label must match exactly, including four trailing spaces.
        assertEquals("1.1.1    ", ((TextView) activity.findViewById(R.id.strVer)).getText().toString());

        // Start plays R.raw.sys and opens MainActivity; getNextStartedActivity removes each intent
        // it returns, so every later check sees only the latest button's intent.
        Screens.click(activity, "スタート");
        assertTrue(Screens.sounds(activity).wasResourcePlayed(R.raw.sys));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Screens.click(activity, "一覧");
        assertEquals(ListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The apps and privacy buttons open ACTION_VIEW intents with fixed web addresses rather
        // than screens of this app.
        Screens.click(activity, "アプリ");
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example-Developer", apps.getDataString());
        Screens.click(activity, "プライバシー");
        assertEquals("https://developer-site.example/2020/04/blog-post.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingPromptShowsOnceFromTheThirdLaunch() {
        // Two launches show no dialog, the third shows one with the given message, and the fourth
        // adds none, so the total stays at one.
        start();
        start();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("このアプリを気に入っていただけましたか。", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getMessage());
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
