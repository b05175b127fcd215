/*
 * Login screen that accepts a mobile number and, if it is exactly ten digits, opens LoginActi;
 * otherwise it shows a toast asking for a valid number.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class PhoneLog extends AppCompatActivity{
    private Toolbar toolbar;
    private Button btnSignUp;
    private TextInputLayout inputLayoutphone;

    private EditText inputph;
    /**
     * String.matches tests the whole text, so "9876543210" passes, while "+919876543210" or a
     * number containing spaces fails.
     */
    String MobilePattern = "[0-9]{10}";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_log);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        inputLayoutphone =  (TextInputLayout)findViewById(R.id.input_layout_phone);
        inputph = (EditText) findViewById(R.id.input_phone);
        btnSignUp = (Button) findViewById(R.id.btn_signup);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read twice, and the number is not passed on to LoginActi.
                if ((!inputph.getText().toString().equals(""))&& inputph.getText().toString().matches(MobilePattern))
                {
                    // This screen is not finished, so Back from LoginActi returns here.
                    Intent intent = new Intent(getApplicationContext(), LoginActi.class);
                    startActivity(intent);
                }else
                {
                    Toast.makeText(getApplicationContext(),"Please enter valid number",Toast.LENGTH_LONG).show();
                    
                }
            }
        });
    }
}
