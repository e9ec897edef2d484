package com.sytanix.peru;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the tests: a clean database, the stand-in user, the main looper and screenshots. */
public final class TestSupport {
    /**
     * Every path the tests read is built on this id, for example "Usuario/uid-ana".
     */
    public static final String UID = "uid-ana";

    private TestSupport() {
    }

    /** Empties the database stand-in and signs everybody out. */
    public static void reset() {
        FirebaseDatabase.reset();
        FirebaseAuth.getInstance().signOut();
    }

    public static void signIn() {
        // The email given here is what a first start stores as "correo".
        FirebaseAuth.getInstance().signIn(UID, "Ana María Quispe Rojas", "ana@example.org", Uri.parse("https://example.org/ana.png"));
    }

    /** Runs what is due on the main looper, ten steps of 100 ms. */
    public static void settle() {
        // Ten separate steps of 100 ms advance the clock 1 s in all, and they also run delayed
        // posts made by earlier posts within that second.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets background threads (Glide, Lottie, sockets, OkHttp) post back, then settles. */
    public static void waitForBackground(long millis) throws InterruptedException {
        // The deadline is on the wall clock because background threads run in real time; idling
        // every 50 ms runs whatever they have posted meanwhile.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }

    /** How many lasting listeners the database stand-in holds. */
    public static int listeners() {
        try {
            // Reads the static list "regs" of Tree by reflection; if that field is renamed or
            // removed, the test fails with an AssertionError.
            java.lang.reflect.Field regs = Class.forName("com.google.firebase.database.Tree").getDeclaredField("regs");
            regs.setAccessible(true);
            return ((List<?>) regs.get(null)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The value stored at a path, read through the database stand-in. */
    public static Object read(String path) {
        final AtomicReference<Object> value = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The answer arrives on the main looper, so idle() must run before get(); if no answer
        // comes, this returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }

    public static void screenshot(View decor, String name) throws Exception {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        // Files go under target/screenshots, relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
