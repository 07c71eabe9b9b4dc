/*
 * Tests of Utils: the summary text and face that a quiz sends to AdActivity, where the face
 * follows the wrong percentage in bands of ten, and the font style chosen for a text's length.
 */
package com.yahoo.bastrakov.coba_geo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void summaryShowsTheScoreAndTheFaceWhenAQuizReachesItsCount() throws Exception {
        Variants2 screen = Robolectric.buildActivity(Variants2.class, MainActivityTest.start(1, 0)).setup().get();
        QuizScreensTest.wrong(screen).performClick();
        QuizScreensTest.wrong(screen).performClick();
        // Two wrong taps plus eight right ones make 10 answers, the point at which Variants2 opens
        // its summary.
        for (int answers = 3; answers <= 10; answers++) {
            screen.findViewById(R.id.var2QuesionTextView).performClick();
            QuizScreensTest.right(screen).performClick();
        }
        // The summary is built from the very intent the quiz sent.
        AdActivity summary = Robolectric.buildActivity(AdActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // 2 wrong out of 10 answers is 20%, which falls in the err band.
        assertEquals("Words: 20\r\nAll answers: 10\r\nRight: 8\r\nWrong: 2 (20%)",
                ((TextView) summary.findViewById(R.id.adMessageTextView)).getText().toString());
        assertEquals(R.drawable.ic_action_emo_err,
                shadowOf(((ImageView) summary.findViewById(R.id.adImageView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cookMsgTruncatesThePercentage() {
        // 2 of 3 is 66.67%, cut down to 66 by integer division.
        assertEquals("Words: 40\r\nAll answers: 3\r\nRight: 1\r\nWrong: 2 (66%)",
                Utils.CookMsg(1, 2, 40, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void faceFollowsTheWrongPercentage() {
        Context context = RuntimeEnvironment.getApplication();
        // Band edges: under 10% cool, 10 to 19 basic, 20 to 29 err, 30 to 39 shame, 40 and up cry.
        int[][] faces = {{9, R.drawable.ic_action_emo_cool}, {10, R.drawable.ic_action_emo_basic},
                {19, R.drawable.ic_action_emo_basic}, {20, R.drawable.ic_action_emo_err},
                {29, R.drawable.ic_action_emo_err}, {30, R.drawable.ic_action_emo_shame},
                {39, R.drawable.ic_action_emo_shame}, {40, R.drawable.ic_action_emo_cry}};
        for (int[] face : faces) {
            assertEquals("wrong " + face[0] + "%", face[1],
                    Utils.ShowMsg("", 100 - face[0], face[0], context).getIntExtra("bkg", 0));
        }
    }

    @Test
    public void fontShrinksAtTheEdgesOfEachLengthBand() {
        // Each length is tried at both ends of its band, so a boundary off by one fails.
        int[][] bands = {{0, R.style.Font_1_8}, {8, R.style.Font_1_8}, {9, R.style.Font_8_14},
                {15, R.style.Font_8_14}, {16, R.style.Font_14_20}, {20, R.style.Font_14_20},
                {21, R.style.Font_20_35}, {35, R.style.Font_20_35}, {36, R.style.Font_35_70},
                {69, R.style.Font_35_70}, {70, R.style.Font_Small}};
        for (int[] band : bands) {
            // new String(new char[n]) makes a string of n NUL characters, so only the length
            // matters.
            assertEquals("length " + band[0], band[1], Utils.FontSizeFromTextLength(new String(new char[band[0]])));
        }
    }
}
