/*
 * Converts the user's points into gems at 10,000 points per gem. A live listener on the user's
 * "Usuario" node shows the points balance and opens the convert form once the balance reaches
 * 10,000. The plus and minus buttons move 10,000 points per gem between the local puntos and gemas
 * fields. On confirmation the new points and the summed gem balance are written to the user node,
 * and a ranking entry with the new points is written under "Podium/general".
 */
package com.sytanix.peru.ui.games;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.databinding.FragmentGemasBinding;
import com.sytanix.peru.models.RankingData;
import com.sytanix.peru.models.UsuarioItem;

import java.util.HashMap;
import java.util.Map;

public class FragmentGemas extends Fragment{

    FragmentGemasBinding binding;
    FirebaseUser user;
    FirebaseDatabase database;
    DatabaseReference refUsers, myRefBig;
    ValueEventListener userListener;
    UsuarioItem datauser;
    /**
     * puntos is the working points balance and gemas the number of gems chosen; each press moves
     * 10,000 points per gem between them.
     */
    Long puntos = 0L, gemas = 0L;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGemasBinding.inflate(inflater, container, false);

        //Obtener la instancia de DB y el usuario autenticado
        user = FirebaseAuth.getInstance().getCurrentUser();
        database = FirebaseDatabase.getInstance();
        myRefBig = database.getReference("bigdata");

        if (user != null) {
            refUsers = database.getReference("Usuario").child(user.getUid());
            userListener = refUsers.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    datauser = dataSnapshot.getValue(UsuarioItem.class);
                    if (datauser != null){

                        binding.textPuntos.setText("" + datauser.getPuntos());
                        // Every callback with at least 10,000 points reloads puntos and resets the
                        // selection to 0, so a database change drops any gems picked but not yet
                        // applied.
                        if (datauser.getPuntos() >= 10000L){
                            binding.textMensaje.setVisibility(View.GONE);
                            binding.layoutAplicar.setVisibility(View.VISIBLE);
                            puntos = datauser.getPuntos();
                            gemas = 0L;
                            binding.textGemas.setText("0");
                        }else{
                            binding.textMensaje.setVisibility(View.VISIBLE);
                            binding.layoutAplicar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

        binding.buttonMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with 25,000 points: two presses give 15,000/1 and 5,000/2, and a third
                // press shows the toast.
                if (puntos >= 10000L){
                    puntos = puntos - 10000L;
                    gemas = gemas + 1L;
                    binding.textPuntos.setText("" + puntos);
                    binding.textGemas.setText("" + gemas);
                }else{
                    Toast.makeText(getContext(), "❌ Necesitas +10,000🎯puntos de saldo", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.buttonMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gemas > 0L){
                    puntos = puntos + 10000L;
                    gemas = gemas - 1L;
                    binding.textPuntos.setText("" + puntos);
                    binding.textGemas.setText("" + gemas);
                }
            }
        });

        binding.aplicar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                if (gemas > 0L){
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    // The cost shown is gemas times 10,000, so 2 gems cost 20,000 points; puntos
                    // was already reduced by that amount as the buttons were pressed.
                    builder.setMessage("Esta seguro que desea adquirir " + gemas + "💎gemas por " + (gemas * 10000L) + "🎯puntos❓\n\nNo se podrá deshacer la operación.")
                    .setTitle("🚦Confirmar").setCancelable(false)
                    .setPositiveButton("De acuerdo!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Toast.makeText(getContext(), "✅ Operación realizada con éxito", Toast.LENGTH_SHORT).show();

                            // Runs before gemas is overwritten below, so it reports only the gems
                            // chosen now, not the new total.
                            MainActivity.pushBigdata(user, "Quiero💎gemas", gemas + "💎gemas", "Por " + (gemas * 10000) + "🎯puntos");

                            Map<String, Object> childUpdates = new HashMap<>();
                            childUpdates.put("puntos", puntos);
                            // Adds the stored balance to the chosen gems before writing, so 5
                            // stored plus 2 chosen writes 7.
                            if (datauser.getGemas() != null){
                                gemas = gemas + datauser.getGemas();
                            }
                            childUpdates.put("gemas", gemas);
                            refUsers.updateChildren(childUpdates);

                            // The ranking entry takes the user's display name and photo from the
                            // auth profile and the reduced puntos as its score, so the
                            // "Podium/general" entry falls when points are spent.
                            RankingData item = new RankingData(user.getUid(), user.getDisplayName(), datauser.getNick(),
                                    user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null, datauser.getNotifica(), puntos, datauser.getTimeStamp());
                            FirebaseDatabase.getInstance().getReference().child("Podium").child("general").child(user.getUid()).setValue(item);

                            // Reset after the write, since gemas now holds the stored total rather
                            // than a selection.
                            gemas = 0L;
                            binding.textGemas.setText(gemas + "");

                        }
                    })
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                }else{
                    Toast.makeText(getContext(), "❌ Ninguna 💎gema seleccionada", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (userListener != null) refUsers.removeEventListener(userListener);
        super.onDestroyView();
    }

}
