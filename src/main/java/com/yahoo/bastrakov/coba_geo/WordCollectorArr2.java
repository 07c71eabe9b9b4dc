/*
 * Draws multiple-choice questions in the same way as WordCollectorArr but keeps no word arrays of
 * its own. The constructor only caps the usable row count at the question array's length, and each
 * GenerateNextQaWords call receives the question and answer arrays. Empty strings mark rows to
 * skip, both when the question is picked and when wrong answers are picked. Answer words and their
 * pool indices are kept in two parallel arrays of ten and read through the getters.
 */
package com.yahoo.bastrakov.coba_geo;

import java.util.Arrays;
import java.util.Random;

public class WordCollectorArr2 {

    /**
     * Number of leading rows drawn from; CountWords lowers it to the question array's length, e.g.
     * 300 over 120 rows gives 120.
     */
    private int wordsCount = 300;
    private Random random = new Random();
    private String question = "";
    private String[] answerArray = new String[10];
    private int[] answerArrayIndex = new int[10];
    private int tempRndIndex = -1;
    private int rightAnswerIndex = -1;
    private int rightAnswerIndexInArray = -1;

    public WordCollectorArr2(String[] questionArray, String[] answerArray) {

        CountWords(questionArray);
    }

    public WordCollectorArr2(String[] questionArray, String[] answerArray, int count) {

        wordsCount = count;
        CountWords(questionArray);
    }

    public int getWordCounter(){

        return wordsCount;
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

    private void CountWords(String[] questionArray) {

        if (wordsCount > questionArray.length){

            wordsCount = questionArray.length;
        }
    } //END OF private void CountWords(String[] questionArray)

    /**
     * Here the answerArray parameter is the answer pool passed in and hides the field;
     * CollectAnswers writes the drawn words into the field.
     */
    public void GenerateNextQaWords(String[] questionArray, String[] answerArray, int howManyAnswers) {

       // Redraws until the question row is non-empty, so a range holding only empty strings keeps
       // this loop going.
       do {
           rightAnswerIndexInArray = random.nextInt(wordsCount);

           question = questionArray[rightAnswerIndexInArray];
       }
       while (question.equals(""));

       CollectAnswers(rightAnswerIndexInArray, answerArray, howManyAnswers);
    }


    private void CollectAnswers(int rightIndex, String[] answerPool, int howManyAnswers) {

        Arrays.fill(answerArray, null);
        for (int i = 0; i < howManyAnswers; ++i) {

            answerArray[i] = FindNextWrongWord(answerPool, answerArray, rightIndex);
            answerArrayIndex[i] = tempRndIndex;
        }

        // The right answer replaces the wrong word in a random slot, and its pool index goes to
        // the same slot of answerArrayIndex.
        rightAnswerIndex = random.nextInt(howManyAnswers);

        answerArray[rightAnswerIndex] = answerPool[rightIndex];
        answerArrayIndex[rightAnswerIndex] = rightAnswerIndexInArray;
    }

    private String FindNextWrongWord(String[] wordsArray, String[] answerArray,
                                     int excludeIndex) {

        String result = "";

        do {
           tempRndIndex = random.nextInt(wordsCount);

            // Skips the right answer's row and empty entries, then rejects words already in a
            // slot, so each call returns a new non-empty word.
            if ((tempRndIndex != excludeIndex) && wordsArray[tempRndIndex].length()>0) {
                result = wordsArray[tempRndIndex];


                for (int i = 0; i < answerArray.length; ++i) {

                    if (result.equals(answerArray[i])) {
                        result = "";
                        break;
                    }
                }
            }
        }
        while (result.equals(""));

        return result;
    }
}
