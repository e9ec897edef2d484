/*
 * Shows a grid of link entries read live from the "Enlace1" database node whose "codigo" sorts
 * between "V01" and "V99", and opens the entry whose image is tapped. onCreateView sets up the
 * query, the FirebaseRecyclerAdapter that fills each row with image, title, coloured banner and
 * visit count, and a grid whose column count follows the screen width; the adapter listens only
 * between onStart and onStop. Tapping an image raises the entry's "visitas" counter in a
 * transaction, stores a launch intent in a field, and then either shows the preloaded interstitial
 * or calls openLink directly, with the ad callbacks calling openLink once the ad closes. The
 * clicksEnabled flag controls whether binding attaches click listeners: pause, stop and each tap
 * clear it, and onResume and openLink set it again.
 */
package com.sytanix.peru.ui.vehiculo;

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

public class VehiculoFragment extends Fragment {

    private static final String TAG = "FragmentVehiculo";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * A ready ad or null; set when a load succeeds and nulled when the ad is dismissed or fails to
     * show, which also tells openLink to load the next one.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filled in the transaction callback and consumed by openLink, which may run immediately or
     * only after an ad closes.
     */
    Intent intent = null;
    /**
     * Read during binding to decide whether a row gets a click listener; each tap clears it until
     * openLink launches something.
     */
    private boolean clicksEnabled = true;

