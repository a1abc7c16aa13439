/*
 * Drives the app's Firebase messaging services directly with the intents the push host sends, then
 * checks the posted notification, its channel and the screen its tap opens. Notifications are read
 * back from Robolectric's shadow NotificationManager under id 1, so each test expects the app to
 * post under that id.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Hands a data message to the app's messaging service, as the push host does. */
    private void push(String title, String body) {
        // An intent with the MESSAGING_EVENT action is handled by FirebaseMessagingService as an
        // incoming message; title and body travel as plain extras.
        Intent message = new Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("from", "host")
                .putExtra("title", title).putExtra("body", body);
        // startCommand delivers the intent the way the system would when it starts the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification posted() {
        // A notification posted under any other id reads back here as null.
        return shadowOf(manager()).getNotification(1);
    }

    /** Taps the notification and returns the screen it opens. */
    private Object tap(Notification notification) {
        // Starts the saved intent of the content PendingIntent, as a tap on the notification
        // would.
        return app.start(shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void aMessageIsPostedAndItsScreenShowsTheLatestOne() {
        push("Order on its way", "Arriving in 10 minutes");
        push("Order delivered", "Thank you for shopping");
        // Both pushes post under id 1, so the second replaces the first.
        Notification notification = posted();
        assertEquals("my_channel_01", notification.getChannelId());
        // The channel must also be registered with the manager, not just named on the
        // notification.
        assertEquals("my_channel_01", manager().getNotificationChannel("my_channel_01").getId());
        assertEquals("Order delivered", shadowOf(notification).getContentTitle());

        assertEquals(DisplayNotification.class, tap(notification).getClass());
        assertEquals("Order delivered", text("txtNotiTitle"));
        assertEquals("Thank you for shopping", text("txtNotiBody"));
        app.click("btnBack");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void newTokensAreKept() {
        Intent newToken = new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "token-42");
        Robolectric.buildService(MyFirebaseMessagingService.class, newToken).create().startCommand(0, 1);
        // A new token is stored in the default shared preferences under FcmToken.
        assertEquals("token-42", PreferenceManager.getDefaultSharedPreferences(context).getString("FcmToken", ""));

        MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1).get();
        // The instance-id service keeps the token it fetched in a field that the test reads.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), service.token);
    }

    @Test
    public void aLocalNotificationOpensTheHomeScreen() {
        MyNotificationManager.getInstance(context).displayNotification("Fresh mangoes", "Now in stock");
        Notification notification = posted();
        assertEquals("Fresh mangoes", shadowOf(notification).getContentTitle());
        assertEquals(MainActivity.class, tap(notification).getClass());
    }
}
