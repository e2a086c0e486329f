package com.ra.studiora4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs StartActivity as Android does, under Robolectric, and prints the texts its
 * screen shows. Left out of the plain test run; started by `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
