/*
 * Shows a daily luck-number ranking kept in Firebase Realtime Database under
 * Suerte/year/month/day/uid, lets a signed-in user draw or redraw a number, and grants extra
 * points through rewarded ads. onCreate first settles ad consent and the banner. It then reads the
 * user node to get a timestamp, derives today's and yesterday's date keys in the America/Lima time
 * zone, and attaches live listeners to the ranking and to the user's own number. The ranking
 * listener keeps numGanador as today's top score, which generateNumSuerte compares against after
 * it animates and saves a new draw. Rewarded-ad callbacks add to the same numsuerte node, so the
 * number listener refreshes the counter, and onDestroy detaches both long-lived listeners.
 */
package com.sytanix.peru;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.databinding.ActivityLucklyBinding;
import com.sytanix.peru.models.SuerteItem;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.ui.adapters.SuerteAdapter;
import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.DialogStyle;
import com.thecode.aestheticdialogs.DialogType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity state is shared across many asynchronous callbacks, so fields such as the date keys are
 * empty until the user node read (or the signed-out branch) fills them.
 */
public class LucklyActivity extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * initializeMobileAdsSdk runs both from the consent callback and directly from onCreate; this
     * flag lets only the first call initialize the SDK and load the rewarded ad.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private String TAG = "LucklyActivity";
    ActivityLucklyBinding binding;
    private static final String AD_UNIT_ID_VIDEO = "ca-app-pub-0000000000000000/1111111111";
    private RewardedAd rewardedAd;
    /**
     * True while a rewarded ad request is in flight; verRecompensa checks it so it does not start
     * a second load.
     */
    boolean isLoading;
    private FirebaseAuth mAuth;
    /**
     * True while the ranking shows today; buttonDia toggles it, and the ranking listener reads it
     * to decide whether the top score counts as today's leader.
     */
    boolean verhoy = true;
    SuerteAdapter adapter;
    /**
     * anno/mes/dia are today's year, month and day keys, and aano/ames/adia are yesterday's.
     * dateString and ayerString are the full formatted timestamps, and hoyUser is the
     * date-and-hour of the last draw as stored in the user node.
     */
    String anno,mes, dia, hoyUser ="", hoy, nick="",ames, aano,adia,ayerString,dateString;
    /**
     * stamp is the user's timestamp in epoch milliseconds, read from the user node; it sets the
     * date keys and the base of a drawn number. numGanador holds the highest numsuerte in today's
     * ranking.
     */
    Long stamp = 0L, numGanador = 0L;

    FirebaseUser user;
    DatabaseReference refUsers, numRef;
    FirebaseDatabase database;
    Query rankQuery;
    /**
     * Kept so loadRankSuerte and onDestroy can detach these listeners from the query and reference
     * they were attached to.
     */
    ValueEventListener rankListener, numListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLucklyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this.getApplicationContext());
            // This callback may run after the direct check below; whichever path sees
            // canRequestAds first starts the SDK, and the flag in initializeMobileAdsSdk stops the
            // second.
            googleMobileAdsConsentManager.gatherConsent(LucklyActivity.this, consentError -> {
                if (consentError != null) {
                    // Consent not obtained in current session.
                    Log.w(TAG, String.format("Ads_error %s: %s", consentError.getErrorCode(), consentError.getMessage()));
                }

                if (googleMobileAdsConsentManager.canRequestAds()) {
                    initializeMobileAdsSdk();
                }

                if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                    // Regenerate the options menu to include a privacy setting.
                    invalidateOptionsMenu();
                }
            });
        // Covers consent already granted in an earlier session, so the SDK starts without waiting
        // for the consent flow.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
        // Posting defers the banner until the container is attached and laid out, so getAdSize has
        // the activity window available.
        binding.adViewContainer.post(new Runnable() {
            public void run() {
                loadBanner();
            }
        });
        binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One-time read of an announcement text; if the node is absent, the layout's default text
        // stays.
        DatabaseReference versionReference = FirebaseDatabase.getInstance().getReference().child("version").child("suerte_msg");
        versionReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    String suerteMsg = snapshot.getValue(String.class);
                    binding.suerteMsg.setText(suerteMsg);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        database =  FirebaseDatabase.getInstance();

        // In the signed-in path, the date keys come from the stamp stored in the user node rather
        // than the device clock, so the ranking and number listeners wait for that read.
        if (user != null){
            refUsers = database.getReference("Usuario").child(user.getUid());
            Map<String, Object> uMap = UsuarioItem.toMap();
            // Writes the map from UsuarioItem.toMap() into the user node before the single read
            // below fetches it.
            refUsers.updateChildren(uMap);
            refUsers.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    UsuarioItem usuario = snapshot.getValue(UsuarioItem.class);
                    if (usuario != null) {
                        // Falls back to the account display name when no nick is stored.
                        if (usuario.getNick() != null){
                            nick = usuario.getNick();
                        }else{
                            nick = user.getDisplayName();
                        }

                        TimeZone timeZone = TimeZone.getTimeZone("America/Lima");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        dateFormat.setTimeZone(timeZone);
                        stamp = usuario.getTimeStamp();
                        if (usuario.getHoyhora() != null){
                            hoyUser = usuario.getHoyhora();
                        }
                        Date fecha = new Date(stamp);
                        // Yesterday is 86,400,000 ms (24 hours) earlier, formatted in Lima time,
                        // so near a month or year boundary the month and year keys change as well
                        // as the day.
                        long diferenciaTiempo = 86400000L;
                        Date fechaAyer = new Date(fecha.getTime() - diferenciaTiempo);
                        dateString = dateFormat.format(fecha);
                        ayerString = dateFormat.format(fechaAyer);

                        // Fixed offsets of the "yyyy-MM-dd HH:mm:ss" pattern: 0–4 is the year, 5–7
                        // the month and 8–10 the day.
                        anno = dateString.substring(0,4);
                        mes =dateString.substring(5,7);
                        dia =dateString.substring(8,10);

                        aano = ayerString.substring(0,4);
                        ames = ayerString.substring(5,7);
                        adia = ayerString.substring(8,10);

                        loadRankSuerte(anno,mes,dia);
                        numRef = FirebaseDatabase.getInstance().getReference().child("Suerte").child(anno)
                                .child(mes).child(dia).child(user.getUid()).child("numsuerte");
                        // Live listener on the user's own number for today; it fires again after a
                        // new draw and after reward increments, keeping textnum and the button
                        // label current.
                        numListener = numRef
                                .addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        if (dataSnapshot!= null && dataSnapshot.exists()){
                                            Long num = dataSnapshot.getValue(Long.class);
                                            String sNum = num.toString();
                                            // Left-pads to seven digits, so 12345 is shown as
                                            // "0012345".
                                            String setsNum = "0".repeat(7 - sNum.length());
                                            binding.buttonPoner.setText("+Suerte");
                                            binding.textnum.setText(setsNum + sNum);

                                        }else {
                                            // No entry for today yet, so the counter shows zeros
                                            // and the button invites the user to join.
                                            binding.textnum.setText("0000000");
                                            binding.buttonPoner.setText("Participar");
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }else {
            // The signed-out path uses the device clock, still formatted in Lima time, and only
            // loads the ranking; no personal number listener is attached.
            TimeZone timeZone = TimeZone.getTimeZone("America/Lima");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(timeZone);
            Date fecha = new Date();
            long diferenciaTiempo = 86400000L;
            Date fechaAyer = new Date(fecha.getTime() - diferenciaTiempo);
            dateString = dateFormat.format(fecha);
            ayerString = dateFormat.format(fechaAyer);

            anno = dateString.substring(0,4);
            mes =dateString.substring(5,7);
            dia =dateString.substring(8,10);

            aano = ayerString.substring(0,4);
            ames = ayerString.substring(5,7);
            adia = ayerString.substring(8,10);
            loadRankSuerte(anno,mes,dia);
        }
        binding.buttonDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the ranking between yesterday and today; numGanador follows today only,
                // because the ranking listener checks verhoy.
                if (verhoy){
                    verhoy = false;
                    binding.buttonDia.setText("HOY >");
                    loadRankSuerte(aano,ames,adia);
                }else {
                    verhoy = true;
                    binding.buttonDia.setText("< AYER");
                    loadRankSuerte(anno,mes,dia);
                }
            }
        });

        binding.buttonPoner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A draw needs an account, because results are stored under the uid.
                if (user == null){
                    new AestheticDialog.Builder(LucklyActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                            .setTitle("Usuario requerido")
                            .setMessage("Necesita acceder con su correo para jugar!")
                            .show();
                }else if (dateString != null) {
                    // dateString is set only after the user node read completes, so a tap before
                    // that does nothing. Otherwise, today's entry is read once to choose between a
                    // first draw, a redraw or the reward dialog.
                    FirebaseDatabase.getInstance().getReference().child("Suerte").child(anno)
                            .child(mes).child(dia).child(user.getUid()).child("numsuerte")
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // hoy is the date plus hour ("yyyy-MM-dd HH"), so if hoyUser
                                    // equals it, a draw was already made this hour.
                                    hoy = dateString.substring(0,13);
                                    if (snapshot!= null && snapshot.exists()){
                                        Long myStamp = MainActivity.GetLongValue(LucklyActivity.this.getApplicationContext(), "myStamp");
                                        // The reward dialog is shown instead of a redraw when the
                                        // user already drew this hour, or when the stored stamp is
                                        // not newer than myStamp, the stamp saved locally at the
                                        // last draw. Otherwise a confirmed redraw replaces the
                                        // current number, which may go up or down.
                                        if (hoyUser.equals(hoy) || stamp <= myStamp){
                                            verRecompensa("Incrementa tu #☘️Suerte");
                                        }else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(LucklyActivity.this);
                                            builder.setTitle("☘️#Suerte chance");
                                            builder.setMessage("(Si no usas tus 3 intentos en ruleta\uD83C\uDFAF, tienes una chance cada hora)\n\n\uD83C\uDFB2Puede que salga un número mayor o menor, depende de tu suerte\uD83E\uDD1E\n\nEstas seguro de que quieres volver a jugartela❓")
                                                    .setPositiveButton("Sí, acepto", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            generateNumSuerte();
                                                        }
                                                    })
                                                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    });
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                        }

                                    }else {
                                        // The first draw of the day needs no confirmation.
                                        generateNumSuerte();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });
                }
            }
        });
    }

    /**
     * Draws a seven-digit number and animates the counter from 0 up to it. When the animation
     * reaches the number, it saves it and compares it with numGanador.
     */
    private void generateNumSuerte() {
        Random r = new Random();
        int min = 0;
        int max = 10000;
        // aleatorio is in 0..9999 and becomes the low four digits of the result.
        int aleatorio = min + r.nextInt(max);
        // Base derived from digits of the user's timestamp, plus a random offset
        String stamps = String.valueOf(stamp);
        int largo = stamps.length();
        // Takes the thousands, hundreds and tens digits of the millisecond stamp, and the stamp
        // needs at least four digits. For a stamp ending in 3456 this gives "345", then inverso
        // 654 and base 6,540,000, so numero falls in 6,540,000..6,549,999.
        String digitos = stamps.substring(largo - 4, largo -1);
        long valorDigitos = Long.parseLong(digitos);
        long inverso = (999 - valorDigitos);
        long base = inverso * 10000;
        long numero = aleatorio + base;

        if (numero > 9999999){
            numero = numero - 9999999;
        }

        // Effectively final copy so the anonymous listener can read the target.
        long finalRand = numero;
        // The animator's float values below ten million print like "6543210.0", so cutting at the
        // dot gives the integer part.
        ValueAnimator animator = ValueAnimator.ofFloat(0, numero);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String sAnim = animator.getAnimatedValue().toString();
                // For example, an animated value of 42.5 gives "42", which is shown as "0000042".
                String splitAn = sAnim.substring(0,sAnim.indexOf("."));
                String sNum = "0".repeat(7 - splitAn.length());
                binding.textnum.setText(sNum + splitAn);
                // Integers below 2^24 are exact in float, and the default interpolator does not
                // overshoot, so the integer part equals finalRand only when the final value is
                // reached. The save block runs there.
                if (finalRand == Long.parseLong(splitAn)){
                    // Saves the stamp locally and the hour in the user node; the button handler
                    // compares both to allow at most one redraw per hour.
                    MainActivity.SetLongValue(getApplicationContext(), "myStamp", stamp);
                    refUsers.child("hoyhora").setValue(hoy);
                    // Overwrites the whole day entry for this uid, so the new number replaces any
                    // earlier one.
                    FirebaseDatabase.getInstance().getReference().child("Suerte").child(anno)
                            .child(mes).child(dia).child(user.getUid()).setValue(new SuerteItem(user.getUid(), nick, user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null, Long.parseLong(splitAn),stamp));

                    // numGanador is today's top score as last seen by the ranking listener, and it
                    // may be this user's own previous number.
                    if (numGanador == Long.parseLong(splitAn)){
                        new AestheticDialog.Builder(LucklyActivity.this, DialogStyle.EMOTION, DialogType.INFO)
                                .setTitle("☘️EMPATE! \uD83D\uDE32")
                                .setMessage("Wow❕ igualaste, ahora que vas hacer❔")
                                .show();
                    }else if (Long.parseLong(splitAn) > numGanador) {
                        new AestheticDialog.Builder(LucklyActivity.this, DialogStyle.EMOTION, DialogType.SUCCESS)
                                .setTitle("☘️FELICIDADES!")
                                .setMessage("Vas ganando... cuida tu posición!")
                                .show();
                    }else {
                        new AestheticDialog.Builder(LucklyActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                                .setTitle("\uD83C\uDF4DQUE PENA!")
                                .setMessage("Tu ☘️#suerte no alcanza; pero puedes intentarlo de nuevo cada hora!")
                                .show();
                    }
                }
            }
        });
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Requests an ad only when none is held; both callbacks clear isLoading, so a failed load can
     * be retried from verRecompensa.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    getApplicationContext(),
                    AD_UNIT_ID_VIDEO,
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                        }
                    });
        }
    }

    /**
     * If no ad is loaded yet, the tap is ignored. The content callback clears the reference after
     * dismissal or a failed show, so a used ad is not shown twice, and it reloads when consent
     * allows.
     */
    private void showRewardedVideo() {
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG,"onAdShowedFullScreenContent");
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Set the ad reference to null so you don't show the ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                if (googleMobileAdsConsentManager.canRequestAds()){
                    loadRewardedAd();
                }
            }
        });
        rewardedAd.show(
                this,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        Log.d("TAG", "The user earned the reward.");
                        int rewardAmount = rewardItem.getAmount();
                        String rewardType = rewardItem.getType();
                        Toast.makeText(getApplicationContext(), "☘️Sumaste +"+rewardAmount+" "+rewardType+"!", Toast.LENGTH_SHORT).show();
                        // The reward adds rewardAmount to today's number with a server-side
                        // increment, so the database combines concurrent changes; the number
                        // listener then updates the display.
                        DatabaseReference suerteRef = FirebaseDatabase.getInstance().getReference()
                                .child("Suerte").child(anno).child(mes).child(dia)
                                .child(user.getUid()).child("numsuerte");
                        suerteRef.setValue(ServerValue.increment(rewardAmount));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Detaching stops callbacks that would touch the binding after the activity is gone.
        if (rankListener != null) rankQuery.removeEventListener(rankListener);
        if (numListener != null) numRef.removeEventListener(numListener);
        super.onDestroy();
    }

    /**
     * Builds a fresh list and adapter on each call and moves the single live ranking listener to
     * the chosen day.
     */
    private void  loadRankSuerte(String anno,String sMes,String sDia){
        DatabaseReference messageRef = database.getReference().child("Suerte").child(anno).child(sMes)
                .child(sDia);
        List<SuerteItem> list = new ArrayList<>();
        Query lastQuery = messageRef.orderByChild("numsuerte");
        String uidUser = "";
        if (user != null){
             uidUser = user.getUid();
        }
        adapter = new SuerteAdapter(list, getApplicationContext(), uidUser);
        binding.recyclerView.setAdapter(adapter);

        // Removing the previous listener first keeps only one day's ranking listener active.
        if (rankListener != null) rankQuery.removeEventListener(rankListener);
        rankQuery = lastQuery;
        rankListener = lastQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The participant count is the number of uid entries under the day node.
                binding.participa.setText(""+snapshot.getChildrenCount());
                if (snapshot.getChildrenCount() > 0){
                    binding.listaVacia.cancelAnimation();
                    binding.listaVacia.setImageDrawable(null);
                    list.clear();

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                        SuerteItem item = dataSnapshot.getValue(SuerteItem.class);
                        list.add(item);
                    }
                    // Sorts ascending by numsuerte and then reverses, so the highest is at index
                    // 0; for example, 5, 900, 42 becomes 900, 42, 5.
                    Collections.sort(list, new Comparator<SuerteItem>() {
                        @Override
                        public int compare(SuerteItem me1, SuerteItem me2) {
                            return me1.getNumsuerte().compareTo(me2.getNumsuerte());
                        }
                    });
                    Collections.reverse(list);
                    if (user != null){
                        if (!list.isEmpty()){
                            // Only today's leader is stored, so browsing yesterday does not change
                            // the threshold used by generateNumSuerte.
                            if (verhoy) numGanador = list.get(0).getNumsuerte();
                            if (list.get(0).getIduser().equals(user.getUid()) ){
                                binding.mensaje.setText("\uD83D\uDE80Vas llevando la delantera! \uD83E\uDD1E");

                            }else {
                                binding.mensaje.setText(R.string.suerte_mensaje);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // A day with no entries shows the trophy animation instead of a list.
                    binding.listaVacia.setAnimation(R.raw.trophy_list);
                    binding.listaVacia.playAnimation();
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    /**
     * Starts loading an ad in the background if none is held or loading, then shows a custom
     * dialog offering it. Its ad button calls showRewardedVideo, which does nothing if the load
     * has not finished yet.
     */
    private void verRecompensa (String titulo){
        if (rewardedAd == null) {
            if (!isLoading){
                loadRewardedAd();
            }

        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_suerte, null);
        // Crear un objeto AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Establecer la vista personalizada en el builder
        builder.setView(view);
        // Obtener la referencia al botón de cancelar y al ImageView dentro del diálogo
        TextView texttitulo = view.findViewById(R.id.title);
        ImageView cerrar = view.findViewById(R.id.cancel_button);
        ImageView textimg = view.findViewById(R.id.image_icon);
        Button bads = view.findViewById(R.id.boton_ads);
        Button bcerrar = view.findViewById(R.id.boton_cerrar);

        texttitulo.setText(titulo);
        // Mostrar el diálogo
        AlertDialog dialog = builder.create();
        // A transparent window background lets the custom layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //DESCARTAR DIALOGO
        cerrar.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //Cerrar dialogo
        bcerrar.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bads.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
                dialog.dismiss();
            }
        });
    }
    /**
     * Reports an emulator when the build product contains "sdk", the hardware name contains either
     * listed board name, or Settings returns no ANDROID_ID.
     */
    public static boolean isEmulator(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Build.PRODUCT.contains("sdk") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu")||
                androidId == null;

    }
    /**
     * Upper-cases only the first character; null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    /**
     * Builds "manufacturer model brand (vRELEASE) API-level" and removes the manufacturer from the
     * model part when it already appears there, so it is not repeated.
     */
    private String getModelPhone(){
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL+" "+ Build.BRAND+" (v"+ Build.VERSION.RELEASE+") API-"+Build.VERSION.SDK_INT;
        if (model.contains(manufacturer)) {
            return capitalize(manufacturer +" "+ model.replace(manufacturer, ""));
        } else {
            return capitalize(manufacturer +" "+ model);
        }
    }
    /**
     * Replaces any existing banner in the container with a new adaptive AdView and starts its
     * load.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.setAdSize(getAdSize());
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * The adaptive width is in dp, computed as pixels divided by density; 1080 px at density 2.75
     * gives 392 dp.
     */
    private AdSize getAdSize(){
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = this.getResources().getDisplayMetrics();

        float widthPixels = outMetrics.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the current window bounds are used, so a split-screen window
            // gets a banner sized to the window rather than the display.
            widthPixels = this.getWindowManager().getCurrentWindowMetrics().getBounds().width();


        }

        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The first rewarded ad loads right after initialization, so one may be ready when
        // verRecompensa opens.
        loadRewardedAd();
    }
}
