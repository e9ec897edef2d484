/*
 * Runs a twelve-slot prize wheel that spends a signed-in user's spin attempts and credits points
 * to their record under Usuario/<uid> in Firebase Realtime Database, with a banner ad and rewarded
 * video ads around it. onCreate reads the user, refills regular attempts when the hour label
 * changes, and builds the wheel; the spin button picks a random slot, and the wheel's selection
 * callback passes that index to updateCash. updateCash rereads the user, checks the device string
 * and remaining attempts, writes the scores, play log and attempts, then publishes podium and
 * ranking entries. When no attempts remain, verRecompensa offers a video whose reward sets the ad
 * attempts.
 */
package com.sytanix.peru;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.google.android.ump.FormError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.SpinWheel.LuckyWheelView;
import com.sytanix.peru.SpinWheel.model.LuckyItem;
import com.sytanix.peru.databinding.ActivitySpinnerBinding;
import com.sytanix.peru.models.PremioItem;
import com.sytanix.peru.models.RankingData;
import com.sytanix.peru.models.UsuarioItem;
import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.DialogStyle;
import com.thecode.aestheticdialogs.DialogType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State lives in fields that the Firebase and ad callbacks read and write on the main thread, so
 * each spin sees whatever the last callback left in intentos, intentos_ads and rewardedAd.
 */
public class SpinnerActivity extends AppCompatActivity {
        private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        private AdView adView;
        private static final String AD_UNIT_ID_VIDEO = "ca-app-pub-0000000000000000/1111111111";
        private RewardedAd rewardedAd;
        /**
         * True while a RewardedAd.load request is in flight; verRecompensa checks it together with
         * rewardedAd so that a second load is not started before the first one reports back.
         */
        boolean isLoading;
        private String TAG = "SpinnerActivity";
        private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
        /**
         * Flipped by the first call to initializeMobileAdsSdk, so the SDK is initialized and the
         * first rewarded ad requested only once, even though onCreate and the consent callback can
         * both make that call.
         */
        private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

