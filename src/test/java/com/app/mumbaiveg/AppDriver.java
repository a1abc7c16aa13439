/*
 * Drives the app under Robolectric the way a user would, keeping a stack of activity controllers
 * that mirrors the back stack. start and launch push a screen, and idle then loops. Each pass
 * drains the main looper and calls follow, which opens screens the top one started and records
 * other intents. It also tears down finishing screens and hands their results to the screen
 * beneath. A Volley listener counts queued and finished requests so that idle also waits for
 * server calls. Every user action calls idle before returning, so callers see the settled screen.
 */
package com.app.mumbaiveg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.app.mumbaiveg.Application.MumbaiVegApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app as a user would under Robolectric: starts the screens the app starts, delivers
 * results, waits for the server's answers and acts on views by id name or visible text.
 */
public class AppDriver {

    /**
     * One back-stack entry. requestCode is -1 for a screen started without asking for a result,
     * and follow delivers a result only when it is 0 or more.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The top screen is the last element, and current() reads it, so current() throws while the
     * stack is empty.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** Intents for other apps (dialler, browser, ...), which this driver does not open. */
    public final List<Intent> otherApps = new ArrayList<>();
    /**
     * inFlight rises on each queued request and falls on each finished one, and idle treats zero
     * as no server work pending; sent only ever rises.
     */
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger sent = new AtomicInteger();
    /**
     * Index into the application's list of shown toasts up to which newToasts has already
     * reported.
     */
    private int toastsSeen;
    /**
     * The queue that already has the counting listener, compared by identity so that each queue
     * instance gets the listener once.
     */
    private RequestQueue watchedQueue;
    /** The screen whose permission request the system dialog shows, if any. */
    private Activity askingPermission;