    private FirebaseRecyclerAdapter<EnlaceItem, EnlaceViewHolder> adapter;
    private FirebaseRecyclerOptions<EnlaceItem> options;
    /**
     * Shown by showInterstitial while the ad is up; closed by the ad's dismiss and show-failure
     * callbacks.
     */
    ProgressDialog dialog;
    /**
     * Visible until the first row is bound, and visible again after onStop.
     */
    private TextView textLoad;
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vehiculo, container, false);

        // Nothing runs on completion, so the ad load below does not wait for initialization.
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

        // String comparison on "codigo" keeps children from "V01" to "V99" inclusive: "V07" and
        // "V63" appear, "E07" does not, and "V100" does, as it sorts before "V99".
        Query query = FirebaseDatabase.getInstance().getReference()
                .child("Enlace1").orderByChild("codigo").startAt("V01").endAt("V99");



        // Each child of the query result is mapped to an EnlaceItem.
        options = new FirebaseRecyclerOptions.Builder<EnlaceItem>()
                .setQuery(query, EnlaceItem.class)
                .build();




        // Follows query changes while listening, between onStart and onStop, inflating and binding
        // a row per item.
        adapter = new FirebaseRecyclerAdapter<EnlaceItem, EnlaceViewHolder>(options) {
            @Override
            public void onDataChanged() {
                super.onDataChanged();
            }

            @Override
            protected void onBindViewHolder(@NonNull EnlaceViewHolder holder, final int position, final EnlaceItem enlaceItem) {

                // Expects four integers separated by single spaces, alpha first: "128 255 0 0"
                // gives a half-transparent red. A shorter or non-numeric value makes the parsing
                // below throw.
                String color = enlaceItem.getColor();
                String[] argb = color.split(" ");
                int alpha = Integer.parseInt(argb[0]);
                int red = Integer.parseInt(argb[1]);
                int green = Integer.parseInt(argb[2]);
                int blue = Integer.parseInt(argb[3]);

                // Glide loads the image asynchronously into the row, bound to this fragment's
                // context.
                Glide.with(getContext())
                        .load(enlaceItem.getImagen()).into(holder.imgEnlace);

                // Only alphas of 2 or more show the name; 0 or 1 give an empty, nearly invisible
                // banner.
                if(alpha>1){
                    holder.txtTitulo.setText(enlaceItem.getNombre());
                }else{
                    holder.txtTitulo.setText("");
                }

                // The count as bound; an increment shows only after the database change reaches
                // the adapter and the row is bound again.
                holder.txtVisitas.setText(enlaceItem.getVisitas() +" ");
                holder.txtTitulo.setBackgroundColor(Color.argb(alpha,red, green,blue));


                // The first bound row ends the loading state.
                textLoad.setVisibility(View.INVISIBLE);

                // Listeners are attached only while the flag is true; recycled holders bound
                // otherwise keep their old listener, which opens the row's current entry.
                if(clicksEnabled) {
                    holder.imgEnlace.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(final View view) {

                            // Position and entry are read at click time, so they stay right if the
                            // list changed since binding.
                            final int posi = holder.getAdapterPosition();
                            final EnlaceItem enlaceItem = adapter.getItem(posi);

                            // The entry's value plus one, independent of the transaction's result;
                            // it drives the every-third-visit ad and the "visitas" extra.
                            final int visitas = enlaceItem.getVisitas() + 1;

                            // getRef points at the tapped row's own database node, so the counter
                            // of that exact child is raised.
                            DatabaseReference postRef = adapter.getRef(posi).child("visitas");
                            postRef.runTransaction(new Transaction.Handler() {
                                @NonNull
                                @Override
                                public Transaction.Result doTransaction(@NonNull MutableData currentData) {

                                    // May be called again with newer data if the stored value
                                    // changed meanwhile, which is why the increment always reads
                                    // currentData.
                                    Long p = currentData.getValue(Long.class);
                                    // An absent counter starts at 1, this first click.
                                    if (p == null) {
                                        currentData.setValue(1);
                                    } else {
                                        currentData.setValue(p + 1);
                                    }
                                    return Transaction.success(currentData);


                                }

                                @Override
                                public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                                    // Only logged: an error or an uncommitted transaction still
                                    // opens the link below.
                                    Log.d(TAG, "transaction:onComplete:" + error);
                                    // The user has left this screen: the visit is counted, nothing
                                    // opens.
                                    if (!isAdded()) return;
                                    // Extras are taken from the entry read at tap time rather than
                                    // the transaction snapshot.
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
                                    // Stops new listeners from being attached until openLink
                                    // launches an activity.
                                    clicksEnabled=false;

                                    // The interstitial comes on multiples of three: a shown count
                                    // of 8 gives visitas 9 and an ad, a count of 7 gives 8 and
                                    // opens directly.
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

        // For 210 dp columns, a 360 dp phone gives 360 / 210 = 1.71, plus 0.5 is 2.21, so 2
        // columns; an 800 dp tablet gives 3.81 + 0.5 = 4.31, so 4.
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
            // Dismissed, after openLink, when the ad is closed or fails to show.
            dialog = ProgressDialog.show(requireContext(), "",
                    "Gracias por ver anuncio...", true);
            interstitialAd.show(requireActivity());
        } else {
            // Without a ready ad the entry opens straight away, and openLink starts a new load.
            openLink();
        }


    }


    private void openLink() {
        // Recarga el anuncio si hace falta y abre el enlace seleccionado.
        if (interstitialAd == null) {
            // The ad callbacks null the field after use, so each shown ad is followed here by a
            // request for the next one.
            loadAd();
        }
        if(intent!=null){
            // The "navegador" flag opens the "url" extra in an outside viewer via ACTION_VIEW; any
            // other flag, or none, starts WebActivity with all extras and the left-slide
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
            // Set back only after an activity was started.
            clicksEnabled = true;
        }

    }


    /**
     * Loads one interstitial in the background; on success it is stored with callbacks that clear
     * it, open the pending link and close the dialog. On failure the field stays null, so taps
     * open links directly until openLink asks again.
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
                                        // openLink runs first, then the dialog from
                                        // showInterstitial is closed.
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
                        // With no ad, showInterstitial falls through to openLink.
                        interstitialAd = null;
                    }
                });
    }


    /// METODOS PARA OBTENER LAS COLUMNAS EN LAS CUALES SE MOSTRARAN LOS DATOS ///////////////////
    private int calculateNoOfColumns(Context context, float columnWidthDp) { // For example columnWidthdp=180
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in dp: 720 px at density 2.0 is 360 dp.
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp + 0.5); // +0.5 for correct rounding to int.
    }


    public void onStart() {
        super.onStart();
        // Listening starts here and ends in onStop, so database updates reach the grid only while
        // the fragment is started.
        adapter.startListening();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinding of the visible rows happens at the next layout pass, after the flag below
        // becomes true, so rows bound while clicks were off get listeners again.
        adapter.notifyDataSetChanged();
        clicksEnabled = true;
    }



    @Override
    public void onPause() {
        super.onPause();
        // New bindings while paused attach no listener.
        clicksEnabled = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
        clicksEnabled = false;
        // The loading text returns until the next bind after the fragment restarts.
        textLoad.setVisibility(View.VISIBLE);
    }



}
