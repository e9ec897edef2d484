/*
 * Shows the signed-in user's point and gem totals and a leaderboard read from Firebase Realtime
 * Database, plus an adaptive banner ad. onCreateView wires the buttons and attaches long-lived
 * listeners to the nav_canje flag and to the user's record. loadUser then reads the record once
 * and derives the Lima-zone year, week, week-year and day of year from its timestamp. It shows the
 * weekly points and calls loadRanking2 for the checked tab. Those date fields are shared with the
 * tab listener. Only one ranking listener is held at a time, and onDestroyView detaches it along
 * with the others.
 */
package com.sytanix.peru.ui.games;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.R;
import com.sytanix.peru.databinding.FragmentRankingBinding;
import com.sytanix.peru.models.RankingData;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.ui.adapters.Ranking2Adapter;
import com.sytanix.peru.ui.adapters.RankingAdapter;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RankingFragment extends Fragment {

    FragmentRankingBinding binding;
    RankingAdapter adapter;
    Ranking2Adapter adapter2;
    FirebaseUser user;
    FirebaseDatabase database;
    private AdView adView;
    DatabaseReference canjerRef, userRef;
    /**
     * Only the latest ranking query and its listener are kept, so that choosing another tab or
     * view teardown can detach exactly the one that is live.
     */
    Query rankingQuery;
    ValueEventListener canjerListener, userListener, rankingListener;

    // Replace with your actual ad unit ID
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FirebaseAuth mAuth;
    /**
     * ano, sem and dia stay zero until loadUser has parsed the user's timestamp, and the tab
     * listener loads nothing while any of them is zero.
     */
    private int ano = 0;
    private int sem = 0;
    // The year the week belongs to: late December days of week 1 count for the next year.
    private int anoSem = 0;
    private int dia = 0;
    /**
     * Set by loadUser as "yyyy-MM-dd HH:mm:ss" in the Lima zone; loadRanking2 takes the year from
     * characters 0-4 and the month from characters 5-7.
     */
    String dateString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRankingBinding.inflate(inflater, container, false);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                // Initialization complete.
            }
        });

        // A builder with no settings set gives the SDK's default request configuration.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Post to load the ad after the layout is drawn to get the correct width
        binding.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        mAuth = FirebaseAuth.getInstance();

        user = mAuth.getCurrentUser();

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        database = FirebaseDatabase.getInstance();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();

        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current user is read again on each tap, so a sign-in that happened after the
                // view was created is picked up; with no user the tap does nothing.
                user = mAuth.getCurrentUser();
                if (user != null) {
                    loadUser();
                }
            }
        });

        canjerRef = database.getReference("nav_canje");
        // The button is shown only when the node holds the boolean true; a missing node or any
        // other value hides it, because Boolean.TRUE.equals returns false for null.
        canjerListener = canjerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Boolean value = snapshot.getValue(Boolean.class);
                if (Boolean.TRUE.equals(value)) {
                    // Booleano es true
                    binding.canjear.setVisibility(View.VISIBLE);
                } else {
                    // Booleano es false o no es un valor booleano
                    binding.canjear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        binding.canjear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CanjeDialog dialog = new CanjeDialog();
                dialog.show(getChildFragmentManager(), "Canje");
            }
        });

        binding.ganadores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PodiumDialog dialog = new PodiumDialog();
                dialog.show(getChildFragmentManager(), "Podium");
            }
        });

        binding.reglas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules text is fetched fresh on every tap rather than cached.
                database.getReference("message").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // Escaped "\n" sequences in the stored text become <br> line breaks before
                        // the HTML is rendered. A missing message node would throw here.
                        String message = snapshot.getValue(String.class).
                                replace("\\n", "<br>");

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        // Not cancelable, so the dialog closes only through the "Acepto" button.
                        builder.setMessage(Html.fromHtml(message))
                                .setCancelable(false)
                                .setTitle("Reglas de Juego")
                                .setIcon(R.drawable.trofeo)
                                .setPositiveButton("Acepto", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

        });


        // Without a signed-in user neither the record nor a ranking is loaded, and the layouts
        // keep their inflated visibility.
        if (user != null) {
            loadUser();
        }

        binding.toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to a Podium key: "general", "sem" or "dia". Before loadUser has
                // filled the date fields, switching tabs loads nothing.
                switch (checkedId) {
                    case R.id.general:
                        if (ano > 0 && sem > 0 && dia > 0) {
                            loadRanking2("general", dateString, ano, sem, dia);
                        }
                        break;
                    case R.id.semanal:
                        if (ano > 0 && sem > 0 && dia > 0) {
                            loadRanking2("sem", dateString, ano, sem, dia);
                        }
                        break;
                    case R.id.diario:
                        if (ano > 0 && sem > 0 && dia > 0) {
                            loadRanking2("dia", dateString, ano, sem, dia);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        if (user != null) {
            updateCanjes();
        }

        return binding.getRoot();
    }

    /**
     * Relies on user being non-null, which both callers check first.
     */
    public void updateCanjes() {
        userRef = database.getReference("Usuario").child(user.getUid());

        // This listener stays attached until onDestroyView and refreshes the displayed totals on
        // every change to the user record.
        userListener = userRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing record leaves the previously shown totals on screen.
                if (snapshot.exists()) {
                    UsuarioItem item = snapshot.getValue(UsuarioItem.class);
                    if (item != null) {
                        NumberFormat formato = NumberFormat.getNumberInstance(Locale.getDefault());

                        binding.textPuntos.setText(formato.format(item.getPuntos()));

                        // With gemas null the count shows "0" even if gemas_ped is set; with both
                        // present they are summed, for example 30 + 5 shows 35.
                        if (item.getGemas() == null)
                            binding.textGemas.setText("0");
                        else {
                            if (item.getGemas_ped() == null)
                                binding.textGemas.setText(formato.format(item.getGemas()));
                            else {
                                long gemas = item.getGemas() + item.getGemas_ped();
                                binding.textGemas.setText(formato.format(gemas));
                            }
                        }

                        if (item.getGemas_buy() == null)
                            binding.textGemasBuy.setText("0");
                        else {
                            binding.textGemasBuy.setText(formato.format(item.getGemas_buy()));
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Writes the map from UsuarioItem.toMap() into the user's record, then reads the record once.
     * The read fills the header and date fields and starts the ranking for whichever tab is
     * checked.
     */
    private void loadUser() {

        TimeZone timeZone = TimeZone.getTimeZone("America/Lima");

        DatabaseReference reference = database.getReference("Usuario").child(user.getUid());
        reference.updateChildren(UsuarioItem.toMap());
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Skipped once the fragment has left, when there is no context to load into.
                if (snapshot.exists() && isAdded()) {
                    NumberFormat formato = NumberFormat.getNumberInstance(Locale.getDefault());

                    // A successful read swaps the user layout for the ranking layout; onCancelled
                    // in loadRanking2 swaps them back.
                    binding.layoutUser.setVisibility(View.GONE);
                    binding.layoutRanking.setVisibility(View.VISIBLE);

                    UsuarioItem item = snapshot.getValue(UsuarioItem.class);
                    if (item != null) {

                        if (item.getUrl_perfil() != null) {
                            Glide.with(requireContext())
                                    .load(item.getUrl_perfil())
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(binding.userPerfil);
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                        sdf.setTimeZone(timeZone);

                        // The Date constructor takes milliseconds since the epoch, so the stored
                        // timestamp is read in that unit.
                        Date timestamp = new Date(item.getTimeStamp());

                        dateString = sdf.format(timestamp);

                        try {
                            // Parsing the string just produced by the same formatter gives back
                            // the same instant, cut to whole seconds.
                            Date date = sdf.parse(dateString);

                            Calendar calendar = Calendar.getInstance(timeZone);
                            calendar.setTime(date);

                            // These two settings must precede the get calls: weeks start on
                            // Sunday, and week 1 is the week that contains January 1.
                            calendar.setFirstDayOfWeek(Calendar.SUNDAY);

                            calendar.setMinimalDaysInFirstWeek(1);

                            sem = calendar.get(Calendar.WEEK_OF_YEAR);
                            ano = calendar.get(Calendar.YEAR);
                            anoSem = calendar.getWeekYear();
                            dia = calendar.get(Calendar.DAY_OF_YEAR);

                            binding.semanal.setText("SEMANA " + sem);

                            // Weekly points are stored offset by a week prefix. For week-year
                            // 2030, week 5 the prefix is 20,300,000,000 + 500,000 =
                            // 20,300,500,000, so a stored 20,300,500,120 shows 120 points. A value
                            // from week 4, such as 20,300,400,080, is below the prefix and shows
                            // "0".
                            long start_sem = anoSem * 10000000L + sem * 100000L;

                            if (item.getPuntos_sem() == null || start_sem > item.getPuntos_sem()) {
                                binding.textPuntosSem.setText("0");
                            } else {
                                long puntos_sem = item.getPuntos_sem() - start_sem;
                                binding.textPuntosSem.setText(formato.format(puntos_sem));
                            }

                            // If no tab is checked, no ranking is loaded here.
                            if (binding.general.isChecked()) {
                                loadRanking2("general", dateString, ano, sem, dia);
                            } else if (binding.semanal.isChecked()) {
                                loadRanking2("sem", dateString, ano, sem, dia);
                            } else if (binding.diario.isChecked()) {
                                loadRanking2("dia", dateString, ano, sem, dia);
                            }

                        } catch (ParseException e) {
                            // The string came from this same formatter, so a ParseException is not
                            // expected; if one occurs it is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Builds the Podium path for the key, attaches a value listener to its entries ordered by
     * puntos, and shows them in descending order through a new Ranking2Adapter. The weekly prefix
     * uses the anoSem field, not the ano parameter, so late-December days of week 1 fall under the
     * next year's week.
     */
    private void loadRanking2(String key, String dateString, int ano, int sem, int dia) {

        long start_dia = ano * 100000000L + dia * 100000L;
        long start_sem = anoSem * 10000000L + sem * 100000L;

        // For year 2030, day 45: 203,000,000,000 + 4,500,000 = 203,004,500,000, whose first seven
        // digits give "2030045" (year plus three-digit day). For week 5 the weekly value
        // 20,300,500,000 gives "203005".
        String idSuffixDiario = Long.toString(start_dia).substring(0, 7);
        String idSuffixSemanal = Long.toString(start_sem).substring(0, 6); // Formato YYYYWW

        DatabaseReference ref;
        if (key.equals("dia")) {
            // Daily and weekly boards sit under Podium/yyyy/MM/<key><suffix>/usuarios, for example
            // Podium/2030/02/dia2030045/usuarios; the month always comes from the user's own
            // timestamp.
            ref = database.getReference().child("Podium").child(
                            dateString.substring(0, 4)) // Año: "yyyy"
                    .child(dateString.substring(5, 7)) // Mes: "MM"
                    .child(key + idSuffixDiario).child("usuarios");
        } else if (key.equals("sem")) {
            ref = database.getReference().child("Podium").child(
                            dateString.substring(0, 4)) // Año: "yyyy"
                    .child(dateString.substring(5, 7)) // Mes: "MM"
                    .child(key + idSuffixSemanal).child("usuarios");
        } else {
            // The general board has no date part: it is read straight from Podium/general.
            ref = database.getReference().child("Podium").child(key);
        }

        List<RankingData> list = new ArrayList<>();
        Query query;
        if (key.equals("dia")) {
            // The daily board loads every entry; the others keep only the last 10 in ascending
            // puntos order, which are the 10 highest.
            query = ref.orderByChild("puntos");
        } else {
            query = ref.orderByChild("puntos").limitToLast(10);
        }

        // A new adapter and list are made for each call, so switching tabs replaces the previous
        // rows. The previous query's listener is removed before this one is added.
        adapter2 = new Ranking2Adapter(list, getContext(), user.getUid(), key, start_sem, start_dia);
        binding.recyclerView.setAdapter(adapter2);

        // Detaching the previous listener first keeps an older tab's results from overwriting this
        // adapter's list.
        if (rankingListener != null) rankingQuery.removeEventListener(rankingListener);
        rankingQuery = query;
        rankingListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The user field can be re-read by the refresh button, so a callback arriving with
                // no user leaves the list as it is.
                if (user != null) {

                    // With an empty result, the list is cleared, so rows from an earlier
                    // callback for this query do not stay visible behind the animation.
                    if (snapshot.getChildrenCount() <= 0) {
                        list.clear();
                        adapter2.notifyDataSetChanged();

                        binding.listaVacia.setAnimation(R.raw.trophy_list);
                        // Iniciar la animación
                        binding.listaVacia.playAnimation();
                    } else {
                        binding.listaVacia.cancelAnimation();
                        binding.listaVacia.setImageDrawable(null);

                        list.clear();
                        for (DataSnapshot dss : snapshot.getChildren()) {
                            RankingData data = dss.getValue(RankingData.class);
                            list.add(data);
                        }

                        // The list is sorted ascending and then reversed. Because the sort is
                        // stable, entries with equal points end up in the reverse of the order in
                        // which they arrived.
                        Collections.sort(list, new Comparator<RankingData>() {
                            @Override
                            public int compare(RankingData u1, RankingData u2) {
                                return u1.getPuntos().compareTo(u2.getPuntos());
                            }
                        });

                        // Invierte la lista para tener los puntos en orden descendente
                        Collections.reverse(list);

                        adapter2.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read hides the ranking and shows the user layout again.
                binding.layoutUser.setVisibility(View.VISIBLE);
                binding.layoutRanking.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Queries Usuario records directly, using day or week ranges built like the prefixes in
     * loadRanking2 from anio alone. For 2030, day 45 the bounds are 203,004,500,000 to
     * 203,004,599,999, and the query asks for 203,004,500,001 to 203,004,599,990.
     */
    private void loadRanking(String key, int anio, int sem, int dia) {

        DatabaseReference ref = database.getReference().child("Usuario");
        List<UsuarioItem> list = new ArrayList<>();
        Query query;
        long start_dia = anio * 100000000L + dia * 100000L;
        long end_dia = anio * 100000000L + (dia + 1) * 100000L - 1;
        long start_sem = anio * 10000000L + sem * 100000L;
        long end_sem = anio * 10000000L + (sem + 1) * 100000L - 1;

        if (key.equals("puntos_dia")) {
            query = ref.orderByChild(key)
                    .startAt(start_dia + 1)
                    .endAt(end_dia - 9)
                    .limitToLast(99);
        } else {
            if (key.equals("puntos_sem")) {
                query = ref.orderByChild(key)
                        .startAt(start_sem + 1)
                        .endAt(end_sem - 9)
                        .limitToLast(10);
            } else {
                // The general board starts at 1, which leaves out records with zero or no points.
                query = ref.orderByChild(key)
                        .startAt(1)
                        .limitToLast(10);
            }
        }

        // This adapter is given the user's email where Ranking2Adapter gets the uid.
        adapter = new RankingAdapter(list, getContext(), user.getEmail(), key, start_sem, start_dia);
        binding.recyclerView.setAdapter(adapter);

        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.getChildrenCount() <= 0) {

                    binding.listaVacia.setAnimation(R.raw.trophy_list);
                    // Iniciar la animación
                    binding.listaVacia.playAnimation();
                } else {
                    binding.listaVacia.cancelAnimation();
                    binding.listaVacia.setImageDrawable(null);

                    list.clear();
                    for (DataSnapshot dss : snapshot.getChildren()) {
                        UsuarioItem item = dss.getValue(UsuarioItem.class);
                        list.add(item);
                    }

                    Collections.sort(list, new Comparator<UsuarioItem>() {
                        @Override
                        public int compare(UsuarioItem u1, UsuarioItem u2) {
                            // The comparator reads the same field the query ordered by, chosen
                            // from key.
                            if (key.equals("puntos")) {
                                return u1.getPuntos().compareTo(u2.getPuntos());
                            } else {
                                if (key.equals("puntos_dia")) {
                                    return u1.getPuntos_dia().compareTo(u2.getPuntos_dia());
                                } else {
                                    return u1.getPuntos_sem().compareTo(u2.getPuntos_sem());
                                }
                            }
                        }
                    });

                    // Invierte la lista para tener los puntos en orden descendente
                    Collections.reverse(list);

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read is logged, not rethrown. loadRanking2 shows the user layout
                // instead.
                Log.w("RankingFragment", error.toException());
            }
        });
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // canjerRef and canjerListener are always set by onCreateView. The user and ranking
        // listeners exist only if a user was present, hence the null checks.
        canjerRef.removeEventListener(canjerListener);
        if (userListener != null) userRef.removeEventListener(userListener);
        if (rankingListener != null) rankingQuery.removeEventListener(rankingListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The AdView is destroyed with the fragment rather than with its view, and loadBanner also
        // destroys the old one when the view is created again.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // A view created again replaces the previous AdView, which is destroyed first.
        if (adView != null) {
            adView.destroy();
        }
        // Create the AdView
        adView = new AdView(getContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Use the actual width of the container
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);

        // The size is computed only after the AdView has been added, because it depends on the
        // container's measured width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // This extra, sent through the AdMob adapter, requests a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing pixels by the screen density gives dp, e.g. 1080 px / 2.75 = 392 dp.
        float density = outMetrics.density;
        float adWidthPixels = binding.adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // If the container is not yet measured, the full screen width is used as a fallback.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the adaptive banner height for this dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * Character.toChars turns a code point into one char, or into a surrogate pair when the code
     * point is above 0xFFFF, so the result may be two chars long.
     */
    public String getEmoji(int emojiCode) {
        return new String(Character.toChars(emojiCode));
    }

}
