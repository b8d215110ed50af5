/*
 * Runs the screen where a student writes a message to a chosen teacher and reads messages, either
 * over a date range or one message opened from a notification. onCreate fills the header from the
 * STUDENTINFO extra, hides the compose, list and date-filter panels, wires listeners and requests
 * the teacher list; the toolbar menu then decides which panel shows. Each server call is a query
 * string on the getAppData URL run through TaskRunner and LongRunningTask, and each reply is a
 * JSON array whose first object's STATUS of "ARRAY" means data rows follow, otherwise its MESSAGE
 * is shown. teachersArrayList links spinner names to ids for sending, and notification_msg_id from
 * onStart is used up by the next fetch.
 */
package com.syvitec.schoolmate;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own toolbar menu listener, so onMenuItemClick handles the back, send and view
 * entries.
 */
public class Messages extends AppCompatActivity implements Toolbar.OnMenuItemClickListener{
    StudentInfo studentInfo;
    /**
     * Set to this activity in onCreate; lambdas, dialogs and adapters use it, so nothing that
     * reads it may run before onCreate.
     */
    Messages context;
    Toolbar toolbar;
    EditText msgToSend;
    LinearLayout msgComposeLayout, msgViewLayout, msgDateViewLayout;
    Spinner teachersSpinner;
    /**
     * Filled in the same order as the spinner's name array; sendMessage maps the selected name
     * back to a teacher id through it.
     */
    ArrayList<Teachers> teachersArrayList;
    TextView start_date, end_date, btn_date_filter, btn_show_msg;
    ImageView start_date_selector, end_date_selector;
    CheckBox chkbox_date_filter;
    /**
     * Holds only the STUDENTINFO parcel, so goback can hand the student back to SelectOptions.
     */
    Bundle sendBundle;
    /**
     * -1 means no single message is wanted; any other value switches the next fetch to the NM mode
     * and is then reset.
     */
    private int notification_msg_id;
    ShapeableImageView msgSendBtn, msgClearBtn;

