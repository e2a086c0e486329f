/*
 * Drives the quiz screen: each test builds a MainActivity, finds the shown question's index n in
 * sk, and presses one answer button to check the sound played, the intent sent to the result
 * screen, the saved progress file and the handling of the returned result. The fields initialise
 * in order, so quiz must exist before sk, sh and n read from it. n is -1 if the question text is
 * not in sk, which the first test rules out.
 */
package com.ra.studiora4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final MainActivity quiz = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final List<String> sk = Arrays.asList(quiz.getResources().getStringArray(R.array.sk));
    private final String[] sh = quiz.getResources().getStringArray(R.array.sh);
    private final int n = sk.indexOf(text(R.id.quest));

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** Presses the answer button that holds the question's own reading, or else the first other one. */
    private Intent answer(boolean right) {
        // With right true the first button showing sh[n] is pressed; with false, the first button
        // showing anything else. If none matches, nothing is clicked, no start is recorded, and
        // reading intent fails.
        for (int id : new int[] {R.id.answer1, R.id.answer2, R.id.answer3}) {
            if (text(id).equals(sh[n]) == right) {
                quiz.findViewById(id).performClick();
                break;
            }
        }
        return shadowOf(quiz).getNextStartedActivityForResult().intent;
    }

    @Test
    public void questionOffersItsOwnReading() {
        // A valid n means the question text is one of the first 124 sk entries.
        assertTrue(n >= 0 && n < 124);
        List<String> answers = Arrays.asList(text(R.id.answer1), text(R.id.answer2), text(R.id.answer3));
        assertTrue(answers.contains(sh[n]));
        // With sh[n] present and all three texts distinct, exactly one button holds the right
        // reading.
        assertEquals(3, answers.stream().distinct().count());
    }

    @Test
    public void rightPickWritesItsFileAndWins() throws Exception {
        Intent result = answer(true);
        assertTrue(Screens.sounds(quiz).wasResourcePlayed(R.raw.ok));
        assertEquals(SubActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("win", result.getStringExtra("main_text"));
        // The result intent carries the question index, and the file p<n>.dat holds that index as
        // text, the same format ListTest writes by hand.
        assertEquals(n, result.getIntExtra("answer_int", -1));
        try (FileInputStream in = quiz.openFileInput("p" + n + ".dat")) {
            assertEquals(String.valueOf(n), new String(in.readAllBytes()));
        }

        // The result screen shows the word and its reading joined by SubActivity.BR, on the
        // haikeiok background for a win.
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, result).setup().get();
        TextView shown = sub.findViewById(R.id.quest);
        assertEquals(sk.get(n) + SubActivity.BR + sh[n], shown.getText().toString());
        assertEquals(R.drawable.haikeiok, shadowOf(shown.getBackground()).getCreatedFromResId());
        // The menu button returns result code 3; handing that code back to the quiz makes it
        // finish too, so leaving from the result screen closes both screens.
        Screens.click(sub, "メニュー");
        assertEquals(3, shadowOf(sub).getResultCode());
        assertTrue(sub.isFinishing());
        shadowOf(quiz).receiveResult(result, 3, shadowOf(sub).getResultIntent());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongPickLosesAndBackAsksAnew() throws Exception {
        Intent result = answer(false);
        assertTrue(Screens.sounds(quiz).wasResourcePlayed(R.raw.ng));
        assertEquals("loose", result.getStringExtra("main_text"));
        // A wrong pick must not create the progress file.
        assertFalse(quiz.getFileStreamPath("p" + n + ".dat").exists());

        SubActivity sub = Robolectric.buildActivity(SubActivity.class, result).setup().get();
        TextView shown = sub.findViewById(R.id.quest);
        // A loss uses the haikeing background instead.
        assertEquals(R.drawable.haikeing, shadowOf(shown.getBackground()).getCreatedFromResId());
        sub.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sub).getResultCode());
        Set<String> asked = new HashSet<>();
        // Each cancelled result makes the quiz ask again without finishing; over five rounds more
        // than one distinct question must appear, so the question is drawn anew each time rather
        // than kept.
        for (int i = 0; i < 5; i++) {
            shadowOf(quiz).receiveResult(result, Activity.RESULT_CANCELED, null);
            asked.add(text(R.id.quest));
        }
        assertFalse(quiz.isFinishing());
        assertTrue(asked.size() > 1);
    }

    @Test
    public void menuLeavesTheQuiz() {
        // Pressing the menu button on the quiz screen itself finishes it.
        Screens.click(quiz, "メニュー");
        assertTrue(quiz.isFinishing());
    }
}
