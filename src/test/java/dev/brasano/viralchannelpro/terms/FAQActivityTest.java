/*
 * Opens the FAQ list and checks that the questions appear numbered from one. It then checks that
 * clicking a question inserts its answer as a new row directly below it.
 */
package dev.brasano.viralchannelpro.terms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.viralchannelpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void listsNumberedQuestionsAndOpensAnAnswer() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String[] questions = activity.getResources().getStringArray(R.array.arr_question);
        String[] answers = activity.getResources().getStringArray(R.array.arr_answer);

        assertEquals(questions.length, list.getAdapter().getItemCount());
        // Position 1 is the second question, so its label starts with "2. ".
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2. " + questions[1], second.getText().toString());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click adds one row, and the answer for question index 1 sits at position 2.
        assertEquals(questions.length + 1, list.getAdapter().getItemCount());
        assertEquals(answers[1], ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }
}
