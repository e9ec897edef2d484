/*
 * Shows a grid of link entries read live from the "Enlace1" database node whose "codigo" sorts
 * between "E01" and "E99", and opens the entry whose image is tapped. onCreateView builds the
 * query, a FirebaseRecyclerAdapter that binds each entry's image, title, coloured banner and visit
 * count, and a grid sized to the screen width; onStart and onStop start and stop the adapter's
 * listening. A tap increments the entry's "visitas" counter in a transaction, fills the shared
 * intent field, and then either shows the preloaded interstitial ad or calls openLink at once; the
 * ad callbacks call openLink when the ad closes. The clicksEnabled flag is cleared on pause, on
 * stop and on each tap, and set again by onResume and openLink; it decides whether binding
 * attaches click listeners.
 */
package com.sytanix.peru.ui.slideshow;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.sytanix.peru.R;
import com.sytanix.peru.WebActivity;
import com.sytanix.peru.models.EnlaceItem;
import com.sytanix.peru.ui.home.EnlaceViewHolder;

public class SlideshowFragment extends Fragment  {
    private static final String TAG = "FragmentEmpresa";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Holds a loaded ad, or null while none is ready; loadAd's success callback sets it, and the
     * dismiss and show-failure callbacks null it so one ad is not shown twice and openLink knows
     * to request another.
     */
    private InterstitialAd interstitialAd;
    /**
     * Hand-off between a tap and openLink: the transaction's onComplete fills it, and openLink
     * reads it either at once or later from an ad callback after the ad closes.
     */
    Intent intent = null;
    /**
     * Gates attaching click listeners during binding; cleared by onPause, onStop and each tap, and
     * set again by onResume and by openLink after it launches an activity.
     */
    private boolean clicksEnabled = true;

    private FirebaseRecyclerAdapter<EnlaceItem, EnlaceViewHolder> adapter;
    private FirebaseRecyclerOptions<EnlaceItem> options;

