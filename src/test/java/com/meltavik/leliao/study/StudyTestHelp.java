/*
 * Sets up each test's backend and student. server() writes a changed copy of the default seed,
 * starts the backend on it and points Config at it; signedInStudent then registers and logs in a
 * phone number through the app's real API classes, so it must come after server(). Volley delivers
 * answers on the main looper, which Robolectric does not run by itself, so waitFor, until, await
 * and call all sleep and pump that looper until a condition holds.
 */
package com.meltavik.leliao.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltavik.backend.BackendServer;
import com.meltavik.leliao.Config;
import com.meltavik.leliao.api.OauthApi;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.ValidateApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.OAuthInfo;
import com.meltavik.leliao.model.RequestChatRoom;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.utils.AccountUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Backend stand-in with seed changes, a signed-in student, and waiting for Volley answers. */
public class StudyTestHelp {

    @SuppressWarnings("unchecked")
    public static BackendServer server(String... keyJsonPairs) throws Exception {
        Gson gson = new Gson();
        Map<String, Object> seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(BackendServer.DEFAULT_SEED)),
                StandardCharsets.UTF_8), Map.class);
        // Each pair replaces a whole top-level seed entry, and a later duplicate key wins. Gson
        // parses leniently, so unquoted keys and single quotes as in UpdateTest are accepted;
        // numbers come back as doubles, so "100" is written out as 100.0.
        for (int i = 0; i < keyJsonPairs.length; i += 2) seed.put(keyJsonPairs[i], gson.fromJson(keyJsonPairs[i + 1], Object.class));
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), gson.toJson(seed).getBytes(StandardCharsets.UTF_8));
        BackendServer server = BackendServer.start(0, f.getPath());
        // The host is set globally, so every later API call, from the app or from these helpers,
        // goes to this server until the next server() call.
        Config.setHost("http://127.0.0.1:" + server.port());
        return server;
    }

    /** The intents of the activities of that class started so far (read once: the list is drained). */
    public static List<Intent> started(Activity from, Class<?> cls) {
        List<Intent> out = new ArrayList<>();
        // Every started intent is consumed, matching or not, so a later call or next() will not
        // see the ones dropped here; intents without a component are skipped.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) out.add(i);
        }
        return out;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s; on timeout it just returns, so callers assert
        // afterwards. Sleeping before each idle gives the network thread time to post its answer.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next activity from started, set up; it must be one of that class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        final Intent[] next = new Intent[1];
        // Takes the first started activity of any class; if none comes within 5 s, next[0] stays
        // null and the assertion line throws NullPointerException.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public interface Request<T> {
        void send(IApiCallback<T> callback);
    }

    public static <T> Result<T> await(Request<T> request) throws Exception {
        @SuppressWarnings("unchecked") final Result<T>[] box = new Result[1];
        request.send(result -> box[0] = result);
        return until(() -> box[0]);
    }

    /** Runs the main looper until the value is there (at most 10 s). */
    public static <T> T until(Callable<T> value) throws Exception {
        // Each round idles, checks, then sleeps 20 ms; a value that never turns non-null ends in
        // the AssertionError below.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static <T> Result<T> call(java.util.function.Consumer<AtomicReference<Result<T>>> start) throws InterruptedException {
        AtomicReference<Result<T>> ref = new AtomicReference<>();
        start.accept(ref);
        waitFor(() -> ref.get() != null);
        // Unlike await, an error Result also fails here, and no answer within waitFor's 5 s gives
        // the message "server call failed: null".
        if (ref.get() == null || ref.get().isError()) throw new AssertionError("server call failed: " + ref.get());
        return ref.get();
    }

    /** Registers and signs in a student; with callSeconds > 0 the student first has a billed call of that length. */
    @SuppressWarnings("unchecked")
    public static void signedInStudent(BackendServer server, String phone, int callSeconds) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The validate request comes first so that lastSmsCode has a code for this phone to read
        // on the next line.
        call(r -> ValidateApi.getInstance(ctx).getValidate(ValidateApi.GET_REGISTERREVALIDATE, phone, obj -> r.set(obj)));
        call(r -> OauthApi.getInstance(ctx).register("register", phone, server.lastSmsCode(phone, 1), "123456", obj -> r.set(obj)));
        Result<OAuthInfo> token = call(r -> OauthApi.getInstance(ctx).OAuth2("login", phone, "123456", r::set));
        AccountUtils.getInstance(ctx).saveOAuthInfo(token.data);
        if (callSeconds > 0) {
            Result<RequestChatRoom> room = call(r -> TeacherApi.getInstance(ctx).requestChatRoomApi("room", "1", r::set));
            // The call's length is passed when the room is ended, with the id that the room
            // request returned.
            call(r -> TeacherApi.getInstance(ctx).endChatRoomApi("end", callSeconds, room.data.getId(), obj -> r.set((Result) obj)));
        }
    }
}
