/*
 * Plain JUnit tests, without Robolectric, of two word collectors over twelve parallel entries,
 * where countries[i] pairs with cities[i]. WordCollectorArr is given the arrays once in its
 * constructor, while WordCollectorArr2 is given them again with each GenerateNextQaWords call.
 * Draws are random, so every property is checked over 300 draws.
 */
package com.yahoo.bastrakov.coba_geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class WordCollectorTest {

    private final String[] countries = {"c0", "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "c11"};
    private final String[] cities = {"k0", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "k11"};

    @Test
    public void poolIsTheFirstCountEntriesOrTheWholeArray() {
        // A count of 8 limits draws to the first 8 entries; 50, past the array's length, is cut
        // down to all 12.
        WordCollectorArr words = new WordCollectorArr(countries, cities, 8);
        WordCollectorArr2 words2 = new WordCollectorArr2(countries, cities, 8);
        assertEquals(8, words.getWordCounter());
        assertEquals(8, words2.getWordCounter());
        for (int draw = 0; draw < 300; draw++) {
            words.GenerateNextQaWords(3, true);
            words2.GenerateNextQaWords(countries, cities, 3);
            for (int i = 0; i < 3; i++) {
                assertTrue(words.getAnswerNumbers()[i] < 8);
                assertTrue(words2.getAnswerNumbers()[i] < 8);
            }
        }
        assertEquals(countries.length, new WordCollectorArr(countries, cities, 50).getWordCounter());
        assertEquals(countries.length, new WordCollectorArr2(countries, cities, 50).getWordCounter());
    }

    @Test
    public void answersAreDistinctAndTheRightOneSitsWhereTheIndexSays() {
        WordCollectorArr words = new WordCollectorArr(countries, cities, 100);
        WordCollectorArr2 words2 = new WordCollectorArr2(countries, cities, 100);
        for (int draw = 0; draw < 300; draw++) {
            words.GenerateNextQaWords(4, false);
            assertAnswers(words.getQuestionWord(), words.getAnswerWords(), words.getAnswerNumbers(),
                    words.getRightAnswerIndex(), words.getRightAnswerIndexInArray());
            words2.GenerateNextQaWords(countries, cities, 4);
            assertAnswers(words2.getQuestionWord(), words2.getAnswerWords(), words2.getAnswerNumbers(),
                    words2.getRightAnswerIndex(), words2.getRightAnswerIndexInArray());
        }
    }

    private void assertAnswers(String question, String[] answers, int[] numbers, int right, int rightInArray) {
        // Only the first four answers are compared.
        assertEquals(4, new HashSet<>(Arrays.asList(answers).subList(0, 4)).size());
        // rightInArray indexes the source arrays, while right indexes the drawn answers.
        assertEquals(countries[rightInArray], question);
        assertEquals(cities[rightInArray], answers[right]);
        for (int i = 0; i < 4; i++) {
            // getAnswerNumbers gives each drawn answer's index in the source array.
            assertEquals(cities[numbers[i]], answers[i]);
        }
    }

    /**
     * The timeout turns a draw that could not find four distinct answers among a pool of 5 into a
     * failure rather than a hang.
     */
    @Test(timeout = 10000)
    public void aPoolOneLargerThanTheAnswersKeepsDrawing() {
        WordCollectorArr words = new WordCollectorArr(countries, cities, 5);
        WordCollectorArr2 words2 = new WordCollectorArr2(countries, cities, 5);
        for (int draw = 0; draw < 300; draw++) {
            words.GenerateNextQaWords(4, false);
            words2.GenerateNextQaWords(countries, cities, 4);
        }
    }

    @Test
    public void wordCollectorArr2NeverDrawsAnEmptyEntry() {
        // Empty strings sit at questions 0, 2 and 5 and at answers 2 and 5; no draw may return an
        // empty question or answer.
        String[] questions = {"", "q1", "", "q3", "q4", "", "q6", "q7"};
        String[] answers = {"a0", "a1", "", "a3", "a4", "", "a6", "a7"};
        WordCollectorArr2 words = new WordCollectorArr2(questions, answers, 8);
        for (int draw = 0; draw < 300; draw++) {
            words.GenerateNextQaWords(questions, answers, 2);
            assertNotEquals("", words.getQuestionWord());
            assertNotEquals("", words.getAnswerWords()[0]);
            assertNotEquals("", words.getAnswerWords()[1]);
        }
    }
}