    private void setListeners() {
        toolbar.setOnMenuItemClickListener(this);
        // Enter would otherwise act as a key press on a multi-line field; this inserts the line
        // separator at the cursor instead.
        msgToSend.setOnKeyListener((v, keyCode, event) -> {
            boolean handled = false;
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // getSelectionStart can be -1 when the field has no cursor, so Math.max pins the
                // insert to position 0.
                msgToSend.getText().insert(Math.max(0, msgToSend.getSelectionStart()), System.getProperty("line.separator"));
                handled = true;
            }
            // Returning true consumes the Enter press so it is not handled a second time; key-up
            // events and other keys return false and pass through.
            return handled;
        });
        start_date_selector.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // SimpleDateFormat.parse throws ParseException on text it cannot read, which skips
                // the picker and shows the error dialog instead.
                Date date = sdf.parse(start_date.getText().toString());
                if (date != null)
                    c.setTime(date);
                else
                    c.setTime(new Date());
                int day = c.get(Calendar.DAY_OF_MONTH);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);

                // The picker's month is zero-based, hence the +1, and the text is written without
                // padding, e.g. day 5, month index 2 gives "5-3-" plus the year, which the
                // dd-MM-yyyy pattern still parses on the next open.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePickerDialogStyle,
                        (view1, year1, monthOfYear, dayOfMonth) -> start_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year1),
                        year, month, day);
                datePickerDialog.show();
            } catch(ParseException ex){
                CustomDialog dialog = new CustomDialog(context, null, ex.toString(), false, false,
                        false, context);
                dialog.show();
            }
        });

        // Same flow as the start date, but reads and writes the end date field.
        end_date_selector.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date date = sdf.parse(end_date.getText().toString());
                if (date != null)
                    c.setTime(date);
                else
                    c.setTime(new Date());
                int day = c.get(Calendar.DAY_OF_MONTH);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePickerDialogStyle,
                        (view1, year1, monthOfYear, dayOfMonth) -> end_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year1),
                        year, month, day);
                datePickerDialog.show();
            } catch(ParseException ex){
                CustomDialog dialog = new CustomDialog(context, null, ex.toString(), false, false,
                        false, context);
                dialog.show();
            }
        });

        // Lets the text label next to the checkbox toggle it as well.
        btn_date_filter.setOnClickListener(view -> {
            chkbox_date_filter.setChecked(!chkbox_date_filter.isChecked());
        });

        // Builds and sends the fetch from the current filter state; a date that cannot be
        // converted raises ParseException, reported here.
        btn_show_msg.setOnClickListener(view -> {
            try {
                fetchMessagesAndShow();
            } catch(ParseException ex){
                CustomDialog dialog = new CustomDialog(context, null, ex.toString(), false, false,
                        false, context);
                dialog.show();
            }
        });

        msgSendBtn.setOnClickListener(view -> {
            try {
                // The limit counts raw characters before URL encoding, so the encoded query can be
                // longer than 255.
                if (msgToSend.getText().toString().length() > 255)
                    new CustomDialog(context, null, "Message length exceeded 255 characters",
                            false, false, false, context).show();
                else
                    sendMessage();
            } catch(Exception ex){
                CustomDialog dialog = new CustomDialog(context, null, ex.toString(), false, false,
                        false, context);
                dialog.show();
            }
        });

        msgClearBtn.setOnClickListener(view -> {
            // Clearing only empties the field; the compose panel stays open.
            msgToSend.setText(null);
        });

        new ButtonTouchListener(context, msgSendBtn);
        new ButtonTouchListener(context, msgClearBtn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.messages);
            context = this;
            // Every later header line and request reads from this parcel, so the activity depends
            // on being started with the STUDENTINFO extra.
            studentInfo = getIntent().getParcelableExtra("STUDENTINFO");
            sendBundle = new Bundle();
            sendBundle.putParcelable("STUDENTINFO", studentInfo);
            toolbar = findViewById(R.id.msg_toolbar);
            msgComposeLayout = findViewById(R.id.msg_compose);
            msgViewLayout = findViewById(R.id.msg_view);
            msgDateViewLayout = findViewById(R.id.msg_date_view);
            msgSendBtn = findViewById(R.id.msg_btn_send);
            msgClearBtn = findViewById(R.id.msg_btn_clear);
            chkbox_date_filter = findViewById(R.id.msg_chkbx_date_filter);
            btn_date_filter = findViewById(R.id.msg_btn_date_filter);
            start_date_selector = findViewById(R.id.msg_start_date_selector);
            end_date_selector = findViewById(R.id.msg_end_date_selector);
            btn_show_msg = findViewById(R.id.msg_btn_show);
            // All three panels start hidden until a menu choice or a notification reveals one.
            msgComposeLayout.setVisibility(View.GONE);
            msgViewLayout.setVisibility(View.GONE);
            msgDateViewLayout.setVisibility(View.GONE);

            start_date = findViewById(R.id.msg_start_date);
            end_date = findViewById(R.id.msg_end_date);

            msgToSend = findViewById(R.id.et_msg_compose);
            // Applies the character filter below to every edit of the compose field.
            msgToSend.setFilters(new InputFilter[]{filter});
            TextView sch_name = findViewById(R.id.msg_sch_name);
            TextView date = findViewById(R.id.msg_date);
            date.setText(("Today is : ").concat(Utility.getDateUK()).concat(" "));
            TextView stud_name = findViewById(R.id.msg_stud_name);
            TextView class_sec = findViewById(R.id.msg_class_sec);
            sch_name.setText(studentInfo.getSchool_name());
            stud_name.setText("Name: " + studentInfo.getStud_name() + " (" + studentInfo.getStud_id() + ")");
            class_sec.setText("Class: " + studentInfo.getClass_sec());
            chkbox_date_filter.setChecked(true);
            // The default range covers the last seven days up to today, with the date filter
            // switched on.
            start_date.setText(Utility.getDateAfterDays(-7));
            end_date.setText(Utility.getDateUK());

            toolbar.inflateMenu(R.menu.message_menu);
            // Listeners are attached only after every view they touch has been looked up, and the
            // teacher request runs last so its reply finds the screen built.
            setListeners();
            fetchAndPopulateTeachers();
        } catch (ParseException ex) {
            CustomDialog dialog = new CustomDialog(context, null, ex.toString(), false, false,
                    false, context);
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on the first start only; -1 means the activity was not opened for a specific message.
        notification_msg_id = getIntent().getIntExtra("MSG_ID", -1);
        // Removing the extra means a later restart of the same activity reads -1 and does not
        // refetch the message.
        getIntent().removeExtra("MSG_ID");
        // Unchecking the date filter and clicking the show button runs fetchMessagesAndShow, which
        // sees the id and asks for that one message.
        if(notification_msg_id != -1){
            chkbox_date_filter.setChecked(false);
            btn_show_msg.callOnClick();
        }
    }

    /**
     * Rejects an insertion only when the whole inserted text appears inside the symbol string, so
     * typing "#" is dropped while pasting "a#" passes; returning null keeps the input as typed.
     */
    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        if ((source != null) && ("~#$^&|%!'\\*#@?".contains(String.valueOf(source)))) {
            return "";
        }
        return null;
    };

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            int itemId = item.getItemId();
            // Back goes to SelectOptions, send opens the compose panel, and view resets the filter
            // before showing the date panel.
            if (itemId == R.id.msg_back) {
                goback();
            } else if (itemId == R.id.send_msg) {
                ShowMsgCompose();
            } else if (itemId == R.id.view_msg) {
                // Each open of the view panel restores the default range of the last seven days
                // and turns the filter on, dropping earlier picks.
                start_date.setText(Utility.getDateAfterDays(-7));
                end_date.setText(Utility.getDateUK());
                chkbox_date_filter.setChecked(true);
                msgComposeLayout.setVisibility(View.GONE);
                msgViewLayout.setVisibility(View.GONE);
                msgDateViewLayout.setVisibility(View.VISIBLE);
            }
        } catch(ParseException ex){
            CustomDialog dialog = new CustomDialog(context, null, ex.toString(), false, false,
                    false, context);
            dialog.show();
        }
        // Returns false whatever item was handled.
        return false;
    }

    public void fetchAndPopulateTeachers(){
        TaskRunner taskRunner = new TaskRunner();
        // flag=CST_1 with the client id and student id asks for this student's teachers; the reply
        // handler below runs when the task finishes.
        String inputData = context.getString(R.string.getAppData) + "?id=" + studentInfo.getClient_id() +
                "&q2=" + studentInfo.getStud_id() + "&flag=CST_1";
        ProgressDialog dialog = Utility.getProgressDialog(new SpannableString("Loading. Please wait..."), context);
        dialog.show();
        taskRunner.executeAsync(new LongRunningTask("POST", inputData, context), (outputData) -> {
            JSONArray json_array_data;
            try {
                json_array_data = new JSONArray((String) outputData);
                // An empty array means no teachers; otherwise the first object's STATUS decides
                // between filling the list and showing its MESSAGE.
                if (json_array_data.length() > 0) {
                    if ((json_array_data.getJSONObject(0).getString("STATUS")).equals("ARRAY")) {
                        populateTeacherList(json_array_data);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        new CustomDialog(context, null, json_array_data.getJSONObject(0)
                                .getString("MESSAGE"), false, false,
                                false, context).show();
                    }
                } else{
                    dialog.dismiss();
                    new CustomDialog(context, null, "No teacher found for this class",
                            false, false, false, context).show();
                }
                dialog.dismiss();
            } catch (Exception e) {
                dialog.dismiss();
                new CustomDialog(context, null, e.toString(), false, false,
                        false, context).show();
            }
        });
    }

    public void populateTeacherList(JSONArray jsonArray) {
        ProgressDialog dialog = Utility.getProgressDialog(new SpannableString("Creating list of Teachers. Please wait..."), context);
        dialog.show();
        try {
            teachersArrayList = new ArrayList<>();
            // Index 0 is the status object, so a reply of three objects yields two teacher names
            // from indexes 1 and 2.
            String[] tname = new String[jsonArray.length() - 1];
            for (int i = 1; i < jsonArray.length(); i++) {
                JSONObject jsnobject = jsonArray.getJSONObject(i);
                tname[i - 1] = jsnobject.getString("VALUE");
                // KEY is parsed as an int; a non-numeric KEY throws NumberFormatException, which
                // the JSONException catch here does not take, so it passes to the caller's
                // handler.
                Teachers teacher = new Teachers(Integer.parseInt(jsnobject.getString("KEY")),
                                jsnobject.getString("VALUE"));
                teachersArrayList.add(teacher);
            }
            teachersSpinner = context.findViewById(R.id.msg_select_teacher_spinner);
            ArrayAdapter<String> adapter_routine_date = new ArrayAdapter<>(context,
                    R.layout.spinner_item, tname);
            adapter_routine_date.setDropDownViewResource(R.layout.spinner_item);
            teachersSpinner.setAdapter(adapter_routine_date);
            // Choosing a teacher only logs and toasts the name; sendMessage reads the selection
            // itself when sending.
            teachersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.v("item", (String) parent.getItemAtPosition(position));
                    Toast.makeText(context, "You selected " + parent.getItemAtPosition(position),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (JSONException e) {
            dialog.dismiss();
            CustomDialog dialog_r = new CustomDialog(context, null, e.toString(), false, false,
                    false, context);
            dialog_r.show();
        }
        dialog.dismiss();
    }

    private void sendMessage() {
        // An empty message is refused before any lookup or request.
        if (msgToSend.getText().toString().isEmpty()) {
            new CustomDialog(context, null, "Empty message.", false, false,
                    false, context).show();
            return;
        }
        // The id is found by matching the spinner text against names, so with duplicate names the
        // first match in list order wins.
        String teacherTobeNotified = teachersSpinner.getSelectedItem().toString();
        int tid = -1;
        for(int i=0; i<teachersArrayList.size(); i++){
            if(teacherTobeNotified.equals(teachersArrayList.get(i).getTeacher_name())){
                tid = teachersArrayList.get(i).getTeacher_id();
                break;
            }
        }
        // -1 stays only when no name matched, and sending stops here.
        if(tid == -1) {
            new CustomDialog(context, null, "Teacher id not found", false, false,
                    false, context).show();
            return;
        }

        String msg = msgToSend.getText().toString();
        // Lines are split on the same separator the Enter handler inserts, each line is
        // URL-encoded, and every line ends with an encoded CR LF, so "Hi" then "All" becomes
        // "Hi%0D%0AAll%0D%0A"; trailing empty lines are dropped by split.
        String[] words = msg.split(System.lineSeparator());
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            sb.append(Uri.encode(word));
            sb.append("%0D%0A");
        }
        TaskRunner taskRunner = new TaskRunner();
        // Sends with sender_type=S and entire_class=N; the teacher id travels in the class_sec
        // parameter.
        String inputData = getString(R.string.getAppData) + "?id=" + studentInfo.getClient_id() +
                "&sender_id=" + studentInfo.getStud_id() + "&sender_type=S&entire_class=N&" +
                "msgTxt=" + sb.toString() + "&class_sec=" + tid +
                "&flag=MSGSND_1";
        ProgressDialog dialog = Utility.getProgressDialog(new SpannableString("Sending message. Please wait..."), context);
        dialog.show();
        taskRunner.executeAsync(new LongRunningTask("POST", inputData, context), (outputData) -> {
            try {
                JSONArray json_array_data = new JSONArray((String) outputData);
                dialog.dismiss();
                // On success the confirmation text comes from the second object and the field is
                // cleared; on failure the text comes from the first object and the draft stays.
                if ((json_array_data.getJSONObject(0).getString("STATUS")).equals("ARRAY")) {
                    msgToSend.setText("");
                    new CustomDialog(context, null, json_array_data.getJSONObject(1)
                            .getString("MESSAGE"), false, false,
                            false, context).show();
                } else
                    new CustomDialog(context, null, json_array_data.getJSONObject(0)
                            .getString("MESSAGE"), false, false,
                            false, context).show();
            } catch (Exception e) {
                dialog.dismiss();
                new CustomDialog(context, null, e.toString(), false, false,
                        true, context).show();
            }
        });
    }

    private void fetchMessagesAndShow() throws ParseException {
        msgComposeLayout.setVisibility(View.GONE);
        msgViewLayout.setVisibility(View.VISIBLE);
        // Both dates are always converted, even when the filter is off or a single message is
        // wanted.
        String sd = Utility.getSQLDateFormatDate(start_date.getText().toString());
        String ed = Utility.getSQLDateFormatDate(end_date.getText().toString());
        // ALL ignores the dates, SD applies the range, and NM overrides both, with q3 carrying the
        // message id in place of the start date.
        String useDate = "ALL";
        if(chkbox_date_filter.isChecked()) useDate = "SD";
        if(notification_msg_id != -1) {
            sd = Integer.toString(notification_msg_id);
            useDate = "NM";
        }
        TaskRunner taskRunner = new TaskRunner();
        String inputData = getString(R.string.getAppData) + "?id=" + studentInfo.getClient_id() +
                "&q2=" + studentInfo.getStud_id() + "&q3=" + sd +
                "&q4=" + ed + "&q5=" + useDate + "&flag=FSM_1";
        // Cleared once the URL is built, so later show clicks fall back to the date modes.
        notification_msg_id = -1;
        ProgressDialog dialog = Utility.getProgressDialog(new SpannableString("Fetching messages. Please wait..."), context);
        dialog.show();
        taskRunner.executeAsync(new LongRunningTask("POST", inputData, context), (outputString) -> {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray((String) outputString);
                // A reply without ARRAY status shows its MESSAGE and leaves the list as it was.
                if ((jsonArray.getJSONObject(0).getString("STATUS")).equals("ARRAY")) {
                    dialog.dismiss();
                    showMsg(jsonArray);
                } else {
                    dialog.dismiss();
                    new CustomDialog(context, null, jsonArray.getJSONObject(0)
                            .getString("MESSAGE"), false, false,
                            false, context).show();
                }
            } catch (Exception e) {
                Log.i("Messages", "Error fetching msg: " + e.toString());
                dialog.dismiss();
                new CustomDialog(context, null, e.toString(), false, false,
                        true, context).show();
            }
        });
    }

    private void showMsg(JSONArray messages) {
        ProgressDialog dialog = Utility.getProgressDialog(new SpannableString("Preparing message list. Please wait..."), context);
        dialog.show();
        try {
            RecyclerView m_recview = findViewById(R.id.msg_message_list);
            // last_msg_id ends as the MSG_ID of the final message row; -1 stays when the reply
            // holds no message rows.
            int last_msg_id = -1;
            int last_read_msg_id = 0;
            if (messages.length() > 0) {
                ArrayList<message> messageList = new ArrayList<>();
                // The last element holds the images referenced by the messages
                JSONArray jsnArray = messages.getJSONArray(messages.length() - 1);
                // Index 0 is the status object and the last index the image array, so only the
                // elements in between are read as messages.
                for (int i = 1; i < messages.length()-1; i++) {
                    JSONObject jsnobject = messages.getJSONObject(i);
                    message msg_data = new message(m_recview);
                    msg_data.setMsg(jsnobject.getString("MSG"));
                    msg_data.setSender(jsnobject.getString("SENDER"));
                    msg_data.setMsg_dt(jsnobject.getString("DT"));
                    String oth_img_id = jsnobject.getString("OTHER_IMG_ID");
                    msg_data.setBase64Image(null);
                    // Each message takes the first image whose OTHER_ID matches its OTHER_IMG_ID,
                    // ignoring case; without a match its image stays null.
                    for(int j=0; j<jsnArray.length(); j++){
                        JSONObject imgObj = jsnArray.getJSONObject(j);
                        if((imgObj.getString("OTHER_ID")).equalsIgnoreCase(oth_img_id)){
                            msg_data.setBase64Image(imgObj.getString("BASE64"));
                            break;
                        }
                    }
                    // Overwritten on every row, so the stored value depends on the server's
                    // ordering, not on the largest id seen.
                    last_msg_id = Integer.parseInt(jsnobject.getString("MSG_ID"));
                    messageList.add(msg_data);
                }
                MessagesAdapter adapter = new MessagesAdapter(context, messageList);
                m_recview.setAdapter(adapter);
                m_recview.setLayoutManager(new LinearLayoutManager(context));
                Utility utility = new Utility();
                last_read_msg_id = utility.readLastReadMsgIdFromFile(context);
                // Writes only to move the stored id forward: with 40 stored and a last row of 42,
                // "42" is written; a last row of 38 leaves 40.
                if(last_read_msg_id < last_msg_id)
                    utility.writeMsgIdToFile(context, Integer.toString(last_msg_id));
            }
            dialog.dismiss();
        }  catch (Exception e) {
            dialog.dismiss();
            new CustomDialog(context, null, e.toString(), false, false,
                    true, context).show();
        }
    }

    /**
     * Opening compose always starts from an empty draft and hides both viewing panels.
     */
    private void ShowMsgCompose() {
        msgToSend.setText("");
        msgComposeLayout.setVisibility(View.VISIBLE);
        msgViewLayout.setVisibility(View.GONE);
        msgDateViewLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    public void onBackPressed(){
        goback();
    }

    /**
     * Starts SelectOptions with the student parcel and finishes this activity, so back does not
     * return here.
     */
    private void goback() {
        Intent intent = new Intent(context, SelectOptions.class);
        intent.putExtras(sendBundle);
        startActivity(intent);
        finish();
    }

    /**
     * Row holders are the message type itself; each row shows either the student's bubble or the
     * other party's bubble.
     */
    private class MessagesAdapter extends RecyclerView.Adapter<message> {
        private final ArrayList<message> messageList = new ArrayList<>();
        private final LayoutInflater layoutInflater;

        private MessagesAdapter(Context context, ArrayList<message> messages) {
            // Keeps its own copy of the list references, so later changes to the passed list do
            // not affect the rows.
            messageList.addAll(messages);
            layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public message onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.msg_row, parent, false);
            return new message(view);
        }

        @Override
        public void onBindViewHolder(final message viewholder, final int position) {
            ProgressDialog dialog = Utility.getProgressDialog(new SpannableString("Fetching messages. Please wait..."), context);
            dialog.show();
            // A sender of "You" in any letter case is the student, whose avatar comes from
            // studentInfo instead of the message.
            if(messageList.get(position).getSender().equalsIgnoreCase("You")){
                viewholder.tv_msg_row_msg_sender.setText(messageList.get(position).getSender());
                // Turns CR LF pairs and lone CRs into newlines, undoing the CR LF endings that
                // sendMessage encodes.
                String tmpData = messageList.get(position).getMsg().replaceAll("\\r\\n?", "\n");
                viewholder.tv_msg_row_sender_msg.setText(tmpData);
                viewholder.tv_msg_row_sender_dt.setText(messageList.get(position).getMsg_DT());
                Utility utility = new Utility();
                Bitmap bm = utility.getBitmapFromBase64(studentInfo.getS_image());
                if(bm!=null){
                    viewholder.img_msg_row_senderImg.setImageBitmap(bm);
                } else{
                    // A missing or unreadable image shows transparent, so a recycled row never
                    // keeps the previous row's picture.
                    viewholder.img_msg_row_senderImg.setImageResource(android.R.color.transparent);
                }
                // Both layouts are set on every bind, because holders are reused and would
                // otherwise show a stale side.
                viewholder.senderLayoutMain.setVisibility(View.VISIBLE);
                viewholder.otherLayoutMain.setVisibility(View.GONE);
            } else{
                viewholder.tv_msg_row_msg_other.setText(messageList.get(position).getSender());
                String tmpData = messageList.get(position).getMsg().replaceAll("\\r\\n?", "\n");
                viewholder.tv_msg_row_other_msg.setText(tmpData);
                viewholder.tv_msg_row_other_dt.setText(messageList.get(position).getMsg_DT());
                Utility utility = new Utility();
                Bitmap bm = utility.getBitmapFromBase64(messageList.get(position).getBase64Img());
                if(bm!=null){
                    viewholder.img_msg_row_otherImg.setImageBitmap(bm);
                } else{
                    viewholder.img_msg_row_otherImg.setImageResource(android.R.color.transparent);
                }
                viewholder.otherLayoutMain.setVisibility(View.VISIBLE);
                viewholder.senderLayoutMain.setVisibility(View.GONE);
            }
            dialog.dismiss();
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }
    }


    /**
     * Reads the URL from the clicked view's tag and opens it with a browsable ACTION_VIEW intent.
     */
    public void openBrowser(View v) {
        String url = (String)v.getTag();
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
