/*
 * Holds capped, parallel country and city arrays and draws multiple-choice questions from them.
 * The constructor stores the first wordsCount rows, or all rows, in static fields, so every
 * instance draws from the pools built most recently. GenerateNextQaWords picks a random row, takes
 * the question from one array and the answers from the other. CollectAnswers fills the slots with
 * distinct wrong words through FindNextWrongWord and then puts the right answer in a random slot,
 * and callers read the result through the getters.
 */
package com.yahoo.bastrakov.coba_geo;

import java.util.Arrays;
import java.util.Random;

public class WordCollectorArr {

    /**
     * Static, so building a new instance resets the range that every instance draws from.
     */
    private static int wordCounter = 0;
    private static String[] countryTempArray;
    private static String[] cityTempArray;
    private Random random = new Random();
    private String question = "";
    private String[] answerArray = new String[10];
    /**
     * Pool index of each answer slot, kept parallel to answerArray; its ten slots limit
     * howManyAnswers to at most 10.
     */
    private int[] answerArrayIndex = new int[10];
    /**
     * Side output of FindNextWrongWord: the pool index of the word it returned last.
     */
    private int tempRndIndex = -1;
    private int rightAnswerIndex = -1;
    private int rightAnswerIndexInArray = -1;
    private int wordsCount = 300;

    public WordCollectorArr(String[] countryArray, String[] cityArray) {

        CollectWords(countryArray, cityArray);
    }

    public WordCollectorArr(String[] countryArray, String[] cityArray, int count) {

        wordsCount = count;
        CollectWords(countryArray, cityArray);
    }

    public int getWordCounter(){

        return wordCounter;
    }

    public String getQuestionWord(){

        return question;
    }

    public String[] getAnswerWords(){

        return answerArray;
    }

    public int getRightAnswerIndex(){

        return rightAnswerIndex;
    }

    public int getRightAnswerIndexInArray(){

        return rightAnswerIndexInArray;
    }

    public int[] getAnswerNumbers(){

        return  answerArrayIndex;
    }

    private void CollectWords(String[] countryArray, String[] cityArray) {

        // A count greater than the length keeps the whole arrays; otherwise the first wordsCount
        // rows are copied, e.g. 50 of 200 keeps rows 0 to 49 and sets wordCounter to 50.
        if (wordsCount > countryArray.length){

            countryTempArray = countryArray;
            cityTempArray = cityArray;
            wordCounter = countryArray.length;
        }
        else{
            countryTempArray = Arrays.copyOfRange(countryArray, 0, wordsCount);
            cityTempArray = Arrays.copyOfRange(cityArray, 0, wordsCount);
            wordCounter = wordsCount;
        }
    } //END OF private void CollectWords(String[] countryArray, String[] cityArray)

    public void GenerateNextQaWords(int howManyAnswers, boolean cityFirst) {

        rightAnswerIndexInArray = random.nextInt(wordCounter);

        question = cityFirst ? cityTempArray[rightAnswerIndexInArray] : countryTempArray[rightAnswerIndexInArray];

        // With one answer only slot 0 is set, and rightAnswerIndex and answerArrayIndex keep their
        // previous values.
        if (howManyAnswers == 1)
            answerArray[0] = cityFirst ? countryTempArray[rightAnswerIndexInArray] : cityTempArray[rightAnswerIndexInArray];
        else
            CollectAnswers(rightAnswerIndexInArray, cityFirst ? countryTempArray : cityTempArray, howManyAnswers);
    }

    private void CollectAnswers(int rightIndex, String[] answerPool, int howManyAnswers) {

        Arrays.fill(answerArray, null);
        for (int i = 0; i < howManyAnswers; ++i) {

            // Each wrong word differs from every earlier slot and never comes from the right
            // answer's row.
            answerArray[i] = FindNextWrongWord(answerPool, answerArray, rightIndex);
            answerArrayIndex[i] = tempRndIndex;
        }

        rightAnswerIndex = random.nextInt(howManyAnswers);

        // Overwrites one of the wrong words, so the right answer lands at a random position while
        // the list stays howManyAnswers long.
        answerArray[rightAnswerIndex] = answerPool[rightIndex];
        answerArrayIndex[rightAnswerIndex] = rightAnswerIndexInArray;
    }

    private String FindNextWrongWord(String[] wordsArray, String[] answerArray,
                                           int excludeIndex) {

        String result = "";

        // Searches all 10 slots; CollectAnswers clears them before each question.
        do {
           // Draws again until an index other than excludeIndex gives a word that is in no slot;
           // this needs at least howManyAnswers distinct words outside excludeIndex, or the loop
           // never ends.
           tempRndIndex = random.nextInt(wordCounter);

            if (tempRndIndex != excludeIndex) {

                result = wordsArray[tempRndIndex];

                for (int i = 0; i < answerArray.length; ++i) {

                    if (result.equals(answerArray[i])) {
                        result = "";
                        break;
                    }
                }
            }
        }
        while (result == "");

        return result;
    }
}
