package com.app.mumbaiveg;

import android.content.Intent;

import com.app.mumbaiveg.Util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import shopserver.ShopServer;

/**
 * The app's start on this machine (not a test): starts the stand-in shop server (port: setting
 * "mumbaiveg.port", 8099 by default) unless "mumbaiveg.baseUrl" names another server, opens the app from its launcher under Robolectric and prints
 * each screen it reaches with its visible texts and toasts. Steps given in the system
 * property "steps", separated by ";", act as a user would:
 * click NAME_OR_TEXT | type NAME TEXT | choose NAME TEXT | pick NAME TEXT | back | wait MILLIS |
 * grant PERMISSION | deny PERMISSION (answering a shown request as Allow or Deny) | show.
 * "{otp}" in a step stands for the last OTP the stand-in sent. NAME is a view's id name, or
 * NAME@TEXT for that view in the list row showing TEXT.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without a server set in "mumbaiveg.baseUrl", the app talks to the stand-in.
        ShopServer server = null;
        if (System.getProperty("mumbaiveg.baseUrl") == null) {
            server = new ShopServer(Integer.getInteger("mumbaiveg.port", 8099), "stubs/server/shop-data.json");
            server.start();
            Constants.DEMO_BASE_URL = server.baseUrl();
        }
        AppDriver app = new AppDriver();
        app.launch();
        print(app, "launch");
        app.advance(2000);
        print(app, "wait 2000");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (server != null) {
                step = step.replace("{otp}", AppTest.lastOtp(server));
            }
            String[] words = step.split(" ", 3);
            try {
                switch (words[0]) {
                    case "click": app.click(step.substring(6)); break;
                    case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "choose": app.choose(words[1], words[2]); break;
                    case "pick": app.pick(words[1], words[2]); break;
                    case "grant": app.answerPermission("android.permission." + words[1], true); break;
                    case "deny": app.answerPermission("android.permission." + words[1], false); break;
                    case "back": app.back(); break;
                    case "wait": app.advance(Long.parseLong(words[1])); break;
                    case "show": break;
                    default: System.out.println("?? unknown step: " + step); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("?? " + step + ": " + e.getMessage());
            }
            print(app, step);
        }
        if (server != null) {
            server.stop();
        }
    }

    private static void print(AppDriver app, String step) {
        System.out.println("\n>> " + step);
        for (String toast : app.newToasts()) {
            System.out.println("  toast: " + toast);
        }
        for (Intent intent : app.otherApps) {
            System.out.println("  to another app: " + intent.getAction() + " " + intent.getDataString());
        }
        app.otherApps.clear();
        System.out.print(app.screenText());
    }
}
