/*
 * Sets up the toolbar and the drawer navigation. On each creation it also checks whether the
 * signed-in Firebase user has a record under Usuario and writes a starter record if not. The
 * drawer, toolbar and NavController are wired once in onCreate, and onSupportNavigateUp depends on
 * mAppBarConfiguration from there. Static helpers let other screens read and write long values in
 * one private preferences file, and append timestamped events under bigdata.
 */
package com.sytanix.peru;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.models.BigData;
import com.sytanix.peru.models.UsuarioItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Hosts every screen in a navigation drawer and registers a signed-in user that has no record yet.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both GetLongValue and SetLongValue open this one file, so they always see the same keys.
     */
    private static final String PREFERENCIAS = "preferencias";
    /**
     * Kept from onCreate so onSupportNavigateUp uses the same set of top-level destinations.
     */
    private AppBarConfiguration mAppBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Listing these six ids makes each of them top level, so on them the toolbar button opens
        // the drawer given to setOpenableLayout. Any other destination shows an Up arrow instead.
        mAppBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_vehiculo, R.id.nav_games,
                R.id.nav_ranking, R.id.nav_spinner, R.id.nav_video)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // Runs after navigation is wired. The record check is asynchronous, so it doesn't hold up
        // the screen, and with no signed-in user it does nothing.
        registrarUsuario();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Falls back to the default Up handling when the NavController neither pops a destination
        // nor opens the drawer.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Writes Usuario/{uid} once, when absent, with no points or gems, three tries and this device,
     * so the games' one-device check passes here.
     */
    private void registrarUsuario() {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // Keyed by the Firebase uid, so each account maps to exactly one node.
        final DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Usuario").child(user.getUid());
        // A single read, not a live listener: later changes to the node never run this callback
        // again.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only an absent record is written, so an existing user's stored values are never
                // reset from here.
                if (!snapshot.exists()) {
                    // getPhotoUrl can be null for accounts without a picture; the field is then
                    // stored as null.
                    String foto = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null;
                    // The arguments are positional and must follow UsuarioItem's constructor order
                    // exactly. Several slots share a type, so a swap would still compile.
                    ref.setValue(new UsuarioItem(user.getEmail(), user.getDisplayName(), null, null, null,
                            0L, null, null, 0L, null, null, null, null, null, 3, 0, null, null, null,
                            getModelPhone(), null, null, BuildConfig.VERSION_NAME, foto));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Joins the manufacturer to a model part from which every exact, case-sensitive occurrence of
     * the manufacturer is removed. Example: MANUFACTURER "acme", MODEL "X1", BRAND "acme", RELEASE
     * "13" and SDK 33 give "X1 acme (v13) API-33". Removing "acme" leaves "X1  (v13) API-33", and
     * the result is "Acme X1  (v13) API-33".
     */
    private String getModelPhone() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL + " " + Build.BRAND + " (v" + Build.VERSION.RELEASE + ") API-" + Build.VERSION.SDK_INT;
        if (model.contains(manufacturer)) {
            model = model.replace(manufacturer, "");
        }
        String info = manufacturer + " " + model;
        return info.isEmpty() ? "" : Character.toUpperCase(info.charAt(0)) + info.substring(1);
    }

    /** Reads a long preference; a missing key reads 0L. */
    public static Long GetLongValue(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        return preferences.getLong(key, 0L);
    }

    /**
     * apply writes to disk in the background, but it updates the in-memory copy at once, so a
     * GetLongValue right after already sees the new value.
     */
    public static void SetLongValue(Context context, String key, Long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).apply();
    }

    /** Logs one event of the user under "bigdata". */
    public static void pushBigdata(FirebaseUser user, String menu, String evento, String consulta) {
        // user must be non-null, since its uid and email are read directly. The stamp is the
        // device's local wall-clock time in year-first form, with no time zone stored.
        String fechahora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // push() adds a child under a newly generated, time-ordered key, so events never overwrite
        // one another.
        FirebaseDatabase.getInstance().getReference("bigdata").push()
                .setValue(new BigData(user.getUid(), user.getEmail(), menu, evento, consulta, fechahora));
    }
}