        ActivitySpinnerBinding binding;
        /**
         * Set only when a user is signed in; updateCash and the reward callback use it without a
         * check, and both can be reached only from the spin button's signed-in branch, after this
         * assignment.
         */
        DatabaseReference refUsers;
        FirebaseDatabase database;
        private FirebaseAuth mAuth;
        FirebaseUser user;
        /**
         * Regular and ad-earned attempts mirrored from the database. Their sum must be above zero
         * to start a spin, and updateCash spends ad attempts before regular ones.
         */
        int intentos=0,intentos_ads=0;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                binding = ActivitySpinnerBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());

                Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
                // Shared consent manager; canRequestAds and isPrivacyOptionsRequired are read from
                // it both here and inside the rewarded-ad dismiss callback.
                googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

                // Consent ads
                googleMobileAdsConsentManager.gatherConsent(this, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
                        @Override
                        public void onConsentGatheringComplete(FormError error) {
                                // A consent error is only logged: the flow goes on and still
                                // starts the SDK if consent from an earlier session allows ads.
                                if (error != null) {
                                        // Consent not obtained in current session.
                                        Log.w(
                                                TAG,
                                                String.format("Ads_error %s: %s",
                                                        error.getErrorCode(),
                                                        error.getMessage()));
                                }

                                // Check if you can initialize the Google Mobile Ads SDK in parallel
                                // while checking for new consent information. Consent obtained in
                                // the previous session can be used to request ads.
                                if (googleMobileAdsConsentManager.canRequestAds()) {
                                        // The direct check below may already have started the SDK;
                                        // in that case the atomic flag makes this second call
                                        // return at once.
                                        initializeMobileAdsSdk();
                                }
                                // Refresh the options menu when privacy options are required.
                                if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                                        invalidateOptionsMenu();
                                }
                        }
                });
                // This sample attempts to load ads using consent obtained in the previous session.
                if (googleMobileAdsConsentManager.canRequestAds()) {
                        // Runs before the consent form returns, so a returning user with stored
                        // consent gets ads without waiting for gatherConsent.
                        initializeMobileAdsSdk();
                }

                // Posting defers loadBanner until after the container has been laid out, so
                // getAdSize can usually read a real container width instead of falling back to the
                // screen width.
                binding.adViewContainer.post(new Runnable() {
                        @Override
                        public void run() {
                                loadBanner();
                        }
                });

                binding.btBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The back button in the layout behaves the same as the system
                                // back action.
                                onBackPressed();
                        }
                });

                // get user id profile
                mAuth = FirebaseAuth.getInstance();
                // A null user means nobody is signed in: no database listener is attached,
                // refUsers stays unset, and the spin button only shows the sign-in dialog.
                user = mAuth.getCurrentUser();
                database = FirebaseDatabase.getInstance();
                if (user != null) {
                        refUsers = database.getReference("Usuario").child(user.getUid());
                        // The toMap() fields are written before the single read, so the snapshot
                        // delivered to onDataChange already carries them from the client's local
                        // view of the node.
                        Map<String, Object> userUpdates = UsuarioItem.toMap();
                        refUsers.updateChildren(userUpdates);
                        refUsers.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                        // getValue returns null when the node is missing or empty,
                                        // and then nothing on screen is updated and both attempt
                                        // counts stay at 0.
                                        UsuarioItem usuarioItem = snapshot.getValue(UsuarioItem.class);
                                        if (usuarioItem != null) {
                                                // SIMPLEDATEFORMAT  = America/Lima
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                                TimeZone timeZone = TimeZone.getTimeZone("America/Lima");
                                                formatter.setTimeZone(timeZone);
                                                Long myStamp = MainActivity.GetLongValue(getApplicationContext(), "myStamp");// Leer preferencia
                                                Long dbStamp = usuarioItem.getTimeStamp();
                                                // Formats the stored timestamp in Lima time and
                                                // keeps the first 13 characters, the yyyy-MM-dd HH
                                                // part, so the label changes once per hour; a stamp
                                                // at 14:27:10 gives a label ending in " 14".
                                                String nowhora =formatter.format(new Date(dbStamp)).substring(0, 13);
                                                String hoyhora = usuarioItem.getHoyhora() != null ? usuarioItem.getHoyhora() : "";
                                                // Attempts reset to 3 only when the hour label
                                                // differs from the saved hoyhora and the timestamp
                                                // is newer than the stamp this device saved last
                                                // time. A repeat in the same hour, or a stamp that
                                                // is not newer, keeps the stored count.
                                                if (!hoyhora.equals(nowhora) && dbStamp > myStamp) {
                                                        intentos= 3;//update intentos
                                                        refUsers.child("intentos").setValue(intentos);
                                                        refUsers.child("hoyhora").setValue(nowhora);
                                                        // Saving the stamp that caused the refill means the
                                                        // same stamp cannot refill again on this device,
                                                        // even if hoyhora is later changed elsewhere.
                                                        MainActivity.SetLongValue(getApplicationContext(),"myStamp",usuarioItem.getTimeStamp());
                                                } else {
                                                        intentos = usuarioItem.getIntentos();
                                                }
                                                // A stored value of 0 leaves the field at its
                                                // current value instead of copying the zero.
                                                if (usuarioItem.getIntentos_ads() > 0) {
                                                        intentos_ads = usuarioItem.getIntentos_ads();
                                                }
                                                // The counter always shows the sum of both kinds of
                                                // attempts, matching the check the spin button
                                                // makes.
                                                binding.textIntentos.setText(String.format(Locale.US," %d", intentos+intentos_ads));
                                                binding.textScore.setText("\uD83C\uDFAF");
                                        }
                                }

                                @Override
                                public void onCancelled(DatabaseError error) {
                                }
                        });
                }

                // 12 item, con 2 texto
                List<LuckyItem> data = new ArrayList<>();
                // The order of this list is the wheel's slot order. The switch in updateCash maps
                // indexes 0 to 11 to the points of these slots, so reordering, adding or removing
                // items here needs the same change there.
                LuckyItem luckyItem = new LuckyItem();
                luckyItem.topText = "1";
                luckyItem.secondaryText = "PUNTO";
                luckyItem.textColor = Color.parseColor("#212121");
                luckyItem.color = Color.parseColor("#eceff1");
                data.add(luckyItem);

                LuckyItem luckyItem15 = new LuckyItem();
                luckyItem15.topText = "10";
                luckyItem15.secondaryText = "PUNTOS";
                luckyItem15.color = Color.parseColor("#00cf00");
                luckyItem15.textColor = Color.parseColor("#ffffff");
                data.add(luckyItem15);

                LuckyItem luckyItem5 = new LuckyItem();
                luckyItem5.topText = "1";
                luckyItem5.secondaryText = "PUNTO";
                luckyItem5.textColor = Color.parseColor("#212121");
                luckyItem5.color = Color.parseColor("#eceff1");
                data.add(luckyItem5);

                LuckyItem luckyItem1 = new LuckyItem();
                luckyItem1.topText = "5";
                luckyItem1.secondaryText = "PUNTOS";
                luckyItem1.color = Color.parseColor("#7f00d9");
                luckyItem1.textColor = Color.parseColor("#ffffff");
                data.add(luckyItem1);

                LuckyItem luckyItem14 = new LuckyItem();
                // Slot 4 shows symbols instead of a number and scores 0 in updateCash, which leads
                // to the "better luck" dialog.
                luckyItem14.topText = "\uD83C\uDF4D";
                luckyItem14.secondaryText = "\uD83D\uDD36";
                luckyItem14.textColor = Color.parseColor("#212121");
                luckyItem14.color = Color.parseColor("#eceff1");
                data.add(luckyItem14);

                LuckyItem luckyItem2 = new LuckyItem();
                luckyItem2.topText = "7";
                luckyItem2.secondaryText = "PUNTOS";
                luckyItem2.color = Color.parseColor("#dc0000");
                luckyItem2.textColor = Color.parseColor("#ffffff");
                data.add(luckyItem2);

                LuckyItem luckyItem13 = new LuckyItem();
                luckyItem13.topText = "1";
                luckyItem13.secondaryText = "PUNTO";
                luckyItem13.textColor = Color.parseColor("#212121");
                luckyItem13.color = Color.parseColor("#eceff1");
                data.add(luckyItem13);

                LuckyItem luckyItem12 = new LuckyItem();
                luckyItem12.topText = "15";
                luckyItem12.secondaryText = "PUNTOS";
                luckyItem12.color = Color.parseColor("#008bff");
                luckyItem12.textColor = Color.parseColor("#ffffff");
                data.add(luckyItem12);

                LuckyItem luckyItem3 = new LuckyItem();
                luckyItem3.topText = "1";
                luckyItem3.secondaryText = "PUNTO";
                luckyItem3.textColor = Color.parseColor("#212121");
                luckyItem3.color = Color.parseColor("#eceff1");
                data.add(luckyItem3);

                LuckyItem luckyItem11 = new LuckyItem();
                luckyItem11.topText = "3";
                luckyItem11.secondaryText = "PUNTOS";
                luckyItem11.color = Color.parseColor("#EA157F");
                luckyItem11.textColor = Color.parseColor("#ffffff");
                data.add(luckyItem11);

                LuckyItem luckyItem4 = new LuckyItem();
                luckyItem4.topText = "1";
                luckyItem4.secondaryText = "PUNTO";
                luckyItem4.textColor = Color.parseColor("#212121");
                luckyItem4.color = Color.parseColor("#eceff1");
                data.add(luckyItem4);

                LuckyItem luckyItem16 = new LuckyItem();
                // Slot 11, the last one, scores a random 1 to 100 in updateCash and is the only
                // slot that can win the shared gem prize.
                luckyItem16.topText = "\uD83C\uDF81";
                luckyItem16.secondaryText = "\uD83D\uDCA0";
                luckyItem16.color = Color.parseColor("#515151");
                luckyItem16.textColor = Color.parseColor("#eceff1");
                data.add(luckyItem16);

                // Exactly twelve items are set, matching the range of nextInt(12) used on spin;
                // the index the wheel reports back is a position in this list.
                binding.wheelview.setData(data);
                binding.wheelview.setRound(5);//Vueltas de inicio antes de parar la ruleta

                //animating background
                Glide.with(getApplicationContext()).asGif().load(R.raw.ruleta).addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull GifDrawable resource, Object model, Target<GifDrawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                // A loop count of 1 makes the animated background play once and
                                // then stop. Returning false here and in onLoadFailed lets Glide
                                // go on to set the drawable, or the error, on imageView12 itself.
                                resource.setLoopCount(1);
                                return false;
                        }
                }).into(binding.imageView12);

                binding.spinBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if (user != null) {
                                        if ((intentos+intentos_ads) > 0) {
                                                // The button stays disabled until updateCash
                                                // finishes one of its branches and enables it again,
                                                // so a second spin cannot start while the first one
                                                // is still being scored.
                                                binding.spinBtn.setEnabled(false);
                                                Random r=new Random();
                                                // nextInt(12) gives 0 to 11 with equal odds, one
                                                // value per slot; for example, five of the twelve
                                                // slots are worth 1 point, so a 1-point result has
                                                // odds of 5 in 12.
                                                int rand=r.nextInt(12);
                                                binding.wheelview.startLuckyWheelWithTargetIndex(rand);// indice aleatorio
                                        } else {
                                                // sin intentos: ofrecer video de recompensa
                                                verRecompensa();
                                        }
                                }else{
                                        // Spinning needs a signed-in user, because the scores and
                                        // attempts are stored under the user's uid.
                                        new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                                                .setTitle("Usuario requerido")
                                                .setMessage("Necesita acceder con su correo para girar la ruleta y ganar puntos!").show();
                                }
                        }
                });

                binding.wheelview.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
                        @Override
                        public void LuckyRoundItemSelected(int index) {
                                // The wheel reports the index of the slot it stopped on, which is
                                // the same random target chosen in onClick.
                                updateCash(index);
                        }
                });

        }

        //  video ads
        private void loadRewardedAd() {
                // Only starts a load when no ad is held, so an ad that is already loaded is kept
                // until it is shown or fails.
                if (rewardedAd == null) {
                        isLoading = true;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // The load result arrives through the callback; rewardedAd stays null
                        // until onAdLoaded runs.
                        RewardedAd.load(
                                SpinnerActivity.this,
                                AD_UNIT_ID_VIDEO,
                                adRequest,
                                new RewardedAdLoadCallback()
                                {
                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                                                // Clearing isLoading on failure lets the next
                                                // verRecompensa call try a fresh load.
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

        private void showRewardedVideo() {
                // Returns silently if the load has not finished yet, so tapping the dialog's ad
                // button too early simply closes the dialog without a video.
                if (rewardedAd == null) {
                        Log.d("TAG", "The rewarded ad wasn't ready yet.");
                        return;
                }

                // The callback must be set before show so that dismissal and failure are reported
                // to it.
                rewardedAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                        Log.d(TAG, "onAdShowedFullScreenContent");
                                }
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                                        // A failed show drops the ad so the next load check sees
                                        // null and can request a new one.
                                        rewardedAd = null;
                                }
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                        // The ad is cleared before the reload because
                                        // loadRewardedAd only loads while rewardedAd is null.
                                        rewardedAd = null;
                                        Log.d(TAG, "onAdDismissedFullScreenContent");
                                        // Preload the next rewarded ad.
                                        if (googleMobileAdsConsentManager.canRequestAds()) loadRewardedAd();
                                }
                        });
                rewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d("TAG","The user earned the reward.");
                                int rewardAmount = rewardItem.getAmount();
                                String rewardType = rewardItem.getType();
                                Toast.makeText(getApplicationContext(), "\uD83C\uDFAF Ganaste "+rewardAmount+" "+rewardType+"!", Toast.LENGTH_SHORT).show();
                                // Writes the reward amount as the new intentos_ads value,
                                // replacing any stored count rather than adding to it, and mirrors
                                // it in the field so the displayed total and the next spin check
                                // see it at once.
                                refUsers.child("intentos_ads").setValue(rewardAmount);
                                intentos_ads = rewardAmount;
                                binding.textIntentos.setText(" "+(intentos+intentos_ads));
                        }
                });
        }

        // actualizamos puntaje ------------------------------------------------------------------
        void updateCash(int cash) {
                // restamos intentos --------------------------------------------
                Map<String, Object> userUpdates = UsuarioItem.toMap();
                // The user record is written and then read again, so scoring uses the database
                // values instead of the counts kept in the fields.
                refUsers.updateChildren(userUpdates);
                refUsers.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                                UsuarioItem usuarioItem = snapshot.getValue(UsuarioItem.class); // cargamos todo el usuario objeto
                                if (usuarioItem != null) {
                                        long Ncash =0,random=0;
                                        // Maps the slot index to points in the same order as the
                                        // wheel list built in onCreate: for example, index 7 gives
                                        // 15 points and index 4 gives 0.
                                        switch (cash)
                                        {
                                                case 0: Ncash = 1;
                                                        break;
                                                case 1: Ncash = 10;
                                                        break;
                                                case 2: Ncash = 1;
                                                        break;
                                                case 3: Ncash = 5;
                                                        break;
                                                case 4: Ncash = 0;
                                                        break;
                                                case 5: Ncash = 7;
                                                        break;
                                                case 6: Ncash = 1;
                                                        break;
                                                case 7: Ncash = 15;
                                                        break;
                                                case 8: Ncash = 1;
                                                        break;
                                                case 9: Ncash = 3;
                                                        break;
                                                case 10: Ncash = 1;
                                                        break;
                                                case 11: // calc porcentaje
                                                        // nextInt(100)+1 gives 1 to 100; random is left at 0
                                                        // for every other slot, and that 0 later tells the
                                                        // prize check to skip.
                                                        random=new Random().nextInt(100)+1;
                                                        // con gemas compradas, los numeros altos se invierten
                                                        if (usuarioItem.getGemas_buy() != null && usuarioItem.getGemas_buy() > 0 && random > 77) {
                                                                // For users with purchased gems, draws above 77 are
                                                                // mirrored down: 78 becomes 23, 90 becomes 11 and
                                                                // 100 becomes 1, so these users score at most 77 on
                                                                // this slot.
                                                                random = 101 - random;
                                                        }
                                                        Ncash=random;
                                                        break;
                                        }
                                        // Effectively final copies are needed because the nested
                                        // Firebase listeners below capture these values.
                                        long finalNcash = Ncash;
                                        long finalRandom = random;

                                        // Attempt counts are refreshed from the database before
                                        // the check, overwriting the values kept in the fields.
                                        intentos = usuarioItem.getIntentos();
                                        if (usuarioItem.getIntentos_ads() > 0) {
                                                intentos_ads = usuarioItem.getIntentos_ads();
                                        }
                                        binding.textIntentos.setText(" "+(intentos+intentos_ads));//Actualizamos datos

                                        // verificar y limitar que solo 1 user por telefono
                                        if (intentos+intentos_ads > 0) {
                                                // The device string is rebuilt on every spin and
                                                // must equal phoneinfo exactly as stored, so any
                                                // change to getModelPhone's format blocks users
                                                // whose stored string uses the old format.
                                                String phonemodel = getModelPhone();
                                                TimeZone timeZone = TimeZone.getTimeZone("America/Lima");
                                                if (phonemodel.equals(usuarioItem.getPhoneinfo())) {
                                                        // SIMPLEDATEFORMAT  = America/Lima
                                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                                        simpleDateFormat.setTimeZone(timeZone);
                                                        // date_string is the stored timestamp in Lima time;
                                                        // later lines take the year from its first four
                                                        // characters and the month from characters 5 to 7.
                                                        String date_string = simpleDateFormat.format(new Date(usuarioItem.getTimeStamp()));
                                                        Date convertedDate;

                                                        try {
                                                                // The string being parsed comes from the same
                                                                // formatter, so parse reads back its own output; the
                                                                // result drops the milliseconds of the original
                                                                // stamp.
                                                                convertedDate = simpleDateFormat.parse(date_string);
                                                                Calendar calendar = Calendar.getInstance(timeZone); // Zona horaria America/Lima
                                                                //Crear un objeto Calendar y establecer la fecha
                                                                calendar.setTime(convertedDate);
                                                                // Desde el domingo inicia el primer día de la semana
                                                                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                                                                // Calendar.SUNDAY equals 1, so the minimum number of
                                                                // days in the first week is 1, and week 1 is the
                                                                // week that contains January 1.
                                                                calendar.setMinimalDaysInFirstWeek(Calendar.SUNDAY);
                                                                // Obtener el año
                                                                int Year = calendar.get(Calendar.YEAR);
                                                                //Obtener la semana del año
                                                                int Week = calendar.get(Calendar.WEEK_OF_YEAR);
                                                                // el año de la semana: los últimos días de diciembre en la semana 1 son del siguiente
                                                                int WeekYear = calendar.getWeekYear();
                                                                //Obtener el día del año
                                                                int DayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                                                                // metdo putfirebase solo se actualiza campos
                                                                Map<String, Object> postValues = new HashMap<>();
                                                                // Scores, logs and attempts are written only when
                                                                // the year of the stored timestamp is 2024 or 2025.
                                                                if(Year>=2024 && Year<=2025) {
                                                                        long Puntos;
                                                                        // A missing total starts from this spin's points
                                                                        // alone; otherwise the points are added to the
                                                                        // stored total.
                                                                        if (usuarioItem.getPuntos()==null){// puntos acumulados
                                                                                Puntos = finalNcash;
                                                                        }else{
                                                                                Puntos = usuarioItem.getPuntos()+finalNcash;
                                                                        }
                                                                        postValues.put("puntos", Puntos);
                                                                        // Puntaje del dia actual, AAAADDD00000
                                                                        long BDia =  Year * 100000000L + (long) DayOfYear * 100000L;
                                                                        long RDia =  Year * 100000000L + (long) (DayOfYear + 1L) * 100000L;
                                                                        long ND=0L;
                                                                        if (usuarioItem.getPuntos_dia() == null) {
                                                                                ND = BDia+finalNcash;
                                                                        }else{
                                                                                // A stored value below today's base belongs to an
                                                                                // earlier day, so today's score starts again from
                                                                                // this spin's points instead of adding to it.
                                                                                if (BDia>usuarioItem.getPuntos_dia()) {
                                                                                        ND = BDia+finalNcash;// BD+Score
                                                                                }else{
                                                                                        ND =  usuarioItem.getPuntos_dia() + finalNcash;
                                                                                }
                                                                        }
                                                                        // This keeps the points part below 100,000; for
                                                                        // example, stored BDia+12 plus a 10-point spin gives
                                                                        // ND = BDia+22 and a displayed score of 22.
                                                                        if (ND>=RDia) ND =  BDia+finalNcash;
                                                                        long Tscore=(ND-BDia)+0;
                                                                        binding.textScore.setText(Tscore+" \uD83C\uDFAF");
                                                                        postValues.put("puntos_dia",ND); // seteamos
                                                                        //----------------------------------------------
                                                                        // semana AAAAWW00000
                                                                        long BSem =  WeekYear * 10000000L + (long) Week * 100000L;
                                                                        // Weekly scores use the same layout with WeekYear
                                                                        // times 10^7 plus the week times 10^5; for week 7,
                                                                        // BSem is WeekYear times 10^7 plus 700,000, and RSem
                                                                        // is 100,000 higher, at week 8.
                                                                        long RSem =  WeekYear * 10000000L + (long) (Week + 1) * 100000L;
                                                                        long NW=0L;
                                                                        if (usuarioItem.getPuntos_sem() == null) {
                                                                                NW = BSem+finalNcash;
                                                                        }else{
                                                                                // A stored weekly value below this week's base
                                                                                // belongs to an earlier week, so the weekly score
                                                                                // restarts from this spin's points.
                                                                                if (BSem>usuarioItem.getPuntos_sem()) {
                                                                                        NW = BSem+finalNcash;// BD+Score,
                                                                                }else{
                                                                                        NW =  usuarioItem.getPuntos_sem() + finalNcash;
                                                                                }
                                                                        }
                                                                        // As with the daily value, this keeps the weekly
                                                                        // points below 100,000 so the value never reaches
                                                                        // the next week's base.
                                                                        if (NW>=RSem) NW =  BSem+finalNcash; // para empezar uno por uno
                                                                        postValues.put("puntos_sem",NW);
                                                                        long finalND = ND;
                                                                        long finalNW = NW;

                                                                        // Registro diario UPDATE
                                                                        String time = simpleDateFormat.format(convertedDate);
                                                                        String stringpuntos_dia = usuarioItem.getJuego_dia();
                                                                        // If the log already starts with today's yyyy-MM-dd,
                                                                        // only HH:mm:ss and the numbers are appended;
                                                                        // otherwise the log is replaced with a fresh entry
                                                                        // for the new day. For example, "...,3,0,10|" then
                                                                        // gains "10:06:12,2,0,1|". The attempt counts logged
                                                                        // are the ones before this spin is spent.
                                                                        if (stringpuntos_dia!=null && stringpuntos_dia.startsWith(time.substring(0,10))) {
                                                                                stringpuntos_dia += time.substring(11) + "," + intentos + "," + intentos_ads + "," + finalNcash + "|";
                                                                        } else {
                                                                                stringpuntos_dia = time + "," + intentos + "," + intentos_ads + "," + finalNcash + "|";
                                                                        }
                                                                        postValues.put("juego_dia", stringpuntos_dia);

                                                                        //calcular intentos y Guardamos
                                                                        if (intentos_ads>0){
                                                                                // Ad attempts are spent first and regular attempts
                                                                                // only when no ad attempts are left; the sum drops
                                                                                // by exactly one, and neither count goes below 0.
                                                                                intentos_ads--;
                                                                        } else if (intentos>0) {
                                                                                intentos--;
                                                                        }

                                                                        postValues.put("intentos", intentos);
                                                                        postValues.put("intentos_ads", intentos_ads);

                                                                        // One updateChildren call sends the points, daily
                                                                        // and weekly scores, log and both attempt counts
                                                                        // together.
                                                                        refUsers.updateChildren(postValues);

                                                                        binding.textIntentos.setText(" " + (intentos + intentos_ads));
                                                                        // The spin button is enabled again here, before the
                                                                        // ranking and prize reads below have finished.
                                                                        binding.spinBtn.setEnabled(true);

                                                                        // -->GUARDAR -- puntaje en la lista
                                                                        // =====================================
                                                                        if (finalNcash>0 ) {
                                                                                // Podium entries are written only for spins that
                                                                                // scored points; slot 4 skips every ranking write.
                                                                                FirebaseDatabase databaseRank = FirebaseDatabase.getInstance();
                                                                                DatabaseReference refpodium = databaseRank.getReference().child("Podium");
                                                                                refpodium.child("general").child(user.getUid())
                                                                                        .setValue(new RankingData(user.getUid(), user.getDisplayName(), usuarioItem.getNick(), // Nick user
                                                                                                user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null, usuarioItem.getNotifica(), Puntos, usuarioItem.getTimeStamp()));// Acumulado puntaje Global

                                                                                // Writes the encoded daily value under
                                                                                // Podium/<year>/<month>/dia<Year*1000+DayOfYear>/usuarios/<uid>;
                                                                                // for day 45 the key is the year digits followed by
                                                                                // 045.
                                                                                refpodium.child(date_string.substring(0, 4)).child(date_string.substring(5, 7)).child("dia" + (Year * 1000L + DayOfYear)).child("usuarios").child(user.getUid())
                                                                                        .setValue(new RankingData(user.getUid(), user.getDisplayName(), usuarioItem.getNick(), // Nick user
                                                                                                user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null, usuarioItem.getNotifica(), finalND, usuarioItem.getTimeStamp()));// Acumulado puntaje dia

                                                                                // The day's ranking node keeps a single leader
                                                                                // record, whose fields are replaced only by a higher
                                                                                // daily value.
                                                                                DatabaseReference refddia = FirebaseDatabase.getInstance().getReference().child("Ranking").child("dia" + (Year * 1000L + DayOfYear));//base dia
                                                                                refddia.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                long w=0;
                                                                                                // After the reset above, finalND is below RDia, so
                                                                                                // this holds for every spin. An entry is written
                                                                                                // when the node has no score yet (w = 1) or when
                                                                                                // this value beats the stored one (w = 2).
                                                                                                if (finalND<RDia) {
                                                                                                        if (!dataSnapshot.child("dia_puntaje").exists()) w = 1;
                                                                                                        if (w == 0) {
                                                                                                                Long puntaje = dataSnapshot.child("dia_puntaje").getValue(Long.class);
                                                                                                                if (puntaje!=null && finalND > puntaje) w = 2;
                                                                                                        }
                                                                                                }
                                                                                                // The five fields are set one by one, so another
                                                                                                // client reading the node while they are being
                                                                                                // written can see a mix of the old leader and the
                                                                                                // new one.
                                                                                                if (w>0) {
                                                                                                        refddia.child("dia_puntaje").setValue(finalND);
                                                                                                        refddia.child("dia_uid").setValue(user.getUid());
                                                                                                        refddia.child("dia_usuario").setValue(usuarioItem.getNombre());
                                                                                                        refddia.child("dia_correo").setValue(usuarioItem.getCorreo());
                                                                                                        refddia.child("dia_fechahora").setValue(time);
                                                                                                }
                                                                                        }
                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                        }
                                                                                });
                                                                                // The week key is WeekYear*100+Week, so week 7 gives
                                                                                // the year digits followed by 07, and the week entry
                                                                                // goes under the month taken from date_string.
                                                                                DatabaseReference refssem = FirebaseDatabase.getInstance().getReference().child("Ranking").child("sem" + (WeekYear * 100L + Week));//base semana
                                                                                refpodium.child(date_string.substring(0, 4)).child(date_string.substring(5, 7)).child("sem" + (WeekYear * 100L + Week)).child("usuarios").child(user.getUid())
                                                                                        .setValue(new RankingData(user.getUid(), user.getDisplayName(), usuarioItem.getNick(), // Nick user
                                                                                                user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null, usuarioItem.getNotifica(), finalNW, usuarioItem.getTimeStamp()));// Acumulado puntaje semana

                                                                                refssem.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                                                                long w=0;
                                                                                                // Same rule as the daily leader: a missing score or
                                                                                                // a lower one is replaced with this weekly value and
                                                                                                // the user's details.
                                                                                                if (finalNW<RSem) {
                                                                                                        if (!dataSnapshot.child("sem_puntaje").exists()) w = 1;
                                                                                                        if (w == 0) {
                                                                                                                Long puntaje = dataSnapshot.child("sem_puntaje").getValue(Long.class);
                                                                                                                if (puntaje!=null && finalNW > puntaje) w = 2;
                                                                                                        }
                                                                                                }
                                                                                                if (w>0) {
                                                                                                        refssem.child("sem_puntaje").setValue(finalNW);
                                                                                                        refssem.child("sem_uid").setValue(user.getUid());
                                                                                                        refssem.child("sem_usuario").setValue(usuarioItem.getNombre());
                                                                                                        refssem.child("sem_correo").setValue(usuarioItem.getCorreo());
                                                                                                        refssem.child("sem_fechahora").setValue(time);
                                                                                                }
                                                                                        }
                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                        }
                                                                                });

                                                                                // Si Ganamos LIMITE premio
                                                                                if (finalRandom>0){
                                                                                    // The version node holds one prize shared by all
                                                                                    // players: a lucky number, a gem amount and a flag
                                                                                    // that chooses which dialog is shown.
                                                                                    DatabaseReference refPrem = FirebaseDatabase.getInstance().getReference().child("version");
                                                                                    refPrem.addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                        @Override
                                                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                            if (snapshot.exists()){
                                                                                                PremioItem premioItem = snapshot.getValue(PremioItem.class);
                                                                                                if (premioItem!=null) { // si el premio es la misma y si esta habilitado y si no excede su maximo acumulado
                                                                                                    Long Gemas=usuarioItem.getGemas() != null ? usuarioItem.getGemas() : 0L;
                                                                                                    Long Gemas_buy=usuarioItem.getGemas_buy() != null ? usuarioItem.getGemas_buy() : 0L;
                                                                                                    Long Gemas_ped=usuarioItem.getGemas_ped() != null ? usuarioItem.getGemas_ped() : 0L;
                                                                                                    // The gems are granted only when the random draw
                                                                                                    // equals the lucky number, the prize still has gems,
                                                                                                    // the user's gems plus gems_ped total less than 10,
                                                                                                    // and the user has bought no gems.
                                                                                                    if (finalRandom ==premioItem.getNumero_suerte() && premioItem.getPremio_gemas()>0 && ((Gemas+Gemas_ped)<10L) && Gemas_buy==0L) {
                                                                                                        //Actualizamos en Usuario el premio
                                                                                                        refUsers.child("gemas").setValue(ServerValue.increment(premioItem.getPremio_gemas()));
                                                                                                        //Registramos el premio
                                                                                                        MainActivity.pushBigdata(user,"\uD83C\uDFAFRuleta premio",premioItem.getPremio_gemas()+"\uD83D\uDC8Egemas","Por sorpresa\uD83C\uDF81"+"#"+premioItem.getNumero_suerte());
                                                                                                        // descramos la cantidad premio en comun para otros jugadores
                                                                                                        refPrem.child("premio_gemas").setValue(0);
                                                                                                        // Setting premio_gemas to 0 empties the shared prize
                                                                                                        // for every later player; the dialog still shows the
                                                                                                        // amount read before that write.
                                                                                                        if (premioItem.isNotifica()) {
                                                                                                            new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                                                .setTitle("\uD83C\uDF81 Bingo! +"+(premioItem.getPremio_gemas())+"\uD83D\uDC8E")
                                                                                                                .setMessage("SUERTUDO! Ganaste gemas y +" + finalNcash + " puntos. Validaremos si canjeas!").show();
                                                                                                        }else{
                                                                                                            new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                                                .setTitle("\uD83C\uDF81 +" + finalNcash + " Puntos")
                                                                                                                .setMessage("SORPRESA! se agreg\u00f3 los puntos de tu suerte!").show();
                                                                                                        }
                                                                                                    }else{
                                                                                                        // A random-slot spin that misses the prize still
                                                                                                        // gets the surprise dialog, since its points were
                                                                                                        // already saved above.
                                                                                                        new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                                            .setTitle("\uD83C\uDF81 +" + finalNcash + " Puntos")
                                                                                                            .setMessage("SORPRESA! se agreg\u00f3 los puntos de tu suerte!").show();
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        @Override
                                                                                        public void onCancelled(@NonNull DatabaseError databaseError) {
                                                                                        }
                                                                                    });
                                                                                }else{
                                                                                        // Spins on fixed slots with points only get a
                                                                                        // confirmation, because their points were already
                                                                                        // written.
                                                                                        new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                                .setTitle("\uD83C\uDFAF " + finalNcash + " Puntos")
                                                                                                .setMessage("MUY BIEN! se agreg\u00f3 los puntos a su cuenta!").show();
                                                                                }
                                                                        } else {
                                                                                // This branch is reached only when the spin scored 0
                                                                                // points, which happens on slot 4.
                                                                                new AestheticDialog
                                                                                        .Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                                                                                        .setTitle("\uD83C\uDF4D" + (finalNcash) + " Puntos")
                                                                                        .setMessage("Mejor  suerte la pr\u00f3xima vez!").show();
                                                                        }
                                                                }
                                                        }catch (ParseException e) {
                                                                throw new RuntimeException(e);
                                                        }
                                                }else{
                                                        // A device string that differs from the stored
                                                        // phoneinfo spends no attempt and writes no score.
                                                        new AestheticDialog
                                                                .Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                                                                .setTitle("\uD83D\uDEAB Restricci\u00f3n")
                                                                .setMessage("S\u00f3lo un dispositivo permitido, puede ser baneado!").show();
                                                        binding.spinBtn.setEnabled(true);
                                                }

                                        }else{
                                                // The check uses the counts just reread from the
                                                // database, so a spin started with outdated counts
                                                // in the fields is refused here.
                                                new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                                                        .setTitle("\uD83D\uDEAB Restricci\u00f3n")
                                                        .setMessage("Jugada fuera de sus 3 intentos, puede ser baneado!").show();
                                                binding.spinBtn.setEnabled(true);
                                        }

                                }else{
                                        // A missing or empty user node is reported as a connection
                                        // problem, and the button is enabled again.
                                        new AestheticDialog.Builder(SpinnerActivity.this, DialogStyle.EMOTION, DialogType.ERROR)
                                                .setTitle("Sin conexi\u00f3n")
                                                .setMessage("Jugada no se pudo completar").show();
                                        binding.spinBtn.setEnabled(true);
                                }

                        }
                        @Override
                        public void onCancelled(DatabaseError error) {
                                // A cancelled read also re-enables the button, otherwise spinning
                                // would stay blocked until the activity is recreated.
                                binding.spinBtn.setEnabled(true);
                        }
                });

        }

        private void verRecompensa() {//////////// Mostrar video
                // Starts a load now so the video may be ready by the time the user taps the ad
                // button in the dialog.
                if (rewardedAd == null && !isLoading) {
                        // preload the rewarded using rewardedAd
                        loadRewardedAd();
                }

                // * CUSTOM_DIALOG_INPUT  LAYOUT *//////////////////////////////////////////////
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.custom_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                ImageView cancelButton = dialogView.findViewById(R.id.cancel_button);
                ImageView imageView = dialogView.findViewById(R.id.image_icon);
                Button boton_ads = dialogView.findViewById(R.id.boton_ads);
                Button boton_cerrar = dialogView.findViewById(R.id.boton_cerrar);

                AlertDialog dialog = builder.create();
                // A transparent window background leaves only the inflated custom layout visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Closing the dialog does not cancel a load that is in flight, so
                                // the ad can still be used the next time the dialog opens.
                                dialog.dismiss();
                        }
                });
                boton_cerrar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                        }
                });
                boton_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // showRewardedVideo returns without showing anything if the ad has
                                // not loaded; the dialog is dismissed either way.
                                showRewardedVideo();
                                dialog.dismiss();
                        }
                });
        }
        //Valida si es emulador
        public static boolean isEmulator(Context context) {
                // A null ANDROID_ID is treated the same as the emulator build markers.
                String androidId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // True when the product name contains "sdk", the hardware is "goldfish" or
                // "ranchu", or no ANDROID_ID is set.
                return Build.PRODUCT.contains("sdk")
                        || Build.HARDWARE.contains("goldfish")
                        || Build.HARDWARE.contains("ranchu")
                        || androidId == null;
        }
        private String capitalize(String s) {
                // Null or empty input returns an empty string instead of throwing on charAt(0).
                if (s == null || s.length() == 0) {
                        return "";
                }
                char first = s.charAt(0);
                if (Character.isUpperCase(first)) {
                        return s;
                } else {
                        // Only the first character is changed; the rest of the string keeps its
                        // case.
                        return Character.toUpperCase(first) + s.substring(1);
                }
        }
        private String getModelPhone() {
                String myBrand = Build.MANUFACTURER;
                String myModel = Build.MODEL;
                // Builds "model brand (vrelease) API-level"; with manufacturer and brand "acme",
                // model "X1", release 13 and level 33 this gives "X1 acme (v13) API-33".
                String deviceModelVersion = myModel+" "+ Build.BRAND + " (v" + Build.VERSION.RELEASE + ") API-"+Build.VERSION.SDK_INT;
                // Every occurrence of the manufacturer name is removed, including any inside the
                // model, so the example becomes "X1  (v13) API-33" with a double space.
                if (deviceModelVersion.contains(myBrand)) deviceModelVersion = deviceModelVersion.replace(myBrand, "");
                // The manufacturer goes back on the front and its first letter is raised, so the
                // example ends as "Acme X1  (v13) API-33", the exact string compared with
                // phoneinfo.
                return capitalize(myBrand + " " + deviceModelVersion);
        }
        @Override
        protected void onDestroy() {
                // The banner exists only after the posted loadBanner call has run, so it may still
                // be null here.
                if (adView != null) {
                        adView.destroy();
                }
                super.onDestroy();
        }
        // Banner Ads ---------------------------------------------------------------------------------------
        private void loadBanner() {
                // Create a new ad view.
                adView = new AdView(getApplicationContext());
                // A new AdView is built on every call; the container is emptied next, so only one
                // banner is ever attached.
                adView.setAdUnitId(AD_UNIT_ID);

                // Clear the container.
                binding.adViewContainer.removeAllViews();

                // Replace ad container with new ad view.
                binding.adViewContainer.addView(adView);

                // Calculate the adaptive ad size used for each orientation
                AdSize adSize = getAdSize();
                // The size must be set before loadAd, so getAdSize runs first.
                adView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

        }
        // Calculate the adaptive ad size used for each orientation.
        private AdSize getAdSize() {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                // getWidth is 0 before layout, which the post in onCreate normally prevents; the
                // screen width is used as the fallback.
                float adWidthPixels = binding.adViewContainer.getWidth();

                // If the ad hasn't been laid out yet, then set the ad width to the full screen width;
                if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                }

                // Converts pixels to density-independent units: 1080 pixels at a density of 2.75
                // gives 392.
                int adWidth = (int) (adWidthPixels / density);

                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), adWidth);
        }
        private void initializeMobileAdsSdk() {
                // getAndSet returns the old value, so only the first caller sees false and
                // continues.
                if (isMobileAdsInitializeCalled.getAndSet(true)) {
                        return;
                }
                // Initialize the Google Mobile Ads SDK.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                });

                // Load an ad.
                loadRewardedAd();
        }


}
