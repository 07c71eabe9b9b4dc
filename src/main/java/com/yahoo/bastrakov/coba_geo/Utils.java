/*
 * Static helpers shared by the quiz screens. They build a score summary string, an intent for
 * AdActivity that carries the summary and a picture chosen by error rate, and a text style chosen
 * by string length.
 */
package com.yahoo.bastrakov.coba_geo;

import android.content.Context;
import android.content.Intent;

public class Utils {

    public static String CookMsg(int rightAnswers, int wrongAnswers, int wordCounter, Context context){
              // The percentage in parentheses is wrong answers over all answers, computed with
              // integer division; for example, 3 wrong out of 10 gives 30.
              return String.format("%s: %d\r\n%s: %d\r\n%s: %d\r\n%s %d (%d%%)",
                        context.getString(R.string.count),wordCounter,
                        context.getString(R.string.allAnswers),rightAnswers + wrongAnswers,
                        context.getString(R.string.rightAnswers),rightAnswers ,
                        context.getString(R.string.wrongAnswers),wrongAnswers,(wrongAnswers*100)/(rightAnswers + wrongAnswers));
       }

    public static Intent ShowMsg(String msg,int rightAnswers, int wrongAnswers, Context context){

        Intent adIntent = new Intent(context, AdActivity.class);
        adIntent.putExtra("message",msg);
        // The percent is computed with integer division before Math.floor. For example, 7 wrong
        // out of 20 gives 35, which falls into the below-40 branch.
        Double percent=Math.floor((wrongAnswers*100)/(rightAnswers + wrongAnswers));
        if (percent<10) {
            adIntent.putExtra("bkg",R.drawable.ic_action_emo_cool);
        }
        else if (percent<20) {
            adIntent.putExtra("bkg",R.drawable.ic_action_emo_basic);
        }
        else if (percent<30){
            adIntent.putExtra("bkg",R.drawable.ic_action_emo_err);
        }
        else if(percent<40){
            adIntent.putExtra("bkg",R.drawable.ic_action_emo_shame);
        }
        else
        {
            adIntent.putExtra("bkg",R.drawable.ic_action_emo_cry);
        }
        return adIntent;
    }

    /**
     * Lengths 9 to 15 get Font_8_14 because that test runs first, 16 to 20 get Font_14_20, and 70
     * or more get Font_Small. For example, a 13-character name gets Font_8_14.
     */
    public static int FontSizeFromTextLength(String inText){
        int result;
        if (inText.length()<=8){
            result = R.style.Font_1_8;
        }
        else
        if (inText.length()>8 && inText.length()<=15){
            result = R.style.Font_8_14;
        }
        else
        if (inText.length()>14 && inText.length()<=20){
            result = R.style.Font_14_20;
        }
        else
        if (inText.length()>20 && inText.length()<=35){
            result = R.style.Font_20_35;
        }
        else
        if (inText.length()>35 && inText.length() < 70){
            result = R.style.Font_35_70;
        }
        else
        {
            result = R.style.Font_Small;
        }
        return  result;
    }
}
