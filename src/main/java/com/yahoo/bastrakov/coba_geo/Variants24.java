/*
 * Four-choice quiz that shows a coat of arms, a map or a flag and asks which country and city pair
 * it belongs to. ShowNext picks the picture kind at random, asks WordCollectorArr2 for a new
 * right-answer index and draws one other random pair. It then crosses the two pairs into four
 * "country / city" labels and sorts them, so the correct button changes position. An answer is
 * judged by comparing the tapped button's text with rightAnswer, and once the right one is found,
 * the next button tap moves on. Every twenty answers a summary opens through Utils, and a strong
 * score hands over to Variants4.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

public class Variants24 extends ActionBarActivity {
    private ImageView questionImageView;
    private Button[] answerBtns = new Button[4];
    private boolean rightAnswerFound = false;
    private int rightAnswers = 0;
    private int wrongAnswers = 0;
    private int wordsCount = 1000;
    private static final String RIGHT_ANSWERS_SAVER = "rightAnswers";
    private static final String WRONG_ANSWERS_SAVER = "wrongAnswers";
    private Random random = new Random();
    private int questionType =0;
    private WordCollectorArr2 words;
    /**
     * Label of the correct "country / city" pair for the current question; the tapped button's
     * text is compared with it by content.
     */
    private String rightAnswer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variants24);

        Intent intent = getIntent();
        wordsCount = intent.getIntExtra("wordsCount", 1000);

        words = new WordCollectorArr2(getResources().getStringArray(R.array.country_names), getResources().getStringArray(R.array.city_names), wordsCount);
        if (savedInstanceState != null) {
            rightAnswers=savedInstanceState.getInt(RIGHT_ANSWERS_SAVER);
            wrongAnswers=savedInstanceState.getInt(WRONG_ANSWERS_SAVER);
            setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
        }
        else{
            // Unlike Variants2, a fresh start shows the requested count rather than the
            // collector's counter.
            setTitle("" + wordsCount);
        }
        InitAll();
        ShowNext();
    }

    private void InitAll(){
        questionImageView = (ImageView) findViewById(R.id.var24QuestionImageView);
        answerBtns[0] = (Button) findViewById(R.id.var24Button0);
        answerBtns[1] = (Button) findViewById(R.id.var24Button1);
        answerBtns[2] = (Button) findViewById(R.id.var24Button2);
        answerBtns[3] = (Button) findViewById(R.id.var24Button3);


        // Tapping the picture skips to a new question without scoring.
        questionImageView.setOnClickListener(mNextListener);
        answerBtns[0].setOnClickListener(mShowResultListener);
        answerBtns[1].setOnClickListener(mShowResultListener);
        answerBtns[2].setOnClickListener(mShowResultListener);
        answerBtns[3].setOnClickListener(mShowResultListener);


    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        public void onClick(View v) {
            ShowNext();
        }
    };
    private void ShowNext(){
        // 0 shows a coat of arms, 1 a map and 2 a flag. ShowImage reads questionType again, so it
        // must run after this is set.
        questionType = random.nextInt(3);
        switch(questionType){
            case 0: words.GenerateNextQaWords(getResources().getStringArray(R.array.country_gerb), getResources().getStringArray(R.array.country_names),2); break;
            case 1: words.GenerateNextQaWords(getResources().getStringArray(R.array.maps), getResources().getStringArray(R.array.country_names),2); break;
            default: words.GenerateNextQaWords(getResources().getStringArray(R.array.country_flags), getResources().getStringArray(R.array.country_names),2); break;
        }
        // pick a random entry other than the right one to build the wrong answers
        int wrongAnswerIndexInArray = -1;
        // The index starts at -1 so the loop runs at least once. It needs wordsCount to be at
        // least 2 and no larger than the name arrays, because the drawn index goes straight into
        // them.
        while (wrongAnswerIndexInArray<0 || wrongAnswerIndexInArray== words.getRightAnswerIndexInArray()){
          wrongAnswerIndexInArray= random.nextInt(wordsCount);
        }
        String rightCountry= getResources().getStringArray(R.array.country_names)[words.getRightAnswerIndexInArray()];
        String rightCity= getResources().getStringArray(R.array.city_names)[words.getRightAnswerIndexInArray()];
        String wrongCountry= getResources().getStringArray(R.array.country_names)[wrongAnswerIndexInArray];
        String wrongCity= getResources().getStringArray(R.array.city_names)[wrongAnswerIndexInArray];

        rightAnswer = String.format("%s / %s",rightCountry,rightCity);
        // The four labels are the right pair, right country with wrong city, wrong country with
        // right city, and both wrong; only the first takes both halves from one entry.
        String [] answerArr = {rightAnswer, String.format("%s / %s",rightCountry,wrongCity),String.format("%s / %s",wrongCountry,rightCity),String.format("%s / %s",wrongCountry,wrongCity )};
        // Alphabetical order decides where each label goes. With France / Paris right and Peru /
        // Lima drawn, the buttons read France / Lima, France / Paris, Peru / Lima, Peru / Paris,
        // so the right answer is second.
        Arrays.sort(answerArr);
        for (int i =0;i<4;i++){
            answerBtns[i].setText(answerArr[i]);
            answerBtns[i].setBackgroundResource(R.drawable.simple_btn);
        }
        ShowImage();
        rightAnswerFound = false;
    }

    View.OnClickListener mShowResultListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (rightAnswerFound==false) {
                Button b = (Button) v;
                // contentEquals compares the characters of the button text, so each label must be
                // set exactly as built in ShowNext.
                if (rightAnswer.contentEquals(b.getText())) {
                    v.setBackgroundColor(getResources().getColor(R.color.yes_button));
                    rightAnswerFound = true;
                    rightAnswers = rightAnswers + 1;
                } else {
                    v.setBackgroundColor(getResources().getColor(R.color.no_button));
                    wrongAnswers = wrongAnswers + 1;
                }
                setTitle("Result: -" + wrongAnswers + "/+" + rightAnswers);
            }
            else if (rightAnswerFound==true){
                ShowNext();
                return;
            }


        // The summary opens at 20, 40, 60 answers and so on; wrong taps count too.
        if (rightAnswers+wrongAnswers > 19 &&(rightAnswers+wrongAnswers) % 20 == 0)
        {
            String resultCounter = Utils.CookMsg(rightAnswers, wrongAnswers, wordsCount, getApplicationContext());
            // At 60 answers, 55 right and 5 wrong gives 55/4 = 13, which is greater than 5, so the
            // player moves on. Exactly 40 answers never qualifies.
            if (rightAnswers+wrongAnswers > 40 && rightAnswers/4 > wrongAnswers){
                Intent intent = new Intent(v.getContext(), Variants4.class);
                intent.putExtra("wordsCount",wordsCount);
                startActivity(intent);
                finish();
            }
            startActivity(Utils.ShowMsg(resultCounter,rightAnswers, wrongAnswers, getApplicationContext()));
        }

        }
    };


    private void ShowImage(){
        String imgName;

        switch(questionType){
            // The asset path is built from the same array and index that ShowNext used for this
            // question type.
            case 0: imgName = "gerbs/"+getResources().getStringArray(R.array.country_gerb)[words.getRightAnswerIndexInArray()] + "_small_coat_of_arms.jpg"; break;
            case 1: imgName = "maps/"+ getResources().getStringArray(R.array.maps)[words.getRightAnswerIndexInArray()]+".gif";break;
            default: imgName = "flags/" + getResources().getStringArray(R.array.country_flags)[words.getRightAnswerIndexInArray()]+"_small_flag.gif";break;
        }
        InputStream ims1;
        try {
            ims1 = getAssets().open(imgName);
            Drawable d1 = Drawable.createFromStream(ims1, null);
            questionImageView.setImageDrawable(d1);
            ims1.close();
        }
        catch(IOException ex) {
            // A missing asset clears the picture instead of leaving the previous one.
            questionImageView.setImageDrawable(null);
        }
     }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(RIGHT_ANSWERS_SAVER, rightAnswers);
        outState.putInt(WRONG_ANSWERS_SAVER, wrongAnswers);
    }

}
