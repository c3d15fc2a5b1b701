/*
 * Tidies the amount typed into RepayCreditCardActivity's money_edit on each change. It cuts the
 * text to two decimals, turns a lone point into "0.", and cuts a leading zero not followed by a
 * point back to "0". Each fix writes the text back and moves the cursor.
 */
package com.norvetro.wfb.app.cashier;

import android.text.Editable;
import android.text.TextWatcher;

class MoneyTextWatcher implements TextWatcher{ final RepayCreditCardActivity activity;MoneyTextWatcher(RepayCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // keep at most two decimal places
        if(s.toString().contains(".")){
            // Counts the characters after the point: "12.345" has 3, so it is cut at point index 2
            // plus 3, giving "12.34".
            if(s.length()-1-s.toString().indexOf(".")>2){
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".")+3);
                activity.money_edit.setText(s);
                activity.money_edit.setSelection(s.length());
            }
        }
        // A text that is only a point after trimming becomes "0.", with the cursor placed after
        // the point.
        if(s.toString().trim().substring(0).equals(".")){
            s = "0"+s;
            activity.money_edit.setText(s);
            activity.money_edit.setSelection(2);
        }

        // "05" is cut back to "0", while "0.5" is kept because its second character is the point.
        if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
            if(!s.toString().substring(1, 2).equals(".")){
                activity.money_edit.setText(s.subSequence(0, 1));
                activity.money_edit.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
