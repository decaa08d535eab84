/*
 * Plays Android's activity stack and service starts by hand over Robolectric, one step at a time.
 * Only what it copies of Android holds here.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start driver (not a test): starts the local server, lets Robolectric create the App and
 * launches the launcher activity, then plays the rest of Android for the steps of -Dsteps
 * ("tap ID; tap ID TEXT; type ID TEXT; back; wait MS; shot NAME"), printing the toast shown since the
 * step before, if any, and the resumed screen's texts after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {localserver.ShadowVpnServiceBuilder.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /** The activities in the task, bottom first, with who asked each for a result. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<Activity, Object[]> callers = new HashMap<>();
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Activities only paused: a translucent one stands over them. */
    public final Set<Activity> under = new HashSet<>();
    /** Any activity: its shadow reads what the app started. */
    public Activity any;
    public Bitmap frame;
    /** Toasts shown up to the last step. */
    public int toasts;

    /** Runtime.exit from the app ends the "process": the driver goes on as Android would. */
    public static class ProcessExit extends SecurityException {
    }

    @Test
    public void run() throws Exception {
        try {
            start();
            for (String step : System.getProperty("steps", "wait 3000").split(";")) {
                if (!step.isBlank()) step(step.trim());
            }
        } finally {
            end();
        }
    }

    /** Starts the server and the app at its launcher activity. */
    public void start() throws Exception {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit();
            }
        });
        try {
            Class.forName("localserver.LocalServer").getMethod("start").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("(no localserver.LocalServer)");
        }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        step("wait 500");
    }

    public void end() {
        System.setSecurityManager(null);
    }

    /** Runs Android (real time) until the condition holds or ms pass; says whether it holds. */
    public boolean waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
            settle(Duration.ofMillis(20));
        }
        return true;
    }

    public boolean waitFor(Class<?> screen, long ms) throws InterruptedException {
        return waitUntil(() -> screen.isInstance(top()), ms);
    }

    /** Whether a view of that id is shown on the resumed screen or a dialog over it. */
    public boolean shown(String idName) {
        try {
            return find(idName).isShown();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void step(String step) throws Exception {
        String[] w = step.split(" ", 3);
        System.out.println("> " + step);
        try {
            switch (w[0]) {
                case "tap":
                    if (w.length > 2) tapRow(w[1], w[2]); else tap(w[1]);
                    break;
                case "hold":
                    // A long press: the view's long-click listener (a WebView under Robolectric has no delegate to call it).
                    View held = find(w[1]);
                    shadowOf(held).getOnLongClickListener().onLongClick(held);
                    break;
                case "type":
                    ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "back":
                    Dialog d = topDialog();
                    if (d != null) d.onBackPressed(); else top().onBackPressed();
                    break;
                case "wait":
                    waitUntil(() -> false, Long.parseLong(w[1]));
                    break;
                case "shot":
                    shot(w[1]);
                    break;
                default:
                    System.out.println("unknown step " + w[0]);
            }
        } catch (ProcessExit e) {
            restartProcess();
        } catch (RuntimeException e) {
            System.out.println("(step failed: " + e + ")");
        }
        settle(Duration.ZERO);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        System.out.println(screen());
    }

    /** Runs the main looper and plays what the app asked Android for, until nothing is left. */
    public void settle(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
            for (int i = 0; i < 50 && android(); i++) shadowOf(Looper.getMainLooper()).idle();
            // A frame, as the display would draw it: view animations (the drawer's) move on draw.
            View decor = top() == null ? null : top().getWindow().getDecorView();
            if (decor != null && decor.isDirty() && decor.getWidth() > 0) {
                if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                    frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                }
                decor.draw(new Canvas(frame));
            }
        } catch (ProcessExit e) {
            restartProcess();
        }
    }

    /** One round: started activities and services, finished activities, stopped services. */
    public boolean android() {
        boolean changed = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult s; (s = shadowOf(any).getNextStartedActivityForResult()) != null; ) {
            app.getNextStartedActivity();
            started.add(s);
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            launch(s.intent, top(), s.requestCode);
            changed = true;
        }
        for (Intent s; (s = app.getNextStartedService()) != null; changed = true) {
            String name = s.getComponent() == null ? "" : s.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                try {
                    c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), s).create();
                    services.put(name, c);
                } catch (ClassNotFoundException e) {
                    System.out.println("(service outside the app: " + s + ")");
                    continue;
                }
            }
            // Every start gets start id 1 and flags 0, unlike Android, which gives each start
            // request to a service a new, higher start id.
            c.withIntent(s).startCommand(0, 1);
        }
        for (Intent s; (s = app.getNextStoppedService()) != null; changed = true) {
            ServiceController<? extends Service> c = services.remove(s.getComponent() == null ? "" : s.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean wasTop = c == stack.get(stack.size() - 1);
            stack.remove(i);
            if (wasTop) c.pause();
            c.stop().destroy();
            Object[] caller = callers.remove(c.get());
            ShadowActivity result = shadowOf(c.get());
            if (caller != null && stack.contains(caller[0])) {
                deliver((ActivityController<?>) caller[0], (Intent) caller[1], result.getResultCode(), result.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                if (under.remove(back.get())) back.resume(); else back.restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    public void launch(Intent intent, Activity caller, int requestCode) {
        ActivityController<?> from = caller == null ? null : controllerOf(caller);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            // Outside the app: the VPN consent screen is granted as a user tapping OK would.
            if (requestCode >= 0 && from != null) {
                System.out.println("(system screen " + intent + ": OK)");
                deliver(from, intent, Activity.RESULT_OK, null);
            } else {
                System.out.println("(outside the app: " + intent + ")");
            }
            return;
        }
        boolean reorder = (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
        // Only the single-top launch mode and FLAG_ACTIVITY_REORDER_TO_FRONT reuse an existing
        // instance. Unlike Android, singleTask, singleInstance and flags such as
        // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK put a new instance on top of the one
        // stack instead of reusing an instance, clearing above it or starting another task.
        boolean singleTop = activityLaunchMode(cls) == ActivityInfo.LAUNCH_SINGLE_TOP;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().getClass() != cls || c.get().isFinishing()) continue;
            if (c.get() == top() && (singleTop || reorder)) {
                c.pause().newIntent(intent).resume();
                return;
            } else if (reorder) {
                controllerOf(top()).pause().stop();
                stack.remove(c);
                stack.add(c);
                c.newIntent(intent).restart().resume();
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        if (any == null) any = c.get();
        if (requestCode >= 0 && from != null) callers.put(c.get(), new Object[]{from, intent});
        // Only windowIsTranslucent keeps the activity below paused rather than stopped. Other
        // causes Android uses, such as a floating window, are not read here.
        boolean translucent = c.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false);
        if (below != null && !below.get().isFinishing()) {
            if (translucent) under.add(below.get()); else below.stop();
        }
    }

    public int activityLaunchMode(Class<?> cls) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    public void deliver(ActivityController<?> to, Intent request, int resultCode, Intent data) {
        shadowOf(to.get()).receiveResult(request, resultCode, data);
    }

    /** The process died: its activities and services go, and what it started before comes up. */
    public void restartProcess() {
        System.out.println("(process exit: restarting)");
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already on its way out
            }
        }
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        callers.clear();
        ShadowActivity.IntentForResult next = shadowOf(any).getNextStartedActivityForResult();
        while (shadowOf(any).getNextStartedActivityForResult() != null) { }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (next != null) launch(next.intent, null, -1);
    }

    public ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
        return null;
    }

    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) if (!stack.get(i).get().isFinishing()) return stack.get(i).get();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) shown.add(d);
        }
        return shown;
    }

    public Dialog topDialog() {
        List<Dialog> d = dialogs();
        return d.isEmpty() ? null : d.get(d.size() - 1);
    }

    /** The view of that id that a finger can reach: on the top dialog while one shows, else on the resumed screen. */
    public View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog d = topDialog();
        String where = d != null ? "the dialog over " + top() : String.valueOf(top());
        View v = d != null ? d.findViewById(id) : top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + where);
        if (!v.isShown()) throw new IllegalStateException(idName + " is not shown on " + where);
        if (!v.isEnabled()) throw new IllegalStateException(idName + " is disabled on " + where);
        return v;
    }

    /** A view with that id, or else an item of an open drawer. */
    public void tap(String idName) {
        View v;
        try {
            v = find(idName);
        } catch (IllegalArgumentException e) {
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
            NavigationView nav = findNav(top().getWindow().getDecorView());
            if (nav == null || nav.getMenu().findItem(id) == null || topDialog() != null) throw e;
            if (!nav.isShown()) throw new IllegalStateException("the drawer holding " + idName + " is closed");
            nav.getMenu().performIdentifierAction(id, 0);
            return;
        }
        v.performClick();
    }

    /** The shown row of list or grid ID whose texts hold TEXT: its own click listener, else the list's item click. */
    public void tapRow(String idName, String text) {
        View v = find(idName);
        if (!(v instanceof AdapterView)) throw new IllegalArgumentException(idName + " is not a list or a grid");
        AdapterView<?> list = (AdapterView<?>) v;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            texts(row, texts);
            if (!texts.toString().contains(text)) continue;
            int position = list.getFirstVisiblePosition() + i;
            if (row.hasOnClickListeners()) row.performClick(); else list.performItemClick(row, position, list.getItemIdAtPosition(position));
            return;
        }
        throw new IllegalArgumentException("no shown row of " + idName + " holds " + text);
    }

    public NavigationView findNav(View v) {
        if (v instanceof NavigationView) return (NavigationView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NavigationView n = findNav(((ViewGroup) v).getChildAt(i));
                if (n != null) return n;
            }
        }
        return null;
    }

    /** The resumed screen's shown texts, then those of each dialog over it. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (ActivityController<? extends Activity> c : stack) out.append(c.get() == top() ? "[" : "").append(c.get().getClass().getSimpleName()).append(c.get() == top() ? "] " : " < ");
        if (top() != null) texts(top().getWindow().getDecorView(), out);
        for (Dialog d : dialogs()) {
            out.append("\n  [dialog]");
            texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    public void texts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** target/NAME.png: the resumed activity with its dialogs drawn over it. */
    public void shot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View v = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - v.getWidth()) / 2f, (root.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        File file = new File("target", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("(wrote " + file + ")");
    }
}
