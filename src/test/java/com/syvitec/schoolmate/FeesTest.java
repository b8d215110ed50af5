/*
 * Checks the fee screen. payFees() opens it, checks the fee table and starts payment, and both
 * tests build on the browser intent it returns. The first test reads the payment extras. The
 * second opens BrowserView with that intent, fetches the loaded URL from the server, and checks
 * that saving as PDF waits for the page to finish.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FeesTest extends AppTest {

    private Intent payFees() {
        FeePayment fees = open(FeePayment.class, login("asha", "asha123"));
        HorizontalScrollView scroll = fees.findViewById(R.id.fp_scroll_view);
        waitFor(() -> scroll.getChildCount() == 1);
        TableLayout table = (TableLayout) scroll.getChildAt(0);
        // There are five rows: rows 1 to 3 hold the fee items, and row 4 holds the total in an
        // EditText.
        assertEquals(5, table.getChildCount());
        assertEquals("Tuition Fee - Jan., Feb., Mar.", ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals("Bus Fee - I-Qtr.", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals("Annual Charges - Yearly", ((TextView) ((TableRow) table.getChildAt(3)).getChildAt(0)).getText().toString());
        assertEquals("8800.5", ((EditText) ((TableRow) table.getChildAt(4)).getChildAt(1)).getText().toString());

        fees.findViewById(R.id.fp_btn_payFee).performClick();
        Intent browser = shadowOf(fees).getNextStartedActivity();
        assertEquals(BrowserView.class.getName(), browser.getComponent().getClassName());
        return browser;
    }

    @Test
    public void feesDueListedWithMonthsAndTotalThenPay() {
        Intent browser = payFees();
        assertEquals("8800.5", browser.getStringExtra("AMT_PAID"));
        // MONTHS and FT_KEY each carry one query pair per fee row, in table order; the first row,
        // for example, has months "1,2,3" and key 501.
        assertEquals("MONTHS=1,2,3&MONTHS=13&MONTHS=100", browser.getStringExtra("MONTHS"));
        assertEquals("FT_KEY=501&FT_KEY=502&FT_KEY=503", browser.getStringExtra("FT_KEY"));
    }

    @Test
    public void paymentPageLoadsFromServerAndSavesAsPdf() throws Exception {
        BrowserView page = Robolectric.buildActivity(BrowserView.class, payFees()).setup().get();
        WebView web = page.findViewById(R.id.bw_web);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the name and e-mail values are percent-encoded (a space as %20, @ as %40), while
        // the MONTHS and FT_KEY strings are appended just as they appear in the intent extras.
        assertEquals("http://127.0.0.1:8765/makePayment?TARGET_CLIENT_ID=101&reg_id=S801&_name=Asha%20Kumar"
                + "&email_id=asha.parent%40example.org&contact_no=9800000001&AMT_PAID=8800.5"
                + "&MONTHS=1,2,3&MONTHS=13&MONTHS=100&FT_KEY=501&FT_KEY=502&FT_KEY=503&stud_type=OLD", url);
        String html;
        // The WebView shadow does not fetch pages, so the URL is read directly to check what the
        // server returns.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("Tuition Fee") && html.contains("Annual Charges") && html.contains("UNPAID"));

        page.findViewById(R.id.btnSavePDF).performClick();
        // Before onPageFinished has run, the save button refuses with a toast.
        assertEquals("WebPage not fully loaded", ShadowToast.getTextOfLatestToast());
        // Calls the page client's onPageFinished by hand, since the shadow never does so, which
        // lets the second click go through.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        page.findViewById(R.id.btnSavePDF).performClick();
        assertTrue(page.printBtnPressed);
    }
}