    /**
     * Created by showInterstitial just before the ad shows; the ad's dismiss and show-failure
     * callbacks close it.
     */
    ProgressDialog dialog;
    /**
     * Loading message, hidden as soon as any row is bound and shown again by onStop.
     */
    private TextView textLoad;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);


        // The empty listener means nothing waits for initialization; the ad request on the next
        // line goes out regardless.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        loadAd();

        textLoad = root.findViewById(R.id.textLoad);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);


        FirebaseDatabase.getInstance();

        // Orders the "Enlace1" children by their "codigo" string and keeps those from "E01" to
        // "E99" inclusive, compared as strings: "E05" and "E42" are listed, "V05" is not, and
        // "E100" is also listed because it sorts before "E99".
        Query query = FirebaseDatabase.getInstance().getReference()
                .child("Enlace1").orderByChild("codigo").startAt("E01").endAt("E99");



        // Binds the query to the adapter; each child snapshot is turned into an EnlaceItem.
        options = new FirebaseRecyclerOptions.Builder<EnlaceItem>()
                .setQuery(query, EnlaceItem.class)
                .build();




        // Keeps its item list in step with the query while listening, from onStart to onStop, and
        // binds each item into the item layout.
        adapter = new FirebaseRecyclerAdapter<EnlaceItem, EnlaceViewHolder>(options) {
            @Override
            public void onDataChanged() {
                super.onDataChanged();
            }

            @Override
            protected void onBindViewHolder(@NonNull EnlaceViewHolder holder, final int position, final EnlaceItem enlaceItem) {

                // The color field must hold four space-separated integers in alpha, red, green,
                // blue order; "200 10 80 160" gives alpha 200, red 10, green 80 and blue 160.
                // Fewer parts or non-numeric text make the parsing below throw.
                String color = enlaceItem.getColor();
                String[] argb = color.split(" ");
                int alpha = Integer.parseInt(argb[0]);
                int red = Integer.parseInt(argb[1]);
                int green = Integer.parseInt(argb[2]);
                int blue = Integer.parseInt(argb[3]);

                // Glide loads the entry's image value into the row's image view asynchronously,
                // tied to this fragment's context.
                Glide.with(getContext())
                        .load(enlaceItem.getImagen())
                        .into(holder.imgEnlace);

                // An alpha of 0 or 1 leaves the title empty, so the banner is an almost fully
                // transparent blank strip; 2 and above show the name.
                if(alpha>1){
                    holder.txtTitulo.setText(enlaceItem.getNombre());
                }else{
                    holder.txtTitulo.setText("");
                }

                // Shows the count stored at bind time; a tap's increment appears once the database
                // change reaches the adapter and the row is rebound.
                holder.txtVisitas.setText(enlaceItem.getVisitas() +" ");
                holder.txtTitulo.setBackgroundColor(Color.argb(alpha,red, green,blue));

                    // Any bound row means data arrived, so the loading text goes away.
                    textLoad.setVisibility(View.INVISIBLE);

                // The listener is attached only while the flag is true; a row bound while it is
                // false keeps whatever listener its recycled holder already had, or none, and that
                // listener opens the row's current entry.
                if(clicksEnabled) {

                    holder.imgEnlace.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(final View view) {

                            // Position and entry are read at click time, so rows that moved or were
                            // rebound since this listener was attached count and open their own.
                            final int posi = holder.getAdapterPosition();
                            final EnlaceItem enlaceItem = adapter.getItem(posi);

                            // Computed from the entry, not from the transaction result, so the ad
                            // choice and the "visitas" extra use the count the user saw plus one.
                            final int visitas = enlaceItem.getVisitas() + 1;

                            // getRef gives the database node behind this row, so the increment
                            // targets the same child the tapped entry came from.
                            DatabaseReference postRef = adapter.getRef(posi).child("visitas");
                            postRef.runTransaction(new Transaction.Handler() {
                                @NonNull
                                @Override
                                public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                                    // The handler can run more than once with fresh data if the
                                    // stored value changed meanwhile, so the new value is always
                                    // derived from currentData.
                                    Long p = currentData.getValue(Long.class);
                                    // A missing counter starts at 1, this first visit.
                                    if (p == null) {
                                        currentData.setValue(1);
                                    } else {
                                        currentData.setValue(p + 1);
                                    }
                                    return Transaction.success(currentData);


                                }

                                @Override
                                public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                                    // The error is only logged; the code below runs whether or not
                                    // the increment committed.
                                    Log.d(TAG, "transaction:onComplete:" + error);
                                    // The user has left this screen: the visit is counted, nothing
                                    // opens.
                                    if (!isAdded()) return;
                                    // All extras come from the entry read at tap time, not from
                                    // the transaction's snapshot.
                                    intent = new Intent(getContext(), WebActivity.class);
                                    intent.putExtra("codigo", enlaceItem.getCodigo());
                                    intent.putExtra("nombre", enlaceItem.getNombre());
                                    intent.putExtra("prefijo", enlaceItem.getPrefijo());
                                    intent.putExtra("url", enlaceItem.getUrl());
                                    intent.putExtra("url_pro", enlaceItem.getUrl_pro());
                                    intent.putExtra("flag", enlaceItem.getFlag());
                                    intent.putExtra("visitas", visitas);

                                    intent.putExtra("megusta", enlaceItem.getMegusta());
                                    intent.putExtra("nogusta", enlaceItem.getNogusta());
                                    // Cleared before navigation so rows rebound meanwhile get no
                                    // new click listeners; openLink sets it back once an activity
                                    // is launched.
                                    clicksEnabled=false;

                                    // An ad follows when the incremented count is a multiple of
                                    // three: an entry showing 5 gives visitas 6 and the
                                    // interstitial, one showing 4 gives 5 and opens directly.
                                    if (visitas % 3 == 0) {
                                        showInterstitial();
                                    } else {
                                        openLink();
                                    }
                                }
                            });

                        }
                    });
                }
            }

            @Override
            public EnlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_enlace_item, parent, false);
               return new EnlaceViewHolder(view);
            }


        };

        // With 210 dp columns, a 411 dp wide screen gives 411 / 210 = 1.96, plus 0.5 is 2.46, so 2
        // columns; a 960 dp tablet gives 4.57 + 0.5 = 5.07, so 5.
        int mNoOfColumns = calculateNoOfColumns(getContext(), //Context
                210);//Column width

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));
        recyclerView.setAdapter(adapter);




        return root;
    }



    /// MENTODOS PARA PUBLICIDAD INTERSTICIAL
    private void showInterstitial() {
        // Mostrar el anuncio interstitial, si está listo.
        if (interstitialAd != null) {
            // The dialog stays up while the ad shows and is dismissed, after openLink, when the
            // ad is closed or fails to show.
            dialog = ProgressDialog.show(requireContext(), "",
                    "Gracias por ver anuncio...", true);
            interstitialAd.show(requireActivity());
        } else {
            // No ad loaded yet, or the last load failed: the link opens at once and openLink asks
            // for a new ad.
            openLink();
        }


    }


    private void openLink() {
        // Recarga el anuncio si hace falta y abre el enlace seleccionado.
        if (interstitialAd == null) {
            // The ad callbacks null the field after each use, so a shown ad leads to a fresh
            // request here, ready for a later tap.
            loadAd();
        }
        if(intent!=null){
            // A "navegador" flag hands the "url" extra to an outside viewer through ACTION_VIEW;
            // any other flag, or none, opens WebActivity with all extras and the left-slide
            // animation.
            String flag = intent.getStringExtra("flag");
            if(flag!=null){
                if (flag.equals("navegador")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(intent.getStringExtra("url")));
                    startActivity(browserIntent);
                }else{
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            }else{
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
            // Clicks come back only once an activity has been launched.
            clicksEnabled = true;
        }

    }


    /**
     * Requests one interstitial asynchronously; on success the ad is stored and given callbacks
     * that null it, open the pending link and close the progress dialog. On failure the field
     * stays null and taps just open links until openLink requests again.
     */
    public  void loadAd(){
        // Solicita un nuevo anuncio intersticial.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(requireContext(), AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        // openLink runs before the dialog is dismissed, so the
                                        // next screen is started while the dialog is still up.
                                        openLink();
                                        dialog.dismiss();
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        openLink();
                                        dialog.dismiss();
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // With no ad, showInterstitial opens the link directly.
                        interstitialAd = null;
                    }
                });
    }


    /// METODOS PARA OBTENER LAS COLUMNAS EN LAS CUALES SE MOSTRARAN LOS DATOS ///////////////////
    private int calculateNoOfColumns(Context context, float columnWidthDp) { // For example columnWidthdp=180
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp: 1080 px at density 2.625 is about 411 dp.
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (screenWidthDp / columnWidthDp + 0.5); // +0.5 for correct rounding to int.
        return noOfColumns;
    }


    public void onStart() {
        super.onStart();
        // Listening from here to onStop means the grid takes database updates only while the
        // fragment is started.
        adapter.startListening();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every visible row; the binding runs on the next layout pass, after the flag
        // below is set, so rows bound while clicks were off get listeners again.
        adapter.notifyDataSetChanged();
        clicksEnabled = true;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Rows bound while paused get no new listener.
        clicksEnabled = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
        clicksEnabled = false;


        // Shows the loading text again; the first row bound after returning hides it.
        textLoad.setVisibility(View.VISIBLE);



    }



}
