/*
 * Runs a points prize wheel for a signed-in user and keeps their attempts and scores in Firebase
 * Realtime Database, with banner and rewarded ads alongside. onCreateView reads the user record
 * once to set the hourly attempts, then builds the twelve wheel segments. A spin picks a random
 * index. The wheel's selection callback hands that index to updateCash, which reads the record
 * again, checks the device string and time zone, gets network time, and then writes totals, day
 * and week scores, a play log, the spent attempt, and possibly ranking and prize entries. When no
 * attempts are left, verRecompensa offers a rewarded ad whose reward sets the ad attempts. The
 * fields intentos, intentos_ads, refUsers, user and rewardedAd carry state between these
 * callbacks.
 */
package com.sytanix.peru.ui.games;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.google.android.gms.ads.RequestConfiguration;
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
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.R;
import com.sytanix.peru.SpinWheel.LuckyWheelView;
import com.sytanix.peru.SpinWheel.model.LuckyItem;
import com.sytanix.peru.databinding.FragmentSpinnerBinding;
import com.sytanix.peru.models.PremioItem;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.utils.SNTPClient;
import com.thecode.aestheticdialogs.AestheticDialog;
import com.thecode.aestheticdialogs.DialogStyle;
import com.thecode.aestheticdialogs.DialogType;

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

public class FragmentSpinner extends Fragment {
    private AdView adView;
    /**
     * Ad unit used by loadBanner; the next constant is the rewarded unit that loadRewardedAd
     * requests.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String AD_UNIT_ID_VIDEO = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    /**
     * Holds a loaded rewarded ad until it is shown; null means none is ready, and the show
     * callbacks set it back to null so one ad is never shown twice.
     */
    private RewardedAd rewardedAd;
    private String TAG = "MainActivity";

    /**
     * True while a rewarded ad request is in flight; verRecompensa checks it so it does not start
     * a second load on top of a pending one.
     */
    boolean isLoading;
    private FirebaseAuth mAuth;
    FirebaseDatabase database;
    FragmentSpinnerBinding binding;
    /**
     * Regular attempts for the current hour key. It stays 0 until the startup read fills it, so a
     * spin before that read finishes goes to the reward dialog unless ad attempts exist.
     */
    int intentos=0;
    /**
     * Attempts earned by watching a rewarded ad. updateCash spends these before regular attempts,
     * and the reads below only overwrite it when the stored value is positive.
     */
    int intentos_ads=0;
    /**
     * The signed-in user's node under "Usuario". It is assigned only when a user exists; the spin
     * button starts the wheel only for a signed-in user, so updateCash runs with it set.
     */
    DatabaseReference refUsers;
    FirebaseUser user;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentSpinnerBinding.inflate(inflater, container, false);
        // Starts the mobile ads SDK; the completion listener is empty, so nothing here waits for
        // initialization before requesting ads.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        // Posting defers the banner until the container has been laid out, so getAdSize can read a
        // real container width instead of 0.
        binding.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Preloads a rewarded ad so one may be ready by the time the user runs out of attempts.
        loadRewardedAd();

        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        database = FirebaseDatabase.getInstance();


