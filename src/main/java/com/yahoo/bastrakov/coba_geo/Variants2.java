/*
 * Two-choice quiz in which the question is either a country name or a city name, chosen at random,
 * and the two buttons offer candidates from the other list. ShowNext asks WordCollectorArr2 for a
 * new question with two answers and resets the button styles. The answer listener compares the
 * tapped button with the collector's right-answer index and tallies right and wrong taps. Every
 * ten answers it shows a summary through Utils, and moves on to Variants2g when the score is high
 * enough. The tallies survive recreation through the saved instance state, but the word collector
 * is rebuilt.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class Variants2 extends ActionBarActivity {
    private TextView questionTextView;
    private Button[] answerBtns = new Button[2];
    /**
     * Set once the right button is tapped; after that, taps on either button are ignored until
     * ShowNext clears it.
     */
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private int wordsCount = 1000;
    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    private Random random = new Random();
    private int questionType = 0;

    private WordCollectorArr2 words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants2);

        Intent intent = getIntent();
        wordsCount = intent.getIntExtra("wordsCount", 1000);

        words = new WordCollectorArr2(getResources().getStringArray(R.array.country_names), getResources().getStringArray(R.array.city_names), wordsCount);

        // Restored tallies go straight into the title, so a rotation keeps the running score
        // visible.
        if (savedInstanceState != null) {
            rightAnswers=savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers=savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        }
        else{
            setTitle(""+words.getWordCounter());
        }

      questionTextView = (TextView) findViewById(R.id.var2QuesionTextView);
      answerBtns[0] = (Button) findViewById(R.id.var2Button0);
      answerBtns[1] = (Button) findViewById(R.id.var2Button1);

      ShowNext();

      // Tapping the question text skips to a new question without scoring.
      questionTextView.setOnClickListener(mNextListener);
      answerBtns[0].setOnClickListener(mShowResultListener);
      answerBtns [1].setOnClickListener(mShowResultListener);
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
         public void onClick(View v) {
            ShowNext();
        }
     };
    private void ShowNext(){
        // 0 asks for a country and offers cities; 1 asks for a city and offers countries.
        questionType = random.nextInt(2);
        switch (questionType){
            case 1:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.city_names), getResources().getStringArray(R.array.country_names),2);
                break;
            default:
                words.GenerateNextQaWords(getResources().getStringArray(R.array.country_names), getResources().getStringArray(R.array.city_names),2);
                break;
        }
        questionTextView.setText(words.getQuestionWord());
        // Each view gets a text style sized from its own text length.
        questionTextView.setTextAppearance(this, Utils.FontSizeFromTextLength(words.getQuestionWord()));
        answerBtns[0].setText(words.getAnswerWords()[0]);
        answerBtns[1].setText(words.getAnswerWords()[1]);
        answerBtns[0].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[0]));
        answerBtns[1].setTextAppearance(this, Utils.FontSizeFromTextLength(words.getAnswerWords()[1]));
        answerBtns[0].setBackgroundResource(R.drawable.simple_btn);
        answerBtns[1].setBackgroundResource(R.drawable.simple_btn);
        rightAnswerFound = false;
    }


    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        public void onClick(View v) {

            //until the right answer is found, check the pressed button
            if (words.getRightAnswerIndex() !=-1 && rightAnswerFound==false) {
                // Buttons are compared by reference, so the order of answerBtns must match the
                // collector's answer order.
                if (answerBtns[words.getRightAnswerIndex()] == v) {
                    v.setBackgroundColor(getResources().getColor(R.color.yes_button));
                    rightAnswerFound = true;
                    rightAnswers = rightAnswers + 1;
                } else {
                    v.setBackgroundColor(getResources().getColor(R.color.no_button));
                    wrongAnswers = wrongAnswers + 1;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            } else return;
            // Every 10 answers a summary is shown.
            if (rightAnswers+wrongAnswers > 9 && (rightAnswers+wrongAnswers) % 10 == 0)
            {
                String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());
                // With 30 answers, 21 right and 9 wrong gives 21/2 = 10, which is greater than 9,
                // so the player moves on. Exactly 20 answers never qualifies because the total
                // must exceed 20.
                if (rightAnswers+wrongAnswers > 20 && rightAnswers/2 > wrongAnswers){
                    Intent intent = new Intent(v.getContext(), Variants2g.class);
                    intent.putExtra("wordsCount",wordsCount);
                    startActivity(intent);
                    finish();
                }
                // This runs even right after Variants2g was started, so the summary opens on top
                // of it.
                startActivity(Utils.ShowMsg(resultCounter,rightAnswers, wrongAnswers, getApplicationContext()));
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }



}
