/*
 * Base for Robolectric tests that drive the app's screens against a local HTTP school server.
 * Before each test, the static flags MainActivity.is_running and MsgNotificationService.app_exited
 * are reset, and SchoolServer is started on its port from a JSON data file. After each test,
 * whichever server is running is stopped. Helpers log in through MainActivity, open screens with
 * the login intent's extras, run the main looper until background work has delivered, and read the
 * newest dialog's text. answerEveryRequestWith swaps in a fixed-reply server so tests can check
 * the raw requests.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Starts the stand-in school server for each test and drives the app as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected SchoolServer server;
    private HttpServer replacement;

    @Before
    public void startServer() throws Exception {
        // These static flags persist between tests in the same JVM, so each test starts from the
        // same state.
        MainActivity.is_running = false;
        MsgNotificationService.app_exited = false;
        server = new SchoolServer(Paths.get("stubs/data/school.json"), SchoolServer.PORT).start();
    }

    @After
    public void stopServer() {
        // Once a replacement exists, the school server has already been stopped, so only the live
        // server is stopped here.
        if (replacement != null) replacement.stop(0);
        else server.stop();
    }

    /**
     * Stops the stand-in server. From then on every request gets the given reply and is kept as
     * "path?query body".
     */
    protected List<String> answerEveryRequestWith(String reply) throws IOException {
        // The school server has to release the port before the replacement can bind to it.
        server.stop();
        // A copy-on-write list, because the server thread adds entries while the test thread reads
        // them.
        List<String> requests = new CopyOnWriteArrayList<>();
        replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", SchoolServer.PORT), 0);
        replacement.createContext("/", ex -> {
            // Each entry looks like "/getAppData q1=...": the request path and query, a space,
            // then the body.
            requests.add(ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the exact byte count of the reply.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            // Closing the exchange ends the response.
            ex.close();
        });
        replacement.start();
        return requests;
    }

    /** Runs the main looper until the condition holds, while background requests complete. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs main-thread callbacks that are waiting, such as TaskRunner deliveries; the
            // background threads run for real meanwhile.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The failure message includes the next started activity, to show where the flow stopped.
        fail("Timed out waiting; started: " + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Waits for the next activity that the given one starts, and returns its intent. */
    protected static Intent nextStarted(Activity from) {
        // peek leaves the intent in place; get below takes it, so the next call sees the following
        // intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Logs in through the launcher and returns the intent that opens the dashboard. */
    protected static Intent login(String user, String password) {
        // setup runs create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_regid)).setText(user);
        ((EditText) main.findViewById(R.id.et_password)).setText(password);
        main.findViewById(R.id.loginButton).performClick();
        Intent next = nextStarted(main);
        // A successful login must lead to SelectOptions.
        assertEquals(SelectOptions.class.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Copies the login intent's extras, including STUDENTINFO, into the new screen's intent.
        intent.putExtras(from);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Text of the newest CustomDialog, once one has been shown. */
    protected static String dialogText() {
        // Waits until the newest dialog both has the message view and is showing, so a dialog that
        // was just dismissed is not read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cd_msg_txt) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.cd_msg_txt)).getText().toString();
    }
}
