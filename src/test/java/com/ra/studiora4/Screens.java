/*
 * Static helpers for the tests: click presses a view found by its text, and sounds exposes the
 * Robolectric shadow of an activity's SoundPool.
 */
package com.ra.studiora4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;

import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Test helpers: press a button by its text, and see what a screen's SoundPool played. */
final class Screens {
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is pressed; with no match, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    static ShadowSoundPool sounds(Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field soundPool must be
        // declared there, not in a superclass.
        Field field = activity.getClass().getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(activity));
    }
}
