/*
 * Keeps an up-to-date copy of the signed-in user's node under "Usuario" in datauser while the view
 * exists, and shows the inflated layout without changing any of its views.
 */
package com.sytanix.peru.ui.games;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.databinding.FragmentPremiosBinding;
import com.sytanix.peru.models.UsuarioItem;

public class FragmentPremios extends Fragment{

    FragmentPremiosBinding binding;
    FirebaseUser user;
    FirebaseDatabase database;
    DatabaseReference refUsers, myRefBig;
    ValueEventListener userListener;
    UsuarioItem datauser;
    Long puntos = 0L, gemas = 0L;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPremiosBinding.inflate(inflater, container, false);

        //Obtener la instancia de DB y el usuario autenticado
        user = FirebaseAuth.getInstance().getCurrentUser();
        database = FirebaseDatabase.getInstance();
        myRefBig = database.getReference("bigdata");

        if (user != null) {
            refUsers = database.getReference("Usuario").child(user.getUid());
            // Registered only when a user is signed in; each change to the node replaces datauser,
            // which becomes null if the node is missing.
            userListener = refUsers.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    datauser = dataSnapshot.getValue(UsuarioItem.class);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }



        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed with the view, since it is only added when a user was signed in
        // at creation.
        if (userListener != null) refUsers.removeEventListener(userListener);
        super.onDestroyView();
    }

}
