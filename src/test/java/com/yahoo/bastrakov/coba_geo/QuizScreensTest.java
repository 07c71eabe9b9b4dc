/*
 * Robolectric tests that play each quiz screen through a round, reading the screen's private
 * answer views and word collector by reflection so they always know which answer is right. field
 * reads a private field. answers, right and wrong pick out views. tapWrong and play drive the taps
 * and check the colours, the "Result: -wrong/+right" title and what each tap starts.
 * playUntilMovedOn checks the handover to the next screen in the chain Cards, Variants2,
 * Variants2g, Variants24, Variants4, Variants6g. Screens are opened with intents from
 * MainActivityTest.start, so each difficulty rating leads to the screen under test.
 */
package com.yahoo.bastrakov.coba_geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {

    /**
     * getDeclaredField looks only at the concrete class, so the field must be declared on the
     * screen class itself, or NoSuchFieldException is thrown.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static View[] answers(Activity screen) throws Exception {
        // The picture-answer screens keep their answers in "answerImageView", the others in
        // "answerBtns".
        return (View[]) field(screen, screen instanceof Variants6g || screen instanceof Variants4g ? "answerImageView" : "answerBtns");
    }

    /** The answer view that the screen itself counts as right. */
    static View right(Activity screen) throws Exception {
        // On Variants24 the right button is the one whose text equals its "rightAnswer" field; if
        // none matches, the search falls through to the index lookup below.
        if (screen instanceof Variants24) {
            for (View button : answers(screen)) {
                if (((Button) button).getText().equals(field(screen, "rightAnswer"))) return button;
            }
        }
        Object words = field(screen, "words");
        // getRightAnswerIndex is called by reflection on the screen's "words" object, and its
        // result indexes the answer views.
        return answers(screen)[(Integer) words.getClass().getMethod("getRightAnswerIndex").invoke(words)];
    }

    static View wrong(Activity screen) throws Exception {
        View right = right(screen);
        // Takes the first answer unless it is the right one, then the second, so a screen needs at
        // least two answers.
        return answers(screen)[answers(screen)[0] == right ? 1 : 0];
    }

    static int colour(int id) {
        // getColor resolves the colour resource to the ARGB int that the ColorDrawable backgrounds
        // are compared against.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    static String title(Activity screen) {
        return screen.getTitle().toString();
    }

    /** Taps a wrong answer on the first question and checks its colour and the title. */
    static View tapWrong(Activity screen) throws Exception {
        View wrong = wrong(screen);
        wrong.performClick();
        assertEquals(colour(R.color.no_button), ((ColorDrawable) wrong.getBackground()).getColor());
        assertEquals("Result: -1/+0", title(screen));
        return wrong;
    }

    /**
     * After one wrong tap, answers right, tapping the question view for each next question, up to
     * `total` answers; checks the colours and titles, and that the summary opens every
     * `summaryEvery` answers and nothing else opens before the last.
     */
    static void play(Activity screen, int questionId, int summaryEvery, int total) throws Exception {
        // Starts at 2 because tapWrong was answer 1, so after answer n the title reads -1/+(n-1);
        // with total 30 the round ends at -1/+29.
        for (int answers = 2; answers <= total; answers++) {
            View right = right(screen);
            right.performClick();
            assertEquals(colour(R.color.yes_button), ((ColorDrawable) right.getBackground()).getColor());
            assertEquals("Result: -1/+" + (answers - 1), title(screen));
            // The last answer returns before any start is read, leaving the summary and the
            // handover intents for the caller.
            if (answers == total) return;
            Intent started = shadowOf(screen).getNextStartedActivity();
            // With summaryEvery 10 and total 30, answers 10 and 20 open AdActivity, while the
            // start from answer 30 is left to the caller.
            if (answers % summaryEvery == 0) {
                assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertNull(started);
            }
            // A tap after the right answer is not scored, so it opens nothing.
            right.performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Tapping the question view moves the screen on to the next question.
            screen.findViewById(questionId).performClick();
        }
    }

    /** Plays a round of `total` answers with one wrong, which moves the player on to `next` with 20 words. */
    static void playUntilMovedOn(Activity screen, int questionId, int summaryEvery, int total, Class<?> next) throws Exception {
        tapWrong(screen);
        play(screen, questionId, summaryEvery, total);
        // The latest start comes first: the summary opens over the next screen.
        assertEquals(AdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After the summary comes the handover to the next screen, which always gets 20 words, and
        // the played screen finishes itself.
        Intent moved = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), moved.getComponent().getClassName());
        assertEquals(20, moved.getIntExtra("wordsCount", 0));
        assertTrue(screen.isFinishing());
    }

    static void assertDistinctTexts(Activity screen) throws Exception {
        HashSet<String> texts = new HashSet<>();
        // The set ends up as large as the answer array only if no two buttons show the same text.
        for (View button : answers(screen)) texts.add(((Button) button).getText().toString());
        assertEquals(answers(screen).length, texts.size());
    }

    static List<String> array(int id) {
        // The resource arrays are parallel, so an index found in one list picks the matching entry
        // in another.
        return Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(id));
    }

    @Test
    public void everyCountryHasItsCapitalAndPictures() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int countries = array(R.array.country_names).size();
        assertTrue(countries >= 192);
        // As many distinct capitals as countries means no capital repeats.
        assertEquals(countries, new HashSet<>(array(R.array.city_names)).size());
        // open() throws IOException when an asset is missing, which fails the test; close()
        // releases the stream.
        for (String id : array(R.array.country_flags)) resources.getAssets().open("flags/" + id + "_small_flag.gif").close();
        for (String id : array(R.array.country_gerb)) resources.getAssets().open("gerbs/" + id + "_small_coat_of_arms.jpg").close();
        for (String id : array(R.array.maps)) resources.getAssets().open("maps/" + id + ".gif").close();
        assertEquals(countries, array(R.array.country_gerb).size());
        assertEquals(countries, array(R.array.maps).size());
    }

    @Test
    public void cardsHideThenShowTheNamesAndHandOverAtCard51() {
        // Start(0, 1) opens Cards with 40 words, so every card comes from the first 40 countries.
        Cards cards = Robolectric.buildActivity(Cards.class, MainActivityTest.start(0, 1)).setup().get();
        TextView country = (TextView) cards.findViewById(R.id.cardQuestionTextView);
        TextView capital = (TextView) cards.findViewById(R.id.cardAnswerTextView);
        int index = array(R.array.country_names).indexOf(country.getText().toString());
        assertTrue(index >= 0 && index < 40);
        assertEquals(array(R.array.city_names).get(index), capital.getText().toString());
        assertEquals("Cards 1", title(cards));
        // Names are drawn in the background colour, so they start hidden.
        assertEquals(colour(R.color.image_bckgr), country.getCurrentTextColor());
        assertEquals(colour(R.color.image_bckgr), capital.getCurrentTextColor());
        for (int id : new int[] {R.id.flagImageView, R.id.gerbImageView, R.id.mapImageView}) {
            assertNotNull(((ImageView) cards.findViewById(id)).getDrawable());
        }

        View screen = cards.findViewById(R.id.cardMainScreen);
        // The first tap reveals both names; the second moves on to the next card, hidden again.
        screen.performClick();
        assertEquals(colour(R.color.general_text), country.getCurrentTextColor());
        assertEquals(colour(R.color.general_text), capital.getCurrentTextColor());
        screen.performClick();
        assertEquals("Cards 2", title(cards));
        assertEquals(colour(R.color.image_bckgr), country.getCurrentTextColor());
        // Each pass shows and then advances one card, so the loop ends on card 51; the null check
        // before every pair proves nothing starts any earlier.
        for (int card = 3; card <= 51; card++) {
            assertNull(shadowOf(cards).getNextStartedActivity());
            screen.performClick();
            screen.performClick();
        }
        assertEquals("Cards 51", title(cards));
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(Variants2.class.getName(), next.getComponent().getClassName());
        // Cards hands over the same 40 words it was started with.
        assertEquals(40, next.getIntExtra("wordsCount", 0));
        assertTrue(cards.isFinishing());
    }

    @Test
    public void variants2AsksCapitalsAndCountriesAndMovesOnToVariants2g() throws Exception {
        // Difficulty 1 opens Variants2 with 20 words, and the word count is its first title.
        Variants2 screen = Robolectric.buildActivity(Variants2.class, MainActivityTest.start(1, 0)).setup().get();
        assertEquals("20", title(screen));
        assertDistinctTexts(screen);
        String question = ((TextView) screen.findViewById(R.id.var2QuesionTextView)).getText().toString();
        int country = array(R.array.country_names).indexOf(question);
        // The question is either a country or a capital: a country's answer is its capital, and a
        // capital's answer is its country.
        String answer = country >= 0 ? array(R.array.city_names).get(country)
                : array(R.array.country_names).get(array(R.array.city_names).indexOf(question));
        assertEquals(answer, ((Button) right(screen)).getText().toString());
        // Rounds grow from here on: 30 answers with a summary every 10, then 45/15, 60/20 and
        // 75/25.
        playUntilMovedOn(screen, R.id.var2QuesionTextView, 10, 30, Variants2g.class);
    }

    @Test
    public void variants2gShowsAPictureAndMovesOnToVariants24() throws Exception {
        Variants2g screen = Robolectric.buildActivity(Variants2g.class, MainActivityTest.start(2, 0)).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.var2gQuestionImageView)).getDrawable());
        assertDistinctTexts(screen);
        playUntilMovedOn(screen, R.id.var2gQuestionImageView, 15, 45, Variants24.class);
    }

    @Test
    public void variants24OffersSortedPairsAndMovesOnToVariants4() throws Exception {
        Variants24 screen = Robolectric.buildActivity(Variants24.class, MainActivityTest.start(3, 0)).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.var24QuestionImageView)).getDrawable());
        assertDistinctTexts(screen);
        View[] buttons = answers(screen);
        // Strictly ascending String.compareTo order, which also makes the four texts distinct.
        for (int i = 1; i < 4; i++) {
            assertTrue(((Button) buttons[i - 1]).getText().toString().compareTo(((Button) buttons[i]).getText().toString()) < 0);
        }
        playUntilMovedOn(screen, R.id.var24QuestionImageView, 20, 60, Variants4.class);
    }

    @Test
    public void variants4MixesTextAndPicturesAndMovesOnToVariants6g() throws Exception {
        Variants4 screen = Robolectric.buildActivity(Variants4.class, MainActivityTest.start(4, 0)).setup().get();
        assertDistinctTexts(screen);
        playUntilMovedOn(screen, R.id.var4QuestionRelativeLayout, 25, 75, Variants6g.class);
    }

    /** After one wrong tap, plays a six-picture screen until the pool widens to every word. */
    static void playSixPictures(Activity screen, int questionId) throws Exception {
        // The pool starts at the 20 words of the intent.
        assertEquals(20, ((WordCollectorArr) field(screen, "words")).getWordCounter());
        // 120 answers with a summary every 30; the summary from the 120th answer is read just
        // below.
        play(screen, questionId, 30, 120);
        assertEquals(AdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After that round the pool covers every country.
        assertEquals(array(R.array.country_names).size(), ((WordCollectorArr) field(screen, "words")).getWordCounter());
    }

    @Test
    public void variants6gShowsTheCryFaceOnAWrongPictureAndWidensThePool() throws Exception {
        Variants6g screen = Robolectric.buildActivity(Variants6g.class, MainActivityTest.start(5, 0)).setup().get();
        for (View picture : answers(screen)) assertNotNull(((ImageView) picture).getDrawable());
        ImageView wrong = (ImageView) tapWrong(screen);
        // getCreatedFromResId gives the resource the drawable was loaded from: the wrongly tapped
        // picture is replaced by the cry face.
        assertEquals(R.drawable.ic_action_emo_cry, shadowOf(wrong.getDrawable()).getCreatedFromResId());
        playSixPictures(screen, R.id.var6gQuesionTextView);
    }

    @Test
    public void variants4gPlaysSixPicturesFromAnExplicitIntent() throws Exception {
        // Built by hand because no start rating used in these tests opens Variants4g.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Variants4g.class).putExtra("wordsCount", 20);
        Variants4g screen = Robolectric.buildActivity(Variants4g.class, intent).setup().get();
        TextView question = (TextView) screen.findViewById(R.id.var4gQuesionTextView);
        // getTextSize is in pixels.
        assertTrue(question.getTextSize() < 200);
        tapWrong(screen);
        playSixPictures(screen, R.id.var4gQuesionTextView);
    }

    @Test
    public void recreatedQuizKeepsItsScore() throws Exception {
        // Controller kept so the activity can be recreated; get() is called again after recreate
        // because it then returns the new instance.
        ActivityController<Variants2> controller = Robolectric.buildActivity(Variants2.class, MainActivityTest.start(1, 0)).setup();
        wrong(controller.get()).performClick();
        right(controller.get()).performClick();
        controller.recreate();
        // The new instance shows the same score, so the score survives recreation.
        assertEquals("Result: -1/+1", title(controller.get()));
        controller.get().findViewById(R.id.var2QuesionTextView).performClick();
        right(controller.get()).performClick();
        assertEquals("Result: -1/+2", title(controller.get()));
    }
}