    /** Opens the app from its launcher, as the home screen would. */
    public Activity launch() {
        // The launcher intent is limited to this app's package and resolved to its launcher
        // activity, then made explicit because open loads the class named by the component.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        return start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Starts one screen directly, as another app or the system would. */
    public Activity start(Intent intent) {
        // Watching before open means requests sent while the first screen is created are counted
        // too.
        watchQueue();
        open(intent, -1);
        idle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        // Captured before the push, because afterwards current() returns the new screen.
        Activity below = stack.isEmpty() ? null : current();
        if (below != null) {
            // The covered screen pauses before the new one is created, in the order Android uses.
            stack.get(stack.size() - 1).controller.pause();
        }
        try {
            // Needs an explicit component; follow only passes intents that have one.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(new Screen(controller, intent, requestCode));
            // setup drives the new screen through create, start and resume.
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A screen that finished while starting the next is not stopped here; follow later removes
        // it and stops it, so it is stopped only once.
        if (below != null && !below.isFinishing()) {
            stack.get(stack.size() - 2).controller.stop();
        }
    }

    public Activity current() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** How many requests the app has sent to the server. */
    public int requestsSent() {
        return sent.get();
    }

    /** Lets time pass on the main looper (delayed work such as the splash). */
    public void advance(long millis) {
        // Moves the looper clock forward and runs the tasks that fall due, then idle handles what
        // those tasks set off.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        idle();
    }

    /** Runs until no request is in flight, no main-looper task is due and no screen change waits. */
    public void idle() {
        // Re-checked on each call in case the application now hands out a different queue.
        watchQueue();
        // Wall-clock deadline of 120 s for the whole wait.
        long end = System.currentTimeMillis() + 120000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            boolean changed = follow();
            // Returns only when this pass changed no screen, no counted request is pending and no
            // looper task is due.
            if (!changed && inFlight.get() == 0 && ShadowLooper.shadowMainLooper().isIdle()) {
                return;
            }
            // After a change the loop goes round at once, because the new screen may have posted
            // work; otherwise it sleeps briefly while network threads answer.
            if (!changed) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops waiting.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        throw new IllegalStateException("requests still in flight or the looper still busy after 120 s");
    }

    private void watchQueue() {
        RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
        if (queue != watchedQueue) {
            watchedQueue = queue;
            // Only the queued and finished events move the counters; other event types are
            // ignored.
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.incrementAndGet();
                    sent.incrementAndGet();
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.decrementAndGet();
                }
            });
        }
    }

    /** Opens screens the app started and closes the ones it finished. */
    private boolean follow() {
        // Makes at most one change per call and returns true, so idle drains the looper again
        // before the next change.
        if (stack.isEmpty()) {
            return false;
        }
        // Takes the next started intent off the current screen's shadow; a plain startActivity
        // also appears here, with request code -1, since Android routes it through
        // startActivityForResult.
        ShadowActivity.IntentForResult next = shadowOf(current()).getNextStartedActivityForResult();
        if (next != null) {
            // Explicit intents become screens on the stack, and implicit ones other than the
            // permission request go to otherApps unopened.
            if (next.intent.getComponent() != null) {
                open(next.intent, next.requestCode);
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                // Activity.requestPermissions starts an intent with this action; the asking screen
                // is remembered until answerPermission delivers the answer.
                askingPermission = current();
            } else {
                otherApps.add(next.intent);
            }
            return true;
        }
        // Scans from the top down and removes only the first finishing screen it meets.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                // Only the top screen is still resumed; open has already paused the ones below it.
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                if (top) {
                    screen.controller.pause();
                }
                screen.controller.stop().destroy();
                // Result delivery and resuming happen only when the removed screen was the top and
                // another screen remains.
                if (top && !stack.isEmpty()) {
                    Activity caller = current();
                    if (screen.requestCode >= 0) {
                        ShadowActivity finished = shadowOf(screen.controller.get());
                        // The caller's onActivityResult receives the finished screen's result code
                        // and data along with the intent that started it.
                        shadowOf(caller).receiveResult(screen.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    // The caller was stopped when it was covered, so it goes through restart and
                    // then resume.
                    stack.get(stack.size() - 1).controller.restart().resume();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The view whose id has this name, on the shown dialog or the current screen; "name@text" is
     * the view of that name in the list row that shows the text.
     */
    public View view(String idName) {
        // For example, "editQty@Spinach" finds the list row showing "Spinach" and then the view
        // with id editQty inside that row.
        if (idName.contains("@")) {
            View row = row(idName.substring(idName.indexOf('@') + 1));
            View found = row.findViewById(RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(idName.substring(0, idName.indexOf('@')), "id", "com.app.mumbaiveg"));
            if (found == null) {
                throw new IllegalArgumentException("no view " + idName);
            }
            return found;
        }
        // getIdentifier gives 0 for a name that is no id, so no lookup is made and the method
        // throws, which lets click fall back to matching text.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.app.mumbaiveg");
        Dialog dialog = shownDialog();
        // A shown dialog is searched first, then the screen behind it.
        View found = dialog == null || id == 0 ? null : dialog.findViewById(id);
        if (found == null && id != 0) {
            found = current().findViewById(id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current().getClass().getSimpleName());
        }
        return found;
    }

    /** Taps the view with this id name, or else the shown view, menu item or dialog button with this text. */
    public void click(String idNameOrText) {
        // An open popup menu takes the tap first, and items are matched by title; when no title
        // matches, the search moves on to views.
        PopupMenu menu = shownMenu();
        if (menu != null) {
            for (int i = 0; i < menu.getMenu().size(); i++) {
                if (idNameOrText.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                    // Calls the menu's listener directly and then dismisses the menu, as a tap on
                    // an item closes it.
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                    menu.dismiss();
                    idle();
                    return;
                }
            }
        }
        View target;
        try {
            // The id name is tried first. On failure the text is matched in the dialog and then on
            // the screen, and the original error is rethrown if neither matches.
            target = view(idNameOrText);
        } catch (IllegalArgumentException e) {
            Dialog dialog = shownDialog();
            target = dialog == null ? null : withText(dialog.getWindow().getDecorView(), idNameOrText);
            if (target == null) {
                target = withText(current().getWindow().getDecorView(), idNameOrText);
            }
            if (target == null) {
                throw e;
            }
        }
        click(target);
    }

    public void click(View view) {
        // As a touch: a view set not clickable takes no tap, even with a listener.
        if (!view.isEnabled() || !view.isClickable()) {
            throw new IllegalStateException("view cannot be tapped: " + describe(view));
        }
        // performClick runs the click listener; the frames then let any animation it began finish
        // before idle.
        view.performClick();
        frames();
        idle();
    }

    /** Draws a few frames, so that sliding views such as the drawer come to rest. */
    private void frames() {
        // Twenty 16 ms steps give about 320 ms of looper time.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (!stack.isEmpty()) {
                // Nothing is drawn under Robolectric, so computeScroll is called by hand to
                // advance Scroller-driven motion such as the drawer.
                computeScroll(current().getWindow().getDecorView());
            }
        }
    }

    /**
     * Walks the whole tree depth-first.
     */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Types into a field, replacing its text, as the keyboard would, key by key. */
    public void type(String idName, String text) {
        type((EditText) view(idName), text);
    }

    public void type(EditText field, String text) {
        // A disabled field is rejected because a user could not type into it.
        if (!field.isEnabled()) {
            throw new IllegalStateException("field is disabled: " + describe(field));
        }
        field.requestFocus();
        // The field is cleared, then given one prefix at a time with the cursor at the end, so
        // text watchers see each step; "12" arrives as "1" and then "12".
        field.setText("");
        for (int i = 1; i <= text.length(); i++) {
            field.setText(text.substring(0, i));
            field.setSelection(i);
        }
        idle();
    }

    /** Chooses the entry with this text in a spinner or a drop-down list. */
    public void choose(String idName, String text) {
        choose((AdapterView<?>) view(idName), text);
    }

    public void choose(AdapterView<?> list, String text) {
        // Items are matched by String.valueOf, so what counts is each item's toString, not its
        // displayed layout.
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                ((Spinner) list).setSelection(i);
                idle();
                return;
            }
        }
        throw new IllegalArgumentException("no entry " + text + " in " + describe(list));
    }

    /** Picks a suggestion of a text field, as a tap on the suggestion list would. */
    public void pick(String idName, String text) {
        // Suggestions are matched through the field's adapter by String.valueOf of each item.
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) view(idName);
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(field.getAdapter().getItem(i)))) {
                // The text is set first, then the item listener runs with position i as both
                // position and id and a null parent, since no suggestion list view is involved.
                field.setText(text);
                if (field.getOnItemClickListener() != null) {
                    field.getOnItemClickListener().onItemClick(null, field, i, i);
                }
                idle();
                return;
            }
        }
        throw new IllegalArgumentException("no suggestion " + text + " in " + idName);
    }

    /**
     * Answers the shown permission request as the system dialog's Allow or Deny would, so that the
     * screen's onRequestPermissionsResult gets it; with no request shown, only sets the permission.
     */
    public void answerPermission(String permission, boolean allow) {
        // The grant is stored before the results are built, so checkSelfPermission below already
        // reflects this answer.
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        if (allow) {
            application.grantPermissions(permission);
        } else {
            application.denyPermissions(permission);
        }
        // The answer is delivered only while the asking screen is still on top.
        if (askingPermission != null && askingPermission == current()) {
            ShadowActivity.PermissionsRequest request = shadowOf(askingPermission).getLastRequestedPermission();
            String[] names = request.requestedPermissions;
            int[] results = new int[names.length];
            for (int i = 0; i < results.length; i++) {
                // Each requested name gets its current grant state, so a request for several
                // permissions reports all of them, not only the one just answered.
                results[i] = askingPermission.checkSelfPermission(names[i]);
            }
            // Cleared first so that the same request is never answered twice.
            askingPermission = null;
            // Dispatches through the framework's permission result path, so the screen's
            // onRequestPermissionsResult receives the names and results.
            shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                    Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        }
        idle();
    }

    /** The row of a list on the current screen that shows this text. */
    public View row(String text) {
        // Finds the first shown view with this exact text or content description, searching
        // depth-first.
        View found = withText(current().getWindow().getDecorView(), text);
        if (found == null) {
            throw new IllegalArgumentException("no row shows " + text);
        }
        // Climbs until the parent is a RecyclerView, so the view returned is the whole row and not
        // the text inside it.
        while (!(found.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    public void back() {
        // Back goes to the shown dialog when there is one, otherwise to the screen.
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().onBackPressed();
        }
        frames();
        idle();
    }

    public Dialog shownDialog() {
        // Searches from the newest dialog and returns the latest one still showing, or null.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static PopupMenu shownMenu() {
        // Only the most recently created popup menu is considered.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        return menu != null && shadowOf(menu).isShowing() ? menu : null;
    }

    /** Texts of toasts shown since the last call. */
    public List<String> newToasts() {
        // The shadow's list covers every toast shown so far, and toastsSeen marks the part already
        // returned.
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            // The toast's text is read from the shadow's "text" field by reflection.
            texts.add(ReflectionHelpers.getField(Shadow.extract(toasts.get(i)), "text"));
        }
        toastsSeen = toasts.size();
        return texts;
    }

    /** The screen's name and every text a user sees on it, dialogs and menus included; views outside the window are not seen. */
    public String screenText() {
        if (stack.isEmpty()) {
            return "== (the app is closed)\n";
        }
        StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + "\n");
        // Lists the screen first, then the dialog and then the menu.
        collect(current().getWindow().getDecorView(), out);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            out.append("-- dialog\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        PopupMenu menu = shownMenu();
        if (menu != null) {
            out.append("-- menu\n");
            for (int i = 0; i < menu.getMenu().size(); i++) {
                // Menu titles are shown in angle brackets, like buttons.
                out.append("  <").append(menu.getMenu().getItem(i).getTitle()).append(">\n");
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Robolectric's WebView measures 0x0, so its parent's place stands for it.
        View placed = view instanceof WebView ? (View) view.getParent() : view;
        // Hidden views and views outside the window are skipped along with their children, such as
        // rows scrolled out of a list.
        if (!view.isShown() || !placed.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String text = describe(view);
        if (!text.isEmpty()) {
            out.append("  ").append(text).append('\n');
        }
        // A spinner's children are not walked, because describe already shows its selection.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static String describe(View view) {
        // Only ids in the app's own package, whose top byte is 0x7f in Android's resource id
        // layout, are named; framework and generated ids stay unnamed.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = "";
        // Spinner and EditText are tested before TextView, since an EditText is also a TextView
        // and would otherwise show as plain text.
        if (view instanceof Spinner) {
            Object item = ((Spinner) view).getSelectedItem();
            text = "[" + (item == null ? "" : item) + " v]";
        } else if (view instanceof WebView) {
            text = "(web page " + shadowOf((WebView) view).getLastLoadedUrl() + ")";
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            // An empty field with hint "Phone" shows as "[] (Phone)".
            text = "[" + field.getText() + "]" + (field.getText().length() == 0 && field.getHint() != null ? " (" + field.getHint() + ")" : "");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A checked CheckBox labelled "Agree" shows as "(x) <Agree>", because a CheckBox is
            // both Checkable and a Button.
            text = (view instanceof Checkable ? (((Checkable) view).isChecked() ? "(x) " : "( ) ") : "")
                    + (view instanceof Button ? "<" + ((TextView) view).getText() + ">" : ((TextView) view).getText());
        } else if (view.getContentDescription() != null && view.isClickable()) {
            text = "<" + view.getContentDescription() + ">";
        }
        if (text.isEmpty()) {
            return "";
        }
        // A disabled login button with id btnLogin shows as "btnLogin: <Login> (disabled)".
        return (id.isEmpty() ? "" : id + ": ") + text + (view.isEnabled() ? "" : " (disabled)");
    }

    private static View withText(View view, String text) {
        // A hidden view and its whole subtree are never matched.
        if (!view.isShown()) {
            return null;
        }
        // Matches are exact and the first one found depth-first wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
