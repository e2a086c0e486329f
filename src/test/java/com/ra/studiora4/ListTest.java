/*
 * Checks the list screen against saved progress: a file marking entry 3 as answered is written
 * before the activity is built, then the test compares row texts, clicks rows to capture the
 * detail intents, and builds the detail screen from each intent to check what it shows.
 */
package com.ra.studiora4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    @Test
    public void listMarksAnsweredEntriesAndOpensTheirDetail() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The name p3.dat and the content "3" follow the format QuizTest expects the quiz to write
        // after a right answer for index 3, so entry 3 counts as answered.
        try (FileOutputStream out = context.openFileOutput("p3.dat", Context.MODE_PRIVATE)) {
            out.write("3".getBytes());
        }
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListView view = list.findViewById(R.id.listView);
        assertEquals(125, view.getAdapter().getCount());
        String[] sk = list.getResources().getStringArray(R.array.sk);
        // Removing each row's own sk word leaves only the rest of the row text, so this asserts
        // that answered row 3 and unanswered row 4 are marked differently.
        assertNotEquals(view.getAdapter().getItem(3).toString().replace(sk[3], ""),
                view.getAdapter().getItem(4).toString().replace(sk[4], ""));

        view.performItemClick(null, 3, 3);
        // getNextStartedActivityForResult takes the recorded start off the queue, so the next call
        // returns the intent from the second click, not this one again.
        Intent answered = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Sub2Activity.class.getName(), answered.getComponent().getClassName());
        assertEquals(3, answered.getIntExtra("p_mon", -1));
        // An answered entry carries a non-zero img_mon, while the unanswered one below must carry
        // exactly 0; the -1 default there tells a missing extra apart from 0.
        assertNotEquals(0, answered.getIntExtra("img_mon", 0));
        view.performItemClick(null, 4, 4);
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(0, open.getIntExtra("img_mon", -1));

        // For an answered entry the text is the sk, sh and she entries at the same index, joined
        // by Sub2Activity.BR.
        Sub2Activity detail = Robolectric.buildActivity(Sub2Activity.class, answered).setup().get();
        String[] sh = list.getResources().getStringArray(R.array.sh);
        String[] she = list.getResources().getStringArray(R.array.she);
        assertEquals(sk[3] + Sub2Activity.BR + sh[3] + Sub2Activity.BR + she[3],
                ((TextView) detail.findViewById(R.id.textView2)).getText().toString());
        // The button whose text is 戻る closes the detail screen.
        Screens.click(detail, "戻る");
        assertTrue(detail.isFinishing());

        // Built from the unanswered intent, the detail screen shows a fixed message instead of the
        // entry.
        detail = Robolectric.buildActivity(Sub2Activity.class, open).setup().get();
        assertEquals("まだ正解していません。", ((TextView) detail.findViewById(R.id.textView2)).getText().toString());
    }
}
