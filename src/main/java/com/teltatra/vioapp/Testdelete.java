/*
 * Fetches one summed mark from a report service and shows it as a single bar in a horizontal
 * chart. onCreate runs the test task. Its onPreExecute shows the progress bar, and its
 * doInBackground only builds the Volley request and queues it through AppData. The network call
 * and both listeners run later, outside the task. Volley delivers the listeners on the main
 * thread, so they can hide the progress bar and show toasts directly. On success the mark string
 * passes from parseuser to getuser, which builds the chart data.
 */
package com.teltatra.vioapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.Variables.AppData;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Testdelete extends AppCompatActivity {
    HorizontalBarChart hc ;
    ProgressBar progressmobiles;
    String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testdelete);
        progressmobiles=(ProgressBar)findViewById(R.id.prgLo);
        hc = (HorizontalBarChart) findViewById(R.id.chart);
        ArrayList<BarEntry> BarEntry = new ArrayList<>();
        // The task only queues a Volley request; its listeners hide the progress bar when the answer
        // arrives.
        new test().execute();

    }

    /**
     * The query string fixes the student, exam, class and section, so every run asks for the same
     * report.
     */
    private void parseuser() {

        JsonObjectRequest apply_jobs_ = new JsonObjectRequest(Request.Method.GET, "http://reports.example/app/api/v1/get_class_report_count?stu_id=1&&exam_id=1&&stu_class=1&&stu_sec=A" ,new JSONObject(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject object = response.getJSONObject("response");

                    // The key is the literal text "SUM(mark_obtain)" as the service returns it.
                    mark = object.getString("SUM(mark_obtain)");

                    getuser(mark);
                } catch (JSONException | NumberFormatException e) {
                    // A missing key, or a sum that is null (no marks) or not a number, leaves the
                    // chart empty.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "No marks", Toast.LENGTH_LONG).show();

                }
                // Reached after success and after a caught parse failure, so the "finish" toast
                // appears in both cases. Network errors go to the error listener instead.
                progressmobiles.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"finish",Toast.LENGTH_LONG).show();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressmobiles.setVisibility(View.GONE);
                // The toast shows the VolleyError's string form.
                Toast.makeText(getApplicationContext(), String.valueOf(error), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            public Priority getPriority() {
                // Volley dispatches higher-priority requests in the same queue before normal ones.
                return Priority.HIGH;
            }

        };

        // Adding request to request queue
        AppData.getInstance().addToRequestQueue(apply_jobs_);
    }

    private void getuser(String mark_) {

        Toast.makeText(getApplicationContext(),mark_,Toast.LENGTH_LONG).show();



        ArrayList<BarEntry> entries = new ArrayList<>();


        // The mark must be numeric. A non-numeric string throws NumberFormatException here, which
        // the response listener catches.
        entries.add(new BarEntry(Float.parseFloat(mark_), 0));




        BarDataSet bardataset = new BarDataSet(entries, "Marks");
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("Jan");
        labels.add("Feb");
        labels.add("Mar");
        labels.add("Apr");
        labels.add("May");
        labels.add("Jun");
        labels.add("July");
        labels.add("Aug");
        labels.add("Spet");
        labels.add("Oct");
        labels.add("Nov");
        labels.add("Dec");



        // BarData pairs the twelve x labels with the data set. The single entry at x-index 0 lines
        // up with "Jan", and the other eleven labels get no bar.
        BarData data = new BarData(labels, bardataset);
        hc.setData(data); // set the data and list of lables into chart




    }
    public class test extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // The bar is made visible only if it is not already shown.
            if(!progressmobiles.isShown()) {
                progressmobiles.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... params) {

            parseuser();




            return null;
        }
    }
}
