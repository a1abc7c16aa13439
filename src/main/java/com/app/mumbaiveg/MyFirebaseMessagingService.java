/*
 * Receives Firebase messages, turns their data payload into a local notification, and records the
 * latest device token. onMessageReceived copies the data map's title and body into instance fields
 * and into the default shared preferences. addNotification then reads those fields to build and
 * post the notification, so the fields must be set before it is called. onNewToken saves each new
 * token under FcmToken in the same preferences.
 */
package com.app.mumbaiveg;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
     Drawable drawable;
     String title,body;
     Bitmap bitmap;
     RemoteMessage remoteMessage;
    @Override
    public void onMessageReceived(RemoteMessage  remoteMessage) {
        Log.d("", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("", "Message data payload: " + remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        Log.d("", "Message Notification body: " + remoteMessage.getData().get("body"));
        Drawable.createFromPath(remoteMessage.getData().get("icon"));
        // A missing key yields null here. Passing null to putString below removes that preference
        // entry instead of storing text.
        body = remoteMessage.getData().get("body");
        title = remoteMessage.getData().get("title");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("body",body);
        editor.putString("title",title);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
       drawable = Drawable.createFromPath(remoteMessage.getData().get("icon"));
       addNotification();
    }
      private void addNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "my_channel_01")
            .setSmallIcon(R.mipmap.android)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(new NotificationCompat.BigTextStyle())
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setAutoCancel(true);
        // Tapping the notification opens DisplayNotification. The intent carries no extras.
        Intent notificationIntent = new Intent(this, DisplayNotification.class);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            // The fixed id 1 makes each message replace the previous notification instead of
            // stacking. It also replaces any notification posted by MyNotificationManager, which
            // uses the same id.
            manager.notify(1, builder.build());
        }
}

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("NEW_TOKEN",token);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
        SharedPreferences.Editor editor = preferences.edit();
        // Stored under FcmToken in the default preferences, overwriting the previously saved
        // token.
        editor.putString("FcmToken",token);
        editor.apply();
    }
}
