/*
 * Shows a fee-payment web page for the student passed in the intent and lets the user print or
 * save it. onCreate builds a query string from the student's fields plus the AMT_PAID, MONTHS and
 * FT_KEY extras, appends it to the payment URL and loads it in a JavaScript-enabled WebView. When
 * a page finishes loading, printWeb is set, which arms the print button. Printing records a
 * PrintJob, and onResume later reports its state with a toast. Both the back button and system
 * back return to FeePayment with the same student bundle.
 */
package com.syvitec.schoolmate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.imageview.ShapeableImageView;

public class BrowserView extends AppCompatActivity {

    StudentInfo studentInfo;
    Bundle sendBundle;
    BrowserView context;
    WebView webView, printWeb;
    PrintJob printJob;
    /**
     * Set when a print starts and cleared once onResume has reported the job, so the state toast
     * appears only on the first return from the print dialog.
     */
    boolean printBtnPressed=false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.browser_view);

        studentInfo=getIntent().getParcelableExtra("STUDENTINFO");
        // The student record is passed on unchanged to the screen that goback opens.
        sendBundle=new Bundle(); sendBundle.putParcelable("STUDENTINFO", studentInfo);

        ShapeableImageView btnBack=findViewById(R.id.btnBack_BrowserView);
        ShapeableImageView btnPrint=findViewById(R.id.btnSavePDF);

        TextView bw_page_title=findViewById(R.id.bw_page_title);
        TextView bw_sch_name=findViewById(R.id.bw_sch_name);
        TextView bw_date=findViewById(R.id.bw_date);
        TextView bw_stud_name=findViewById(R.id.bw_stud_name);
        TextView bw_class_sec=findViewById(R.id.bw_class_sec);
        String AMT_PAID= getIntent().getStringExtra("AMT_PAID");
        String MONTHS= getIntent().getStringExtra("MONTHS");
        String FT_KEY= getIntent().getStringExtra("FT_KEY");
        // The student fields and AMT_PAID are URL-encoded, but MONTHS and FT_KEY are inserted as
        // given, so they must already be in key=value form. The string starts with '?', so the
        // base URL is expected to carry no query of its own.
        String postData="?TARGET_CLIENT_ID="+ Uri.encode(studentInfo.getClient_id())+
                "&reg_id="+ Uri.encode(studentInfo.getStud_id())+
                "&_name="+ Uri.encode(studentInfo.getStud_name())+
                "&email_id="+ Uri.encode(studentInfo.getEmail_id())+
                "&contact_no="+ Uri.encode(studentInfo.getMobile_no())+
                "&AMT_PAID="+Uri.encode(AMT_PAID)+
                "&"+MONTHS+
                "&"+FT_KEY+
                "&stud_type=OLD";

        // The payment address is two string resources joined, DOMAIN followed by makePayment.
        String url= getString(R.string.DOMAIN) .concat(getString(R.string.makePayment));

        bw_page_title.setText("Fee Payment");
        bw_sch_name.setText(studentInfo.getSchool_name());
        bw_date.setText(("Today is : ").concat(Utility.getDateUK()).concat(" "));
        bw_stud_name.setText("Name: "+ studentInfo.getStud_name()+" ("+ studentInfo.getStud_id()+")");
        bw_class_sec.setText("Class: "+ studentInfo.getClass_sec());

        webView= findViewById(R.id.bw_web);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient( new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view,url);
                // printWeb stays null until the first page load ends, and the print button checks
                // it so a half-loaded page is never printed.
                printWeb=webView;
            }
        });

        webView.loadUrl(url+postData);

        btnBack.setOnClickListener(v -> {
            goback();
        });
        // Adds pressed-stroke feedback; the click listener set above still fires because that
        // touch handler returns false.
        new ButtonTouchListener(BrowserView.this, btnBack);

        btnPrint.setOnClickListener(v -> {
            if (printWeb != null) {
                // createPrintDocumentAdapter with a job name and PrintManager need API 21, hence
                // the Lollipop check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PrintTheWebPage(printWeb);
                } else {
                    Toast.makeText(BrowserView.this, "Not available for devices below Android Lollipop", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BrowserView.this, "WebPage not fully loaded", Toast.LENGTH_SHORT).show();
            }
        });
        new ButtonTouchListener(BrowserView.this, btnPrint);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // is_running is a static flag on MainActivity; when it is false, this screen closes itself
        // instead of showing.
        if(!MainActivity.is_running){
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    private void goback() {
        // Stops any load in progress and clears the WebView cache, including disk files, before
        // leaving.
        webView.stopLoading();
        webView.clearCache(true);
        Intent i=new Intent(context, FeePayment.class);
        i.putExtras(sendBundle);
        startActivity(i);
        // finish removes this screen, so backing out of FeePayment does not return here.
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void PrintTheWebPage(WebView webView) {
        printBtnPressed=true;
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);
        // The job name is the fee_receipt string, an underscore and today's date from
        // Utility.getDateUK.
        String jobName = getString(R.string.fee_receipt)
                .concat("_")
                .concat(Utility.getDateUK());
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        // Default print attributes are used, and the returned job is kept for onResume to inspect.
        printJob = printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The print dialog covers this activity, so onResume runs when the user comes back and is
        // where the job is reported. The checks run in order, and only the first state that
        // matches is shown.
        if(printJob!=null && printBtnPressed){
            if (printJob.isCompleted()) {
                Toast.makeText(context,"Saved",Toast.LENGTH_SHORT).show();

            } else if (printJob.isStarted()) {
                Toast.makeText(context,"Saving. Plaese wait",Toast.LENGTH_SHORT).show();
            } else if (printJob.isBlocked()) {
                Toast.makeText(context,"isBlocked",Toast.LENGTH_SHORT).show();
            } else if (printJob.isCancelled()) {
                Toast.makeText(context,"isCancelled",Toast.LENGTH_SHORT).show();
            } else if (printJob.isFailed()) {
                Toast.makeText(context,"isFailed",Toast.LENGTH_SHORT).show();
            } else if (printJob.isQueued()) {
                Toast.makeText(context,"isQueued",Toast.LENGTH_SHORT).show();
            }
            printBtnPressed=false;
        }
    }
}
