/*
 * Sign-up form that checks its input locally and reports the outcome only by toast; nothing is
 * sent or stored. A click first requires phone, name and email to be non-empty, then checks the
 * fields one at a time and toasts the first failure.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActi extends AppCompatActivity {
    private TextInputLayout inputLayoutname, inputLayoutemail,inputLayoutphone,inputLayoutpass,inputLayoutrefer;
    private EditText inputname, inputemail,inputph,inputpass,inputref;
    private Button SignUp;
    private Toolbar toolbar;
    /**
     * String.matches tests the whole text, so this accepts exactly ten digits: 9876543210 passes,
     * while 98765 43210 or an eleven-digit number fails.
     */
    String MobilePattern = "[0-9]{10}";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        inputLayoutphone = (TextInputLayout) findViewById(R.id.input_layout_phone);
        inputLayoutname = (TextInputLayout) findViewById(R.id.input_layout_fullname);
        inputLayoutemail = (TextInputLayout) findViewById(R.id.input_layout_email);
        inputLayoutpass = (TextInputLayout) findViewById(R.id.input_layout_pass);
        inputLayoutrefer = (TextInputLayout) findViewById(R.id.input_layout_refer);

        inputph = (EditText)findViewById(R.id.input_phone);
        inputname = (EditText) findViewById(R.id.input_full_name);
        inputemail = (EditText) findViewById(R.id.input_email);
        inputpass = (EditText)findViewById(R.id.input_pass);
        inputref  = (EditText)findViewById(R.id.input_refer);
        SignUp = (Button)findViewById(R.id.signup);
        SignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EditText.length gives the length of the phone text. If phone, name or email is
                // empty, the generic message is shown and none of the checks below run.
                if(inputph.length()!= 0 && !inputname.getText().toString().equals("") && !inputemail.getText().toString().equals("")){
                    // Checks run in the order phone, name, email, password and stop at the first
                    // failure, so each toast names one problem.
                    if(inputph.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please fill Phone number",Toast.LENGTH_LONG).show();
                    }else if(!inputph.getText().toString().matches(MobilePattern)){
                        Toast.makeText(getApplicationContext(),"Please fill valid Phone number",Toast.LENGTH_LONG).show();
                    }else if(inputname.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please enter your name",Toast.LENGTH_LONG).show();
                    }else if(inputemail.getText().toString().equals("")){
                        Toast.makeText(getApplicationContext(),"Please fill email id",Toast.LENGTH_LONG).show();
                    }else if(!inputemail.getText().toString().matches(emailPattern)){
                        Toast.makeText(getApplicationContext(),"Please fill valid email id",Toast.LENGTH_LONG).show();
                    }else if(inputpass.getText().toString().equals("")){
                        // The password only has to be non-empty; the referral field is never read.
                        Toast.makeText(getApplicationContext(),"Please fill password",Toast.LENGTH_LONG).show();
                    }else {
                        // Reached only when every check passes; the toast is the only effect.
                        Toast.makeText(getApplicationContext(),"Login success",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Please fill empty values",Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
