/*
 * Runs a six-choice picture quiz in which each question shows a country name and six images, and
 * the player taps the image that belongs to that country. onCreate builds a WordCollectorArr over
 * the country and city name arrays, restores the tallies when it has them, then calls InitAll to
 * wire the listeners and ShowNext to show the first question. ShowNext asks the collector for six
 * answer indices, and ShowImages turns them into asset images, alternating between flags and coats
 * of arms from one question to the next. The result listener scores image taps; after the right
 * image is found, any image tap moves on, and a tap on the question text always does.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Variants6g extends ActionBarActivity {

    /**
     * Array resource ids for the question and answer pools, set in onCreate and used again when
     * the collector is rebuilt with a wider range.
     */
    private int questionsFile = 0;
    private int answersFile = 0;

    private WordCollectorArr words;
    private TextView questionTextView;
    private ImageView[] answerImageView = new ImageView[6];
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    /**
     * How many leading entries of the pools are used: read from the launching intent with a
     * default of 1000, and raised to 100000 once the player does well enough.
     */
    private int wordsCount = 1000;
    /**
     * True picks flag images and false picks coat-of-arms images; ShowImages flips it after each
     * fully loaded set, so the first question shows coats of arms.
     */
    private boolean isFlagAnswer = false;

    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_variants6g);
        Intent intent = getIntent();
        questionsFile = R.array.country_names;
        answersFile = R.array.city_names;
        wordsCount = intent.getIntExtra("wordsCount", 1000);


        if (questionsFile != 0 && answersFile != 0) {

            words = new WordCollectorArr(getResources().getStringArray(questionsFile),
                    getResources().getStringArray(answersFile), wordsCount);


        }  //END OF if (questionsFile != 0 && answersFile != 0)


        // On recreation only the two tallies come back; the word range is read from the intent
        // again and a fresh question is drawn below.
        if (savedInstanceState != null) {

            rightAnswers = savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers = savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            this.setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        }
        else {

            // A fresh start puts the number of words in play in the title, e.g. 1000 requested
            // from a 200-entry pool shows 200.
            this.setTitle("" + words.getWordCounter());
        }

        // InitAll must run before ShowNext, because ShowNext writes to the views that InitAll
        // looks up.
        InitAll();
        ShowNext();

    }

    private void InitAll() {


        questionTextView = (TextView) findViewById(R.id.var6gQuesionTextView);

        answerImageView[0] = (ImageView) findViewById(R.id.var6gAnswerImageView0);
        answerImageView[1] = (ImageView) findViewById(R.id.var6gAnswerImageView1);
        answerImageView[2] = (ImageView) findViewById(R.id.var6gAnswerImageView2);
        answerImageView[3] = (ImageView) findViewById(R.id.var6gAnswerImageView3);
        answerImageView[4] = (ImageView) findViewById(R.id.var6gAnswerImageView4);
        answerImageView[5] = (ImageView) findViewById(R.id.var6gAnswerImageView5);

        // Tapping the question text draws a new question without scoring.
        questionTextView.setOnClickListener(mNextListener);

        for (int i = 0; i < 6; i++) {

            answerImageView[i].setOnClickListener(mShowResultListener);
        }
    } //END OF InitAll()

    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ShowNext();
        }

    };

    private void ShowNext() {

        // With cityFirst false the question is a country name, and the answer indices follow the
        // country order, which ShowImages relies on.
        words.GenerateNextQaWords(6, false);
        questionTextView.setText(words.getQuestionWord());
        questionTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(words.getQuestionWord()));
        ShowImages();

        for (int i = 0; i < 6; i++) {

            answerImageView[i].setBackgroundColor(getResources().getColor(R.color.image_bckgr));
        }

        // Clears the answered state so that the next image tap is scored again.
        rightAnswerFound = false;
    } //END OF ShowNext()

    private void ShowImages() {

        try{

            for (int i = 0; i < 6; i++) {
                // The collector's answer indices index the flag-name array, so that array must be
                // in the same order as the country names.
                String flagName = getResources().getStringArray(R.array.country_flags)[words.getAnswerNumbers()[i]];
                String flagSrcPath =  isFlagAnswer ? "flags/" + flagName + "_small_flag.gif" : "gerbs/" + flagName + "_small_coat_of_arms.jpg";


                InputStream imgStream = getAssets().open(flagSrcPath);
                Drawable drawable = Drawable.createFromStream(imgStream, null);
                answerImageView[i].setImageDrawable(drawable);
                imgStream.close();
            }

            // Reached only if all six images opened; after an IOException, the slots not yet
            // reached keep their old images and the image kind stays the same for the next
            // question.
            isFlagAnswer = !isFlagAnswer;
        }
        catch(IOException ioex){}

    } //END OF ShowImages()

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A tap is scored only while a right index exists and the right image is still
            // unfound; every wrong tap counts, even a repeat tap on an image already marked wrong.
            if (words.getRightAnswerIndex() != -1 &&
                    !rightAnswerFound) {

                if (answerImageView[words.getRightAnswerIndex()] == v) {

                    v.setBackgroundColor(getResources().getColor(R.color.yes_button));
                    rightAnswerFound = true;
                    rightAnswers++;

                } else {

                    v.setBackgroundColor(getResources().getColor(R.color.no_button));
                    ((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.ic_action_emo_cry));
                    wrongAnswers++;
                }
                Variants6g.this.setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            }
            else if (rightAnswerFound) {

                // Once the right image is found, any image tap advances to the next question
                // instead of scoring.
                ShowNext();
                return;
            }

            // After every 30th scored tap (30, 60, 90 ...) a summary activity opens; the > 28 test
            // keeps a total of 0 from matching.
            if (rightAnswers + wrongAnswers > 28 && (rightAnswers + wrongAnswers) % 30 == 0) {

                String msg = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());
                startActivity(Utils.ShowMsg(msg, rightAnswers, wrongAnswers, getApplicationContext()));

                // Widens the pool once, after more than 100 taps when the integer right/10 exceeds
                // the wrong count, e.g. 110 right and 10 wrong gives 11 > 10; CollectWords caps
                // 100000 at the full array length.
                if (wordsCount != 100000 && (rightAnswers + wrongAnswers) > 100 &&
                        rightAnswers / 10 > wrongAnswers) {

                    wordsCount = 100000;
                    // The new collector has no question yet and reports -1 as its right index, so
                    // the next image tap scores nothing, though it still advances if the right
                    // image was already found.
                    words = new WordCollectorArr(getResources().getStringArray(questionsFile),
                            getResources().getStringArray(answersFile), wordsCount);
                }
            }

        } //END OF public void onClick(View v) {


    }; //END OF mShowResultListener = new View.OnClickListener() {

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // Only the tallies are saved; the current question and a widened word range are not, so
        // onCreate draws again from the intent's range.
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }
} //END OF public class Variants6g extends ActionBarActivity {
