/*
 * Checks the messages screen and the notification service. openMessages() waits for the teacher
 * list, menu() fires a toolbar item, show() lists messages with or without the date filter, and
 * shown() turns the listed rows into "sender: text" lines by binding one view holder per position.
 * The tests cover sending and listing, a reply that is not JSON, and the compose limits. They also
 * cover the service's polling: it notifies a new message once, stops itself after the app exits,
 * and its notification opens the screen on that message.
 */
package com.syvitec.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MessagesTest extends AppTest {

    private static Messages openMessages(Intent student) {
        Messages messages = open(Messages.class, student);
        Spinner teachers = messages.findViewById(R.id.msg_select_teacher_spinner);
        waitFor(() -> teachers.getAdapter() != null);
        // Two teachers are offered, and the first is the default recipient, as the sent-message
        // dialog below shows.
        assertEquals(2, teachers.getAdapter().getCount());
        assertEquals("Mrs. Anita Rao", teachers.getAdapter().getItem(0));
        return messages;
    }

    private static void menu(Messages messages, int item) {
        ((Toolbar) messages.findViewById(R.id.msg_toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** Shows the messages and returns each row as "sender: text". */
    private static String shown(Messages messages) {
        RecyclerView list = messages.findViewById(R.id.msg_message_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder of view type 0 bound to position i, so its text views
            // can be read without a layout pass.
            message row = (message) adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // A visible sender layout marks the student's own message, whose label and text sit in
            // different views from those of other senders.
            boolean mine = row.senderLayoutMain.getVisibility() == View.VISIBLE;
            rows.append(mine ? row.tv_msg_row_msg_sender.getText() + ": " + row.tv_msg_row_sender_msg.getText()
                    : row.tv_msg_row_msg_other.getText() + ": " + row.tv_msg_row_other_msg.getText()).append('\n');
        }
        return rows.toString();
    }

    private static void show(Messages messages, boolean betweenDates) {
        RecyclerView list = messages.findViewById(R.id.msg_message_list);
        // Dropping the adapter first lets the wait below see the adapter set by this show, not the
        // one left over from an earlier listing.
        list.setAdapter(null);
        menu(messages, R.id.view_msg);
        ((CheckBox) messages.findViewById(R.id.msg_chkbx_date_filter)).setChecked(betweenDates);
        messages.findViewById(R.id.msg_btn_show).performClick();
        waitFor(() -> list.getAdapter() != null);
    }

    @Test
    public void sentMessageReachesServerAndListsAsYours() {
        Messages messages = openMessages(login("asha", "asha123"));
        menu(messages, R.id.send_msg);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.msg_compose).getVisibility());
        ((EditText) messages.findViewById(R.id.et_msg_compose)).setText("Will bring it\nThanks");
        messages.findViewById(R.id.msg_btn_send).performClick();
        assertEquals("Message sent to Mrs. Anita Rao", dialogText());
        assertEquals("", ((EditText) messages.findViewById(R.id.et_msg_compose)).getText().toString());

        // The default range is the last seven days.
        show(messages, true);
        // With the filter on, only the recent message and the new one remain, and the sent text
        // keeps its line break.
        assertEquals("Mr. Joseph Mathew: Science project is due on Friday.\nYou: Will bring it\nThanks\n", shown(messages));
        show(messages, false);
        assertEquals("Mrs. Anita Rao: Please bring your geometry box tomorrow.\nYou: Yes, ma'am.\n"
                + "Mr. Joseph Mathew: Science project is due on Friday.\nYou: Will bring it\nThanks\n", shown(messages));
        // Utility reads back the stored last-read message id, which is 5 after this listing.
        assertEquals(5, new Utility().readLastReadMsgIdFromFile(messages));
    }

    @Test
    public void unreadableReplyIsShownAndEndsTheWait() throws Exception {
        Messages messages = openMessages(login("asha", "asha123"));
        // From here every reply is "<html>", so parsing fails and the exception text is shown.
        answerEveryRequestWith("<html>");
        menu(messages, R.id.view_msg);
        messages.findViewById(R.id.msg_btn_show).performClick();
        assertTrue(dialogText().startsWith("org.json.JSONException"));
        // Only CustomDialog instances may still be showing; any other dialog, such as a wait
        // indicator, must have been closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals(dialog instanceof CustomDialog, dialog.isShowing());
        }
    }

    @Test
    public void composeRules() {
        Messages messages = openMessages(login("asha", "asha123"));
        menu(messages, R.id.send_msg);
        EditText text = messages.findViewById(R.id.et_msg_compose);
        // A "#" typed into the field is rejected, which leaves the field empty.
        text.append("#");
        assertEquals("", text.getText().toString());
        messages.findViewById(R.id.msg_btn_send).performClick();
        assertEquals("Empty message.", dialogText());
        // Dismissed so that the next check reads the length dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss();
        // The text is 256 copies of 'a', one over the 255-character limit.
        text.setText(new String(new char[256]).replace('\0', 'a'));
        messages.findViewById(R.id.msg_btn_send).performClick();
        assertEquals("Message length exceeded 255 characters", dialogText());
    }

    @Test
    public void serviceNotifiesNewMessageOnceAndStopsAfterExit() {
        Intent student = login("asha", "asha123");
        // The service gets the login extras, including the student parcel.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MsgNotificationService.class).putExtras(student);
        ServiceController<MsgNotificationService> controller = Robolectric.buildService(MsgNotificationService.class, start);
        MsgNotificationService service = controller.create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Messages.class.getName(), open.getComponent().getClassName());
        // The notification targets message id 1 and carries the student.
        assertEquals(1, open.getIntExtra("MSG_ID", -1));
        assertEquals("S801", ((StudentInfo) open.getParcelableExtra("STUDENTINFO")).getStud_id());

        // The next poll finds nothing newer, so no second notification.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        // Gives any poll started by the looper advance half a second of real time to post before
        // the notifications are counted.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // Once app_exited is set, the next minute's poll makes the service stop itself.
        MsgNotificationService.app_exited = true;
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Tapping it opens Messages on that message.
        Messages messages = Robolectric.buildActivity(Messages.class, open).setup().get();
        RecyclerView list = messages.findViewById(R.id.msg_message_list);
        waitFor(() -> list.getAdapter() != null);
        // Opened from the notification, the screen starts in view mode with the list already
        // shown.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.msg_view).getVisibility());
        assertEquals(3, shown(messages).split("\n").length);
    }
}