        // Without a signed-in user no record is read, so the attempt counters stay at 0 and the
        // label keeps its layout text.
        if (user!=null){
            refUsers = database.getReference("Usuario").child(user.getUid());
            refUsers.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    UsuarioItem datauser= snapshot.getValue(UsuarioItem.class);
                    // isAdded guards the async callback: requireActivity and requireContext throw
                    // once the fragment has been detached.
                    if (datauser != null && isAdded()) {
                        TimeZone myTimeZone = TimeZone.getTimeZone("America/Lima");
                        // When the device zone is not Lima, only a warning is shown and the
                        // attempts are not loaded, which leaves intentos at 0 for this view.
                        if (!myTimeZone.equals(TimeZone.getDefault())) {
                            new AestheticDialog.Builder(requireActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                                    .setTitle("\uD83D\uDEABZona horaria")
                                    .setMessage("\uD83D\uDD56 Configurar GMT-5 Lima,Perú. Puedes perder tus puntos!")
                                    .show();
                        } else {
                            // Uses network time instead of the device clock to decide whether a
                            // new hour has started.
                            SNTPClient.getDate(myTimeZone, new SNTPClient.Listener() {
                                @Override
                                public void onTimeResponse(String rawDate, Date date, Exception e) {
                                    SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    formatoFecha.setTimeZone(myTimeZone);
                                    // Keeps "yyyy-MM-dd HH", the first 13 characters; for example
                                    // "2024-02-14 09:41:07" becomes "2024-02-14 09", so the key
                                    // changes once per clock hour in Lima time.
                                    String hoy = formatoFecha.format(date).substring(0, 13);
                                    // A missing stored key becomes "", which never equals a real
                                    // hour key, so a record without one always gets the reset
                                    // below.
                                    String hoyhora = datauser.getHoyhora()!=null ?datauser.getHoyhora() :"";
                                    int anio = Integer.parseInt(hoy.substring(0,4));

                                    // A new hour restores 3 regular attempts and stores the new
                                    // key. The 2023–2030 year check keeps an implausible network
                                    // date from triggering a reset.
                                    if (!hoyhora.equals(hoy) && (anio >= 2023 && anio <= 2030)) {

                                        intentos = 3;

                                        // Written as two separate setValue calls, so the two
                                        // children are not updated together as one change.
                                        refUsers.child("intentos").setValue(intentos);
                                        refUsers.child("hoyhora").setValue(hoy);
                                    }else {
                                        intentos= datauser.getIntentos();

                                    }

                                    // Only a positive stored value replaces the in-memory ad
                                    // attempts; zero or a negative value leaves the current field
                                    // as it is.
                                    if (datauser.getIntentos_ads()>0){
                                        intentos_ads = datauser.getIntentos_ads();
                                    }

                                    // The label shows regular plus ad attempts, which is the same
                                    // sum the spin button checks.
                                    binding.textIntentos.setText(" "+(intentos+intentos_ads));
                                    binding.textScore.setText("\uD83C\uDFAF");
                                }
                            });
                        }


                    }

                }

                @Override
                public void onCancelled(DatabaseError error) {

                }


            });
        }


        // The list order is the segment index. updateCash's switch pays the value in the same
        // position (3, 15, 5, 10, 0, 20, 5, 10, 3, 30, 5, then a random 1–100), so reordering or
        // adding items here needs a matching change there.
        List<LuckyItem> data = new ArrayList<>();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "3";
        luckyItem1.secondaryText = "PUNTOS";
        luckyItem1.textColor = Color.parseColor("#212121");
        luckyItem1.color = Color.parseColor("#eceff1");
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "15";
        luckyItem2.secondaryText = "PUNTOS";
        luckyItem2.color = Color.parseColor("#00cf00");
        luckyItem2.textColor = Color.parseColor("#ffffff");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "5";
        luckyItem3.secondaryText = "PUNTOS";
        luckyItem3.textColor = Color.parseColor("#212121");
        luckyItem3.color = Color.parseColor("#eceff1");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "10";
        luckyItem4.secondaryText = "PUNTOS";
        luckyItem4.color = Color.parseColor("#7f00d9");
        luckyItem4.textColor = Color.parseColor("#ffffff");
        data.add(luckyItem4);

        // Index 4 pays 0 points in updateCash, which leads to the "better luck" dialog.
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "\uD83C\uDF4D";
        luckyItem5.secondaryText = "\uD83D\uDD36"; //ficha
        luckyItem5.textColor = Color.parseColor("#212121");
        luckyItem5.color = Color.parseColor("#eceff1");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "20";
        luckyItem6.secondaryText = "PUNTOS";
        luckyItem6.color = Color.parseColor("#dc0000");
        luckyItem6.textColor = Color.parseColor("#ffffff");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "5";
        luckyItem7.secondaryText = "PUNTOS";
        luckyItem7.textColor = Color.parseColor("#212121");
        luckyItem7.color = Color.parseColor("#eceff1");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "10";
        luckyItem8.secondaryText = "PUNTOS";
        luckyItem8.color = Color.parseColor("#008bff");
        luckyItem8.textColor = Color.parseColor("#ffffff");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "3";
        luckyItem9.secondaryText = "PUNTOS";
        luckyItem9.textColor = Color.parseColor("#212121");
        luckyItem9.color = Color.parseColor("#eceff1");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.topText = "30";
        luckyItem10.secondaryText = "PUNTOS";
        luckyItem10.color = Color.parseColor("#EA157F");
        luckyItem10.textColor = Color.parseColor("#ffffff");
        data.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.topText = "5";
        luckyItem11.secondaryText = "PUNTOS";
        luckyItem11.textColor = Color.parseColor("#212121");
        luckyItem11.color = Color.parseColor("#eceff1");
        data.add(luckyItem11);

        // Index 11 pays a random 1–100 in updateCash, and only this segment can go on to the gem
        // prize check.
        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.topText = "\uD83C\uDF81";
        luckyItem12.secondaryText = "\uD83D\uDCA0"; //diamante
        luckyItem12.color = Color.parseColor("#515151");
        luckyItem12.textColor = Color.parseColor("#eceff1");
        data.add(luckyItem12);

        // Hands the twelve segments to the wheel view; the indices later passed to updateCash
        // refer to positions in this list.
        binding.wheelview.setData(data);
        binding.wheelview.setRound(5);
        // Loads the raw GIF resource through Glide into the image view.
        Glide.with(requireContext())
                .asGif()
                .load(R.raw.ruleta)
                .addListener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Configurar el número de repeticiones del GIF aquí
                resource.setLoopCount(1);

                // Returning false lets Glide go on and put the GIF, now limited to one loop, into
                // the target view as usual.
                return false;
            }

                }).into(binding.imageView12);

        binding.spinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a signed-in user can spin; without one an error dialog is shown.
                if(user !=null){
                    // Spending needs at least one regular or ad attempt. With none left, the
                    // rewarded-ad offer opens instead.
                    if(intentos+intentos_ads >0){
                        // Disabled so a second tap cannot start another spin while one is running;
                        // updateCash's handlers turn it back on once they reach a result.
                        binding.spinBtn.setEnabled(false);
                        // nextInt(12) gives 0–11, one for each segment in data, and the wheel is
                        // told to stop on that index.
                        int index = new Random().nextInt(12);
                        binding.wheelview.startLuckyWheelWithTargetIndex(index);
                    }else{
                        verRecompensa();
                    }
                }else{
                    new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                            .setTitle("Usuario requerido")
                            .setMessage("Necesita acceder con su correo para girar la ruleta y ganar puntos!")
                            .show();
                }

            }
        });

        // The wheel reports the chosen segment index here, and all scoring happens in updateCash.
        binding.wheelview.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                updateCash(index);
            }
        });

        return binding.getRoot();
    }


    /**
     * Starts a load only when no ad is held. isLoading stays true until one of the two callbacks
     * runs, and either callback clears it.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(requireActivity(), AD_UNIT_ID_VIDEO, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, loadAdError.getMessage());
                    // On failure the reference stays null, so verRecompensa will try another load
                    // the next time it opens.
                    rewardedAd = null;
                    isLoading = false;
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    Log.d(TAG, "onAdLoaded");
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Shows the held rewarded ad and applies its reward. With no ad ready it only logs and
     * returns, and the dialog that called it still closes.
     */
    private void showRewardedVideo() {
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        // The callback must be set before show so that dismissal and failure clear the reference.
        // Dismissal also preloads the next ad.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");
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
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // Preload the next video ad.
                loadRewardedAd();
            }
        });

        // requireActivity throws if the fragment is detached, so this must run while the fragment
        // is attached.
        FragmentActivity activityContext = requireActivity();
        rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Handle the reward.
                Log.d("TAG", "The user earned the reward.");
                // The reward amount replaces the stored ad attempts rather than adding to them.
                // For example, a reward of 2 with 1 already stored leaves 2.
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();
                Toast.makeText(requireContext(), "\uD83C\uDFAF Ganaste "+rewardAmount+" "+rewardType+"!", Toast.LENGTH_SHORT).show();
                refUsers.child("intentos_ads").setValue(rewardAmount);
                intentos_ads = rewardAmount;
                binding.textIntentos.setText(" "+(intentos+intentos_ads));
            }
        });
    }


    /**
     * Pays out a spin. It maps the index to points, reads the user record again, and proceeds only
     * if attempts remain, the stored device string matches, and the zone is Lima. It then reads
     * network time and writes points, packed day and week scores, a play log and the spent attempt
     * in one update. For a positive payout it also updates the day and week ranking nodes and, for
     * index 11, checks the gem prize.
     */
    void updateCash(int index){

        long cash = 0;
        long suerte=0;
        // The cases match the topText values of data in the same order. Any index outside 0–11
        // leaves cash at 0.
        switch (index) {
            case 0:
                cash = 3;
                break;
            case 1:
                cash =15;
                break;
            case 2:
                cash =5;
                break;
            case 3:
                cash = 10;
                break;
            case 4:
                cash =0;
                break;
            case 5:
                cash = 20;
                break;
            case 6:
                cash = 5;
                break;
            case 7:
                cash = 10;
                break;
            case 8:
                cash = 3;
                break;
            case 9:
                cash = 30;
                break;
            case 10:
                cash = 5;
                break;
            case 11:
                cash = 0;
                // The random payout is also kept in suerte; suerte is nonzero only on this path,
                // which is what later turns on the prize check.
                Random generator = new Random();
                suerte = generator.nextInt(100)+1;
                cash = suerte;
                break;
        }
        // Copied into final locals because the anonymous listeners below capture them.
        final long finalCash =cash;
        final long finalSuerte =suerte;
        // Reads the stored record again so attempts and scores come from the database rather than
        // from the in-memory counters.
        refUsers.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                UsuarioItem datauser= snapshot.getValue(UsuarioItem.class);
                if (datauser != null) {

                    // Regular attempts are taken from the record, which replaces whatever the
                    // startup read set.
                    intentos= datauser.getIntentos();
                    if (datauser.getIntentos_ads()>0){
                        intentos_ads = datauser.getIntentos_ads();
                    }

                    binding.textIntentos.setText(" "+(intentos+intentos_ads));
                    // Spins with no attempts left in the stored record are refused, and no points
                    // are written.
                    if (intentos+intentos_ads>0){

                        // Builds the device description string and compares it with the stored
                        // phoneinfo. Any difference blocks the spin.
                        String phonemodel=getModelPhone();

                        TimeZone myTimeZone = TimeZone.getTimeZone("America/Lima");
                        TimeZone defaultTimeZone = TimeZone.getDefault();

                        if (!phonemodel.equals(datauser.getPhoneinfo())) {
                            new AestheticDialog.Builder(requireActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                                    .setTitle("\uD83D\uDEAB Restricción")
                                    .setMessage("Sólo un dispositivo permitido, puede ser baneado!")
                                    .show();
                            binding.spinBtn.setEnabled(true);
                        }else if (!myTimeZone.equals(defaultTimeZone)) {
                            // Time-zone mismatch also blocks the spin, and the button is
                            // re-enabled so the user can try again after changing the setting.
                            new AestheticDialog.Builder(requireActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                                    .setTitle("\uD83D\uDEABZona horaria")
                                    .setMessage("\uD83D\uDD56 Configurar GMT-5 Lima,Perú. Puedes perder tus puntos!")
                                    .show();
                            binding.spinBtn.setEnabled(true);
                        }
                        else {
                            // Network time sets the day, week and year used for the packed scores
                            // and ranking keys.
                            SNTPClient.getDate(myTimeZone, new SNTPClient.Listener() {
                                @Override
                                public void onTimeResponse(String rawDate, Date date, Exception e) {
                                    // With Sunday as the first day and one minimal day, week 1 is
                                    // the week that contains January 1. For example, Sunday
                                    // January 7 starts week 2.
                                    Calendar calendar = Calendar.getInstance(myTimeZone);
                                    calendar.setTime(date);
                                    calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                                    calendar.setMinimalDaysInFirstWeek(1);

                                    int anio = calendar.get(Calendar.YEAR);
                                    int semana = calendar.get(Calendar.WEEK_OF_YEAR);
                                    int dia = calendar.get(Calendar.DAY_OF_YEAR);
                                    // the week's own year: late December days of week 1 belong to the next one
                                    int anioSem = calendar.getWeekYear();

                                    Map<String, Object> updates = new HashMap<>();

                                    // Outside 2023–2030 nothing is written and the button is not
                                    // turned back on from this path.
                                    if((anio >= 2023 && anio <= 2030)){
                                        // A missing total starts at the payout; otherwise the
                                        // payout is added to the stored total.
                                        if(datauser.getPuntos()==null){
                                            updates.put("puntos",finalCash);
                                        } else{
                                            updates.put("puntos",datauser.getPuntos()+finalCash);
                                        }
                                        // Scores are packed as a period prefix plus points. Day:
                                        // 2024, day 45 gives 2024·10^8 + 45·10^5 = 202404500000,
                                        // and the next day's start is 202404600000. Week: 2024,
                                        // week 7 gives 2024·10^7 + 7·10^5 = 20240700000. Points
                                        // within a period are the packed value minus its prefix.
                                        long cerosem = (long) anioSem *10000000+semana*100000;
                                        long cerodia = (long) anio *100000000+dia*100000;
                                        long cerosem1 = (long) anioSem *10000000+(semana+1)*100000;
                                        long cerodia1 = (long) anio *100000000+(dia+1)*100000;

                                        long semPuntos =cerosem;
                                        long diaPuntos =cerodia;

                                        // A stored value below today's prefix belongs to an
                                        // earlier day, so counting restarts at prefix + payout;
                                        // otherwise the payout is added. For example, stored
                                        // 202404500025 plus 10 gives 202404500035, which is 35
                                        // points today.
                                        if(datauser.getPuntos_dia()==null){
                                            diaPuntos=cerodia+finalCash;
                                        }else{
                                            diaPuntos=(cerodia>datauser.getPuntos_dia())? cerodia+finalCash:datauser.getPuntos_dia()+finalCash;
                                        }
                                        // A result at or past the next day's prefix is reset to
                                        // today's prefix plus the payout. This covers a stored
                                        // value from a later day and a sum that reaches 100000
                                        // points.
                                        if(diaPuntos>=cerodia1) diaPuntos=cerodia+finalCash;

                                        // Shows only today's points by removing the day prefix.
                                        binding.textScore.setText(""+(diaPuntos-cerodia)+" \uD83C\uDFAF");

                                        updates.put("puntos_dia",diaPuntos);

                                        // Same rule as the day score, using the week prefix and
                                        // the next week's prefix as bounds.
                                        if(datauser.getPuntos_sem()==null){
                                            semPuntos=cerosem+finalCash;
                                        }else{
                                            semPuntos=(cerosem>datauser.getPuntos_sem())? cerosem+finalCash:datauser.getPuntos_sem()+finalCash;
                                        }
                                        if(semPuntos>=cerosem1) semPuntos=cerosem+finalCash;

                                        updates.put("puntos_sem",semPuntos);

                                        // The formatter uses the device's default zone, which the
                                        // check above has already required to be Lima, so the log
                                        // time is Lima time.
                                        SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                                        String ahora = formatoFecha.format(date);
                                        // The log appends "HH:mm:ss,regular,ad,payout|" while the
                                        // stored log starts with today's "yyyy/MM/dd". Otherwise
                                        // it starts over with the full timestamp. The attempt
                                        // counts logged are the values from before this spin's
                                        // deduction.
                                        if (datauser.getJuego_dia()!=null && datauser.getJuego_dia().startsWith(ahora.substring(0, 10))){
                                            updates.put("juego_dia",datauser.getJuego_dia() + (ahora.substring(11)+","+intentos+","+intentos_ads+","+finalCash)+"|");

                                        }else{
                                            updates.put("juego_dia", (ahora+","+intentos+","+intentos_ads+","+finalCash)+"|");
                                        }

                                        // Ad attempts are spent first; a regular attempt is spent
                                        // only when no ad attempt is left.
                                        if(intentos_ads>0){
                                            intentos_ads-=1;
                                        }else if(intentos>0){
                                            intentos-=1;

                                        }
                                        updates.put("intentos",intentos);
                                        updates.put("intentos_ads",intentos_ads);


                                        // One updateChildren call writes points, scores, log and
                                        // attempts together as a single change to the node.
                                        refUsers.updateChildren(updates);

                                        binding.textIntentos.setText(" "+(intentos+intentos_ads));
                                        binding.spinBtn.setEnabled(true);

                                        //#######Actualizo ranking dia/sem
                                        if(finalCash>0){
                                            // The day ranking node key is year·1000 + day of year;
                                            // for example 2024, day 45 gives "dia2024045".
                                            DatabaseReference refdia = FirebaseDatabase.getInstance().getReference().child("Ranking").child("dia"+(anio*1000+dia));
                                            final long finalPuntosDia = diaPuntos;
                                            refdia.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    long isDiaexist = 0;
                                                    // The flag is set to 1 when the node has no score
                                                    // and to 2 when this score beats the stored one.
                                                    // Both values share the day prefix, so the
                                                    // comparison is by today's points; a tie or a lower
                                                    // score writes nothing.
                                                    if (finalPuntosDia<cerodia1){
                                                        isDiaexist = !dataSnapshot.child("dia_puntaje").exists() ? 1:0;
                                                        if(isDiaexist==0){
                                                            Long num = dataSnapshot.child("dia_puntaje").getValue(Long.class);
                                                            if (num != null) isDiaexist=(finalPuntosDia > num) ? 2:0;
                                                        }
                                                    }

                                                    // The five fields are written with separate setValue
                                                    // calls, so each child is updated on its own.
                                                    if(isDiaexist>0){
                                                        refdia.child("dia_puntaje").setValue(finalPuntosDia);
                                                        refdia.child("dia_uid").setValue(user.getUid());
                                                        refdia.child("dia_usuario").setValue(datauser.getNombre());
                                                        refdia.child("dia_correo").setValue(datauser.getCorreo());
                                                        refdia.child("dia_fechahora").setValue(ahora);
                                                    }


                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                }
                                            });
                                            // The week ranking key is week-year·100 + week; for
                                            // example week 7 of 2024 gives "sem202407". It follows
                                            // the same replace-if-higher rule as the day node.
                                            DatabaseReference refsem = FirebaseDatabase.getInstance().getReference().child("Ranking").child("sem"+(anioSem*100+semana));
                                            final long finalPuntosSem = semPuntos;
                                            refsem.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    long isSemexist = 0;
                                                    if (finalPuntosSem<cerosem1){
                                                        isSemexist = !dataSnapshot.child("sem_puntaje").exists() ? 1:0;
                                                        if(isSemexist==0){
                                                            Long num = dataSnapshot.child("sem_puntaje").getValue(Long.class);
                                                            if (num != null) isSemexist=(finalPuntosSem > num) ? 2:0;
                                                        }
                                                    }
                                                    if(isSemexist>0){
                                                        refsem.child("sem_puntaje").setValue(finalPuntosSem);
                                                        refsem.child("sem_uid").setValue(user.getUid());
                                                        refsem.child("sem_usuario").setValue(datauser.getNombre());
                                                        refsem.child("sem_correo").setValue(datauser.getCorreo());
                                                        refsem.child("sem_fechahora").setValue(ahora);
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                }
                                            });
                                            // Only the random segment gives a nonzero lucky
                                            // number. It is compared with the number stored under
                                            // "version".
                                            if(finalSuerte>0){
                                                //AQUI NOTIFICA EL PREMIO
                                                DatabaseReference refPrem = FirebaseDatabase.getInstance().getReference().child("version");
                                                refPrem.addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                        // Obtengo premio
                                                        if (dataSnapshot.exists()) {
                                                            PremioItem premioItem = dataSnapshot.getValue(PremioItem.class);
                                                            if (premioItem != null) {

                                                                long totalgemas, totalgemas_buy;
                                                                // Missing gem counters count as 0 in the eligibility
                                                                // check below.
                                                                Long numGemas = datauser.getGemas()!=null ?datauser.getGemas():0L;
                                                                Long numGemas_buy = datauser.getGemas_buy()!=null ?datauser.getGemas_buy():0L;
                                                                Long numGemas_ped = datauser.getGemas_ped()!=null ?datauser.getGemas_ped():0L;
                                                                // The prize applies only when the lucky number
                                                                // matches exactly and gems are still on offer. With
                                                                // 1–100 outcomes, a match has a chance of 1 in 100
                                                                // per spin of that segment.
                                                                if(finalSuerte== premioItem.getNumero_suerte()
                                                                        && premioItem.getPremio_gemas()>0){
                                                                    totalgemas = numGemas+numGemas_ped;
                                                                    totalgemas_buy = numGemas_buy;

                                                                    // Eligible users have fewer than 10 gems counting
                                                                    // pending ones and no bought gems; for example 6 + 3
                                                                    // = 9 with none bought qualifies.
                                                                    boolean existeGanador=totalgemas<10 && totalgemas_buy==0;
                                                                    if (existeGanador){

                                                                        //GANAR GEMAS REGALO POR LA SUERTE
                                                                        refUsers.child("gemas").setValue(ServerValue.increment(premioItem.getPremio_gemas()));
                                                                        //Graba ganador de premio
                                                                        refPrem.child("premio_uid").setValue(user.getUid());
                                                                        // The winner's details are recorded under "version".
                                                                        // premio_gemas is then set to 0, and that makes the
                                                                        // greater-than-zero check fail on later matches
                                                                        // until the node is given a new value.
                                                                        refPrem.child("premio_user").setValue(user.getDisplayName());
                                                                        refPrem.child("premio_correo").setValue(user.getEmail());
                                                                        refPrem.child("premio_hora").setValue(ahora);
                                                                        refPrem.child("premio_gemas").setValue(0);
                                                                        refPrem.child("premio_de").setValue("ruleta");
                                                                        // The node's notify flag chooses between a dialog
                                                                        // that announces the gem prize and one that only
                                                                        // announces the extra points.
                                                                        if (premioItem.isNotifica()){
                                                                            new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                    .setTitle("\uD83C\uDF81 Bingo! +"+premioItem.getPremio_gemas()+"\uD83D\uDC8E")
                                                                                    .setMessage("SUERTUDO! Ganaste gemas y +"+finalCash+" puntos. Validaremos si canjeas!")
                                                                                    .show();
                                                                        }else{
                                                                            new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                    .setTitle("\uD83C\uDF81 +"+finalCash+" Puntos")
                                                                                    .setMessage("SORPRESA! se agregó los puntos de tu suerte!")
                                                                                    .show();
                                                                        }

                                                                    }else{
                                                                        // Matched number but not eligible: only the points
                                                                        // are reported, and they were already written above.
                                                                        new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                                .setTitle("\uD83C\uDF81 +"+finalCash+" Puntos")
                                                                                .setMessage("SORPRESA! se agregó los puntos de tu suerte!")
                                                                                .show();
                                                                    }
                                                                }else{
                                                                    new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.SUCCESS)
                                                                            .setTitle("\uD83C\uDF81 +"+finalCash+" Puntos")
                                                                            .setMessage("SORPRESA! se agregó los puntos de tu suerte!")
                                                                            .show();
                                                                }
                                                            }
                                                        }

                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) {
                                                    }
                                                });
                                            }else{
                                                // Ordinary positive payout: the points were already
                                                // written, so this dialog only confirms them.
                                                new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.SUCCESS)
                                                        .setTitle("\uD83C\uDFAF "+finalCash+" Puntos")
                                                        .setMessage("MUY BIEN! se agregó los puntos a su cuenta!")
                                                        .show();
                                            }

                                        }else{
                                            // A zero payout still uses up an attempt and adds a
                                            // log entry, but it skips the rankings.
                                            new AestheticDialog.Builder(getActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                                                    .setTitle("\uD83C\uDF4D"+finalCash+" Puntos")
                                                    .setMessage("Mejor  suerte la próxima vez!")
                                                    .show();
                                        }

                                    }

                                }
                            });

                            }
                    }else{
                        // Shown when the stored record has no attempts left, for example after
                        // another session has used them.
                        new AestheticDialog.Builder(requireActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                                .setTitle("\uD83D\uDEAB Restricción")
                                .setMessage("Jugada fuera de sus 3 intentos, puede ser baneado!")
                                .show();
                        binding.spinBtn.setEnabled(true);
                    }

                }else{
                    // A null record means the node had no data or could not be mapped, and no
                    // points are written in that case.
                    new AestheticDialog.Builder(requireActivity(), DialogStyle.EMOTION, DialogType.ERROR)
                            .setTitle("Sin conexión")
                            .setMessage("Jugada no se pudo completar")
                            .show();
                    binding.spinBtn.setEnabled(true);

                }

            }

            // On a failed read the button is re-enabled and nothing is written.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                //Failed
                binding.spinBtn.setEnabled(true);
            }
        });
    }

    /**
     * Opens the reward offer dialog. It first starts an ad load when none is held or pending, so
     * an ad may be ready by the time the user taps.
     */
    private void verRecompensa() {
        if (rewardedAd == null &&  !isLoading) {
            loadRewardedAd();
        }

        // Inflated with a null parent because the dialog supplies its own window and sizes it.
        View alert_view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);

        // Create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(alert_view);
        ImageView cancelButton = alert_view.findViewById(R.id.cancel_button);
        ImageView imageView = alert_view.findViewById(R.id.image_icon);
        Button boton_ads = alert_view.findViewById(R.id.boton_ads);
        Button boton_cerrar = alert_view.findViewById(R.id.boton_cerrar);
        AlertDialog dialog = builder.create();

        // The transparent window background lets the custom layout's own shape show through
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        boton_cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Tapping the ad button shows the ad if one is loaded and then closes the dialog. With no
        // ad ready, only the dialog closes.
        boton_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
                dialog.dismiss();

            }
        });

    }

    /**
     * Returns true when the build product contains "sdk", the hardware name contains "goldfish" or
     * "ranchu", or the secure ANDROID_ID setting is null.
     */
    public static boolean isEmulator(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Verifica si el dispositivo es un emulador
        return Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || deviceId == null;
    }

    /**
     * Upper-cases only the first character and returns "" for null or empty input; for example
     * "abc m1" becomes "Abc m1", and a string that already starts upper-case is returned
     * unchanged.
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
     * Builds the device string compared with the stored phoneinfo. For manufacturer "abc", model
     * "M1", brand "abc", release "13" and SDK 33, info is "M1 abc (v13) API-33". Removing every
     * "abc" leaves "M1  (v13) API-33", and the result is "Abc M1  (v13) API-33".
     */
    private String getModelPhone() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String versionActual = Build.VERSION.RELEASE;
        int version = Build.VERSION.SDK_INT;
        String versionSDK = "v"+versionActual+") API-"+version;

        String info = model+' '+brand+" ("+versionSDK;

        // String.replace removes every occurrence of the manufacturer, including inside the model,
        // so the prefix added below is not repeated.
        if (info.contains(manufacturer)) {
            info = info.replace(manufacturer, "");
        }
        else {
            info = model+' '+brand+" ("+versionSDK;
        }

        // Any change to this format changes the comparison in updateCash, so stored phoneinfo
        // values would stop matching.
        return capitalize(manufacturer+' '+info);

    }

    /**
     * Destroys the banner before the view goes away so it stops loading and releases its
     * resources.
     */
    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Creates a new banner each time it is called and clears the container first, so only one ad
     * view is ever inside it.
     */
    private void loadBanner() {
        adView = new AdView(getContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Without this, a second call would stack another banner beside the first.
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Works out the adaptive banner size from the container width in density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The width is 0 if layout has not happened yet; the posted call in onCreateView makes
        // that less likely.
        float adWidthPixels = binding.adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width when the container has no width yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp; for example 1080 px at density 2.75 gives 392 dp, with the
        // fraction dropped by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        getContext(), adWidth);
    }

}
