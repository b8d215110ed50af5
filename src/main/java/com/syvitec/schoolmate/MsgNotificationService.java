/*
 * Started service that polls the server once a minute on the main-thread Handler. Each poll asks
 * for messages newer than both the last-read id stored in a file and the newest id this service
 * has already seen. Replies arrive on the main thread through TaskRunner, and any batch holding
 * messages from others becomes one notification that opens Messages at the first of them. The poll
 * Runnable reschedules itself. onStartCommand starts it at most once, using the polling flag, and
 * onDestroy cancels it. The static app_exited flag is checked before each poll and on each reply;
 * when it is set, the service stops itself or ignores the reply.
 */
package com.syvitec.schoolmate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server from time to time for the student's messages newer than the last one read and
 * posts a notification that opens Messages on the first new one. It stops once the app has exited.
 */
public class MsgNotificationService extends Service {
    private static final String CHANNEL_ID = "messages";
    /**
     * One minute between polls.
     */
    private static final long POLL_INTERVAL_MS = 60 * 1000;
    /**
     * Static, so it lasts as long as the process; the tests reset it before each run.
     */
    public static boolean app_exited = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Utility utility = new Utility();
    private StudentInfo studentInfo;
    /**
     * Keeps a repeated start from posting a second, parallel chain of polls.
     */
    private boolean polling;
    // The newest message already notified, so no message is notified twice.
    private int lastNotifiedMsgId = -1;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (app_exited) {
                stopSelf();
                return;
            }
            fetchNewMessages();
            // The next poll is scheduled as soon as the request is sent, not when its reply
            // arrives.
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without the extra keeps the StudentInfo stored from an earlier start.
        if (intent != null && intent.getParcelableExtra("STUDENTINFO") != null) {
            studentInfo = intent.getParcelableExtra("STUDENTINFO");
        }
        if (app_exited || studentInfo == null) {
            stopSelf();
        } else if (!polling) {
            polling = true;
            handler.post(poll);
        }
        // The system is not asked to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    private void fetchNewMessages() {
        // For example, a stored last-read id of 40 and a lastNotifiedMsgId of 42 give 43. On the
        // first poll, -1 leaves the file's value in charge.
        int firstWanted = Math.max(utility.readLastReadMsgIdFromFile(this), lastNotifiedMsgId) + 1;
        // The query carries the client id, the student id, the first wanted message id and today's
        // date as yyyy-MM-dd.
        String url = getString(R.string.getAppData) + "?id=" + studentInfo.getClient_id() +
                "&q2=" + studentInfo.getStud_id() + "&q3=" + firstWanted +
                "&q4=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "&q5=NM&flag=FSM_1";
        // A failed request hands null to this callback; parsing null throws, and the catch below
        // logs it.
        new TaskRunner().executeAsync(new LongRunningTask("POST", url, this), (result) -> {
            try {
                JSONArray messages = new JSONArray((String) result);
                // Element 0 carries the status, and anything other than "ARRAY" means there is
                // nothing to read. Replies that arrive after the app has exited are dropped.
                if (app_exited || !messages.getJSONObject(0).getString("STATUS").equals("ARRAY")) {
                    return;
                }
                // Rows 1 to length-2 are messages; the last element holds the senders' pictures.
                int firstNewId = -1, newCount = 0;
                String lastText = "";
                for (int i = 1; i < messages.length() - 1; i++) {
                    JSONObject row = messages.getJSONObject(i);
                    int msgId = Integer.parseInt(row.getString("MSG_ID"));
                    // Every row advances the high-water mark, including the user's own messages,
                    // so none of them is fetched again.
                    lastNotifiedMsgId = Math.max(lastNotifiedMsgId, msgId);
                    // Messages sent by "You", in any letter case, are not counted.
                    if (!row.getString("SENDER").equalsIgnoreCase("You")) {
                        // Keeps the first new message in reply order; the notification opens
                        // Messages there.
                        if (firstNewId == -1) firstNewId = msgId;
                        newCount++;
                        // Each later row overwrites this, so the notification shows the last new
                        // message of the batch.
                        lastText = row.getString("SENDER") + ": " + row.getString("MSG");
                    }
                }
                if (newCount > 0) {
                    notifyNewMessages(firstNewId, newCount, lastText);
                }
            } catch (Exception e) {
                Log.i("MsgNotificationService", "Error fetching msg: " + e);
            }
        });
    }

    private void notifyNewMessages(int firstNewId, int newCount, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android O onwards. Creating one again with the same id does not add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, Messages.class);
        open.putExtra("STUDENTINFO", studentInfo);
        open.putExtra("MSG_ID", firstNewId);
        // NEW_TASK is needed to start an activity from a service context.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the first new id, so each batch gets its own PendingIntent.
        // UPDATE_CURRENT refreshes the extras if an id is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, firstNewId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(newCount == 1 ? "New message" : newCount + " new messages")
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Also keyed by the first new id, so a batch with a different first id shows as a separate
        // notification.
        manager.notify(firstNewId, builder.build());
    }

    @Override
    public void onDestroy() {
        // Removes the pending poll, which ends the self-rescheduling chain.
        handler.removeCallbacks(poll);
        polling = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
