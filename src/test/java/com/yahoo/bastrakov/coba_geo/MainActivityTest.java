/*
 * Robolectric tests of the start screen, where two rating bars pick the quiz screen and the word
 * count and the Start button opens that screen with the count in the "wordsCount" extra.
 * rateAndStart builds a real activity, sets both ratings, clicks Start and returns the controller,
 * so a test can still drive the lifecycle afterwards. start reads the intent that the click
 * recorded on the activity's shadow. The other test classes open quiz screens through start,
 * exactly as the start screen would.
 */
package com.yahoo.bastrakov.coba_geo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Sets both ratings on the start screen and presses Start. */
    static ActivityController<MainActivity> rateAndStart(int difficulty, int countRating) {
        // setup() runs create, start and resume, so the rating listeners and the button handler
        // are in place before the ratings change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RatingBar) main.findViewById(R.id.ratingDif)).setRating(difficulty);
        ((RatingBar) main.findViewById(R.id.ratingCount)).setRating(countRating);
        main.findViewById(R.id.buttonRun).performClick();
        return controller;
    }

    /** The intent that the start screen sends for these ratings. */
    static Intent start(int difficulty, int countRating) {
        // getNextStartedActivity takes the recorded start off the shadow's list, and each call
        // builds a new activity, so every call gets its own intent.
        return shadowOf(rateAndStart(difficulty, countRating).get()).getNextStartedActivity();
    }

    @Test
    public void startOpensTheChosenQuizWithItsWordCount() {
        ActivityController<MainActivity> controller = rateAndStart(4, 3);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Variants4.class.getName(), next.getComponent().getClassName());
        // Count rating 3 maps to 100 words, per the table in countRatingMapsToWordCounts.
        assertEquals(100, next.getIntExtra("wordsCount", 0));
        // Variants4 shows the word count it was given as its title.
        assertEquals("100", Robolectric.buildActivity(Variants4.class, next).setup().get().getTitle().toString());
        // The banner follows the screen through pause, resume and destroy.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void countRatingMapsToWordCounts() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no rating touched, the count already equals rating 0's value.
        assertEquals(20, main.wordsCount);
        // Indexed by rating: rating r gives words[r], so rating 5 gives 192.
        int[] words = {20, 40, 70, 100, 140, 192};
        // Counting down from 5 makes every step a real change, and ends by checking that a return
        // to 0 gives 20 again.
        for (int rating = 5; rating >= 0; rating--) {
            ((RatingBar) main.findViewById(R.id.ratingCount)).setRating(rating);
            assertEquals(words[rating], main.wordsCount);
        }
    }

    @Test
    public void untouchedOrZeroDifficultyStartsCards() {
        // Ratings of 0 on untouched bars check the screen's defaults, with nothing actually
        // changed.
        Intent untouched = start(0, 0);
        assertEquals(Cards.class.getName(), untouched.getComponent().getClassName());
        assertEquals(20, untouched.getIntExtra("wordsCount", 0));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RatingBar difficulty = (RatingBar) main.findViewById(R.id.ratingDif);
        // Going to 3 and back to 0 checks that a real change down to zero also selects Cards.
        difficulty.setRating(3);
        difficulty.setRating(0);
        main.findViewById(R.id.buttonRun).performClick();
        assertEquals(Cards.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
