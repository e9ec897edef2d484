/*
 * Shows a full-width dialog listing the entries under Podium/gemas_buy, highest points first, with
 * a formatted total of all points above the list. onCreateView builds the views, gets the database
 * and signed-in user, then calls loadPodiumRank. That method attaches a persistent listener that
 * refills one shared list and notifies the adapter on each change. onDestroyView detaches the
 * listener. loadPodium reads Usuario entries with gemas_buy of at least 1, sorts them the same way
 * and writes each one as a RankingData under Podium/gemas_buy.
 */
package com.sytanix.peru.ui.games;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.R;
import com.sytanix.peru.models.RankingData;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.ui.adapters.PodiumAdapter;
import com.sytanix.peru.ui.adapters.PodiumRankAdapter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PodiumDialog extends DialogFragment {

    RecyclerView recyclerView;
    TextView textTotal;
    FirebaseDatabase database;
    FirebaseUser user;
    PodiumAdapter adapter;
    PodiumRankAdapter adapterRank;
    /**
     * The reference and listener are kept together so that onDestroyView can detach exactly the
     * listener that loadPodiumRank attached.
     */
    DatabaseReference podiumRef;
    ValueEventListener podiumListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.dialog_podium, container);
        ImageView cancelButton = layout.findViewById(R.id.cancel_button);
        recyclerView = layout.findViewById(R.id.recyclerView);
        textTotal = layout.findViewById(R.id.text_total);

        //transparent bg
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });

        // The list's own size does not depend on its items, so RecyclerView can skip a relayout
        // when the data changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        database = FirebaseDatabase.getInstance();
        user = FirebaseAuth.getInstance().getCurrentUser();

        // Must run after database and user are set just above, since loadPodiumRank reads both and
        // dereferences user for its uid.
        loadPodiumRank();

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // set width
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window size is set here, after the view exists, so the dialog spans the parent's
        // width while its height follows the content.
        getDialog().getWindow().setLayout(width, height);
    }

    private void loadPodiumRank() {

        DatabaseReference databaseReference = database.getReference()
                .child("Podium").child("gemas_buy");

        // The listener clears and refills this same list object and then notifies adapterRank, so
        // the adapter shows new data only through this shared reference.
        List<RankingData> list = new ArrayList<>();
        adapterRank = new PodiumRankAdapter(list, getContext(), user.getUid());
        recyclerView.setAdapter(adapterRank);

        // A persistent listener: it fires again on every change under the node until
        // onDestroyView removes it.
        podiumRef = databaseReference;
        podiumListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // An empty node leaves the previous list, total text and adapter untouched.
                if (snapshot.getChildrenCount() > 0) {

                    Long total = 0L;

                    list.clear();

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        RankingData dataRanking = dataSnapshot.getValue(RankingData.class);

                        // Children that fail to map or have no puntos are skipped, counted neither
                        // in the total nor in the list.
                        if (dataRanking != null && dataRanking.getPuntos() != null) {

                            total += dataRanking.getPuntos();
                            list.add(dataRanking);
                        }
                    }
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                    // With a zero total the text view keeps whatever it showed before.
                    if (total > 0)
                        textTotal.setText("Hemos💰canjeado " + numberFormat.format(total) + "💎gemas!");

                    //ordenar
                    Collections.sort(list, new Comparator<RankingData>() {
                        @Override
                        public int compare(RankingData o1, RankingData o2) {
                            // This sorts ascending, and the reverse below turns it into
                            // descending: puntos 5, 12, 8 sort to 5, 8, 12, then become 12, 8, 5.
                            // Collections.sort is stable, so tied entries end up in the reverse of
                            // snapshot order after the reverse.
                            return o1.getPuntos().compareTo(o2.getPuntos());
                        }

                    });
                    Collections.reverse(list);

                    adapterRank.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("PodiumDialog", error.toException());
            }
        });

    }

    @Override
    public void onDestroyView() {
        // podiumListener is only non-null after loadPodiumRank has set podiumRef, so the reference
        // is present whenever removal runs.
        if (podiumListener != null) podiumRef.removeEventListener(podiumListener);
        super.onDestroyView();
    }

    private void loadPodium() {

        DatabaseReference databaseReference = database.getReference()
                .child("Usuario");

        List<UsuarioItem> list = new ArrayList<>();

        // Ordering by the gemas_buy child and starting at 1.0 keeps only users whose numeric value
        // is at least 1. Users without the child sort before numbers and are left out.
        Query busquedaPuntos = databaseReference.orderByChild("gemas_buy").startAt(1.0);
        // As in loadPodiumRank, the listener refills this same list in place before notifying the
        // adapter.
        adapter = new PodiumAdapter(list, getContext(), user.getEmail());
        recyclerView.setAdapter(adapter);

        busquedaPuntos.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                if (snapshot.getChildrenCount() > 0) {

                    Long total = 0L;

                    list.clear();

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        UsuarioItem pedidoItem = dataSnapshot.getValue(UsuarioItem.class);

                        // Users with a null gemas_buy are dropped before summing, which keeps both
                        // the total and the comparator below clear of unboxing a null.
                        if (pedidoItem != null && pedidoItem.getGemas_buy() != null) {

                            total += pedidoItem.getGemas_buy();

                            //model token
                            pedidoItem.setToken(dataSnapshot.getKey());
                            // The database key stored by setToken becomes the child name under
                            // Podium/gemas_buy, so each user always rewrites one entry of their
                            // own rather than adding a new one.
                            list.add(pedidoItem);
                        }

                    }
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                    if (total > 0)
                        textTotal.setText("Hemos💰canjeado " + numberFormat.format(total) + "💎gemas!");

                    //ordenar
                    Collections.sort(list, new Comparator<UsuarioItem>() {
                        @Override
                        public int compare(UsuarioItem o1, UsuarioItem o2) {
                            return o1.getGemas_buy().compareTo(o2.getGemas_buy());
                        }
                    });

                    // The result runs from the highest gemas_buy down, the same order
                    // loadPodiumRank shows.
                    Collections.reverse(list);

                    //podium
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference()
                            .child("Podium").child("gemas_buy");
                    //set ranking
                    for (int index = 0; index < list.size(); index++) {

                        UsuarioItem usuarioItem = list.get(index);
                        // Every change to the query result rewrites all listed entries. Each write
                        // also fires any value listener on Podium/gemas_buy, including the one
                        // that loadPodiumRank attaches.
                        databaseReference.child(usuarioItem.getToken()).setValue(new RankingData(
                                usuarioItem.getToken(), usuarioItem.getNombre(),
                                usuarioItem.getNick(), usuarioItem.getUrl_perfil(), usuarioItem.getNotifica(),
                                usuarioItem.getGemas_buy(), usuarioItem.getTimeStamp()));

                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled or denied read is logged, not rethrown on the main thread.
                Log.w("PodiumDialog", error.toException());
            }
        });

    }

}
