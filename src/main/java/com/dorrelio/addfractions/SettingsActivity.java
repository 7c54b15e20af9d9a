package com.dorrelio.addfractions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Edits the max value used to generate problems and returns it as "max" to MainActivity.
 */
public class SettingsActivity extends MainActivity {
    private EditText maxField;
    private int maxValue;

    /**
     * Every message here is an error, so it is always large, red and top aligned.
     */
    @Override
    public void showMessage(String message) {
        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Add a TextView here for the "Message" body.
        final TextView mMessageTextView = new TextView(this);
        mMessageTextView.setText(message);
        mMessageTextView.setTextSize(30);
        mMessageTextView.setTextColor(Color.RED);
        mMessageTextView.setGravity(Gravity.TOP);

        // Put the TextView in the dialog and add an OK button that closes it
        builder.setView(mMessageTextView);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Create and show the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs MainActivity.onCreate, including its ad load and first problem, before
        // activity_settings replaces that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //grab parm Intent passed by main activity
        Intent intent = getIntent();

        //grab the max value from intent (passed from main activity)
        maxValue = intent.getIntExtra("max", 10);

        //grab the maxField variable
        maxField = findViewById(R.id.editMax);

        //convert to string and put in text views
        maxField.setText(Integer.toString(maxValue));

        //place cursor at end of number string
        maxField.setSelection(maxField.getText().length());
    }

    //detect Enter key or enter button pressed on keypad
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: //user pressed enter
                Intent resultIntent;
                try {
                    //get the number the user entered
                    maxValue = Integer.parseInt(maxField.getText().toString());
                    // At least 2 is needed for generateFraction to build a proper fraction; max 2
                    // always gives 1/2.
                    if (maxValue > 1) {
                        //number greater than 1; accept the input
                        resultIntent = new Intent();
                        resultIntent.putExtra("max",maxValue);
                        // RESULT_OK is nonzero, so MainActivity applies this max. No other path
                        // here sets a result.
                        setResult(RESULT_OK,resultIntent);
                        this.finish();
                    } else {
                        showMessage ("Enter a number greater than 1.");
                        maxField.requestFocus();
                    }
                } catch (NumberFormatException nfe) {
                    //not a number; ask again
                    showMessage("Please enter a number.");
                    maxField.requestFocus();
                    InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(maxField, InputMethodManager.SHOW_IMPLICIT);
                }
                result = true;
                break;
            default:
                // Enter never reaches MainActivity.onKeyUp, because it is handled above.
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }

}
