/*
 * Lets the signed-in user ask to redeem gems, sent through a chosen method to a phone number. A
 * live listener on the user's node under "Usuario" picks one of three panels: a pending-request
 * message, the redeem form when the balance is at least 10 gems, or a plain message with an
 * optional receipt viewer. The plus and minus buttons move gems in steps of 10 between the local
 * fields gemas and canje. The method picker reads the "modalidad" node once on each click. Apply
 * checks the form, asks for confirmation, then writes the request back to the user node, and the
 * live listener then switches the screen to the pending message.
 */
package com.sytanix.peru.ui.games;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sytanix.peru.MainActivity;
import com.sytanix.peru.R;
import com.sytanix.peru.databinding.FragmentCanjeBinding;
import com.sytanix.peru.models.ModalidadItem;
import com.sytanix.peru.models.UsuarioItem;
import com.sytanix.peru.ui.adapters.ModalidadListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FragmentCanje extends Fragment{

    FragmentCanjeBinding binding;
    FirebaseUser user;
    FirebaseDatabase database;
    DatabaseReference refUsers, myRefBig;
    ValueEventListener userListener;
    /**
     * Latest copy of the user node, replaced on every listener callback; the receipt click handler
     * reads canje_url from it when clicked, not when the handler was attached.
     */
    UsuarioItem datauser = null;
    /**
     * Last method picked in the dialog; only its nombre is copied into the escoger field, and
     * apply reads that field, not this object.
     */
    ModalidadItem company = null;

    /**
     * Working balance and amount to redeem; each button press moves 10 from one to the other, so
     * their sum stays fixed until the next database callback reloads gemas.
     */
    Long gemas = 0L, canje = 0L;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCanjeBinding.inflate(inflater, container, false);

        //Obtener la instancia de DB y el usuario autenticado
        user = FirebaseAuth.getInstance().getCurrentUser();
        database = FirebaseDatabase.getInstance();
        myRefBig = database.getReference("bigdata");

        if (user != null) {
            refUsers = database.getReference("Usuario").child(user.getUid());
            // The listener stays registered until onDestroyView, so every change to the user node,
            // including this fragment's own write on apply, runs this callback again and reselects
            // the panel.
            userListener = refUsers.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    datauser = dataSnapshot.getValue(UsuarioItem.class);
                    if (datauser != null){

                        binding.textGemas.setText("" + datauser.getGemas());
                        // A pending request takes priority over the balance: while gemas_ped is
                        // above zero, the form stays hidden whatever the balance is.
                        if (datauser.getGemas_ped() != null && datauser.getGemas_ped() > 0L){
                            binding.textMensaje.setText("Tienes una solicitud de " + datauser.getGemas_ped() +
                                "💎gemas por " + datauser.getModalidad() + " al número " + datauser.getTelefono() +
                                " en proceso desde el " + datauser.getFecha_ped());
                            binding.layoutMensaje.setVisibility(View.VISIBLE);
                            binding.layoutAplicar.setVisibility(View.GONE);
                        }else if (datauser.getGemas() != null && datauser.getGemas() >= 10L){
                            binding.layoutMensaje.setVisibility(View.GONE);
                            binding.layoutAplicar.setVisibility(View.VISIBLE);
                            gemas = datauser.getGemas();
                            // In this branch gemas_ped is null or at most zero, so canje starts
                            // from that value or from 0.
                            if (datauser.getGemas_ped() != null){
                                canje = datauser.getGemas_ped();
                            }else{
                                canje = 0L;
                            }
                            binding.textCanje.setText("" + canje);
                            if (datauser.getTelefono() != null){
                                binding.numero.setText(datauser.getTelefono());
                            }
                            if (datauser.getModalidad() != null){
                                binding.escoger.setText(datauser.getModalidad());
                            }
                            // An empty beneficiary string counts as none, so the box is left as it
                            // is rather than checked.
                            if (datauser.getBeneficiario() != null && !datauser.getBeneficiario().isEmpty()){
                                binding.checkBox.setChecked(true);
                                binding.beneficiado.setVisibility(View.VISIBLE);
                                binding.beneficiado.setText(datauser.getBeneficiario());
                            }
                        }else{
                            binding.layoutMensaje.setVisibility(View.VISIBLE);
                            binding.layoutAplicar.setVisibility(View.GONE);
                            // The receipt button only appears when the user node holds a
                            // canje_url.
                            if (datauser.getCanje_url() != null){
                                binding.ultimo.setVisibility(View.VISIBLE);
                                binding.ultimo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Mostrar la imagen de la constancia del último canje
                                        String link = datauser.getCanje_url();

                                        // Both checks must pass before Glide loads the link; if
                                        // either fails, the click does nothing and no dialog
                                        // opens.
                                        if (URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches()) {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            View popupView = getLayoutInflater().inflate(R.layout.popup, null);
                                            ImageView imageView = popupView.findViewById(R.id.yourImageViewId);
                                            Glide.with(requireContext()).load(link).into(imageView);
                                            builder.setView(popupView);
                                            builder.setTitle("💰Constancia de Canje");
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        }
                                    }
                                });
                            }
                        }
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

        // Hiding the field does not clear its text; apply clears it separately when the box is
        // unchecked.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Muestra u oculta el campo del beneficiario según el estado del CheckBox
                binding.beneficiado.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        binding.buttonMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with 35 gems: three presses give 25/10, 15/20 and 5/30 (balance/redeem),
                // and a fourth press shows the toast because 5 is below 10.
                if (gemas >= 10L){
                    gemas = gemas - 10L;
                    canje = canje + 10L;
                    binding.textGemas.setText("" + gemas);
                    binding.textCanje.setText("" + canje);
                }else{
                    Toast.makeText(getContext(), "❌ Necesitas +10💎gemas de saldo", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.buttonMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press gives back 10 while canje is above zero, so 30 returns to 0 after
                // three presses.
                if (canje > 0L){
                    gemas = gemas + 10L;
                    canje = canje - 10L;
                    binding.textGemas.setText("" + gemas);
                    binding.textCanje.setText("" + canje);
                }
            }
        });

        binding.escoger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consulta los nodos hijos una sola vez y muestra el diálogo
                database.getReference("modalidad").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // With no children under "modalidad", no dialog is shown and the field
                        // keeps its current text.
                        if (snapshot.getChildrenCount() > 0) {
                            ArrayList<ModalidadItem> lista_empresas = new ArrayList<>();
                            for (DataSnapshot item_snapshot : snapshot.getChildren()) {
                                ModalidadItem item = item_snapshot.getValue(ModalidadItem.class);
                                if (item != null) {
                                    lista_empresas.add(item);
                                }
                            }

                            // Crear y mostrar el Dialog
                            final Dialog dialog = new Dialog(getContext());
                            dialog.setContentView(R.layout.assignment_dialog_list_view);
                            // The dialog cannot be cancelled, so it closes only when an item is
                            // picked.
                            dialog.setCancelable(false);

                            // Fondo transparente para el Dialog
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            ListView lv_assignment_users = dialog.findViewById(R.id.lv_assignment_users);
                            TextView tv_title = dialog.findViewById(R.id.tv_popup_title);

                            ModalidadListAdapter assignmentListAdapter = new ModalidadListAdapter(getContext(), R.layout.item_assignment_dialog_list_layout, lista_empresas);
                            lv_assignment_users.setAdapter(assignmentListAdapter);
                            // Listener para manejar selección de item
                            lv_assignment_users.setOnItemClickListener((parent, itemView, position, id) -> {
                                // The list is filled in snapshot order and given unchanged to the
                                // adapter, so the clicked position indexes the same item.
                                company = lista_empresas.get(position);
                                binding.escoger.setText(company.getNombre());
                                dialog.dismiss();
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
            }
        });

        binding.aplicar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                //Validar número celular minimo 9 dígitos, minimo una modalidad escogida...
                if (canje == 0L){
                    Toast.makeText(getContext(), "❌ Cero 📲canje seleccionado", Toast.LENGTH_SHORT).show();
                }else if (binding.numero.length() < 9){
                    Toast.makeText(getContext(), "❌ Formato de 📱🇵🇪número incorrecto", Toast.LENGTH_SHORT).show();
                }else if (binding.escoger.length() <= 0){
                    Toast.makeText(getContext(), "❌ Escoger 💰modalidad de canje", Toast.LENGTH_SHORT).show();
                }else if (binding.checkBox.isChecked() && binding.beneficiado.getText().toString().isEmpty()){
                    Toast.makeText(getContext(), "❌ Escribir nombre y apellido del beneficiario del canje💰", Toast.LENGTH_SHORT).show();
                }else{

                    // Clearing the name when the box is unchecked keeps a hidden leftover name out
                    // of both the message and the stored beneficiario.
                    if (!binding.checkBox.isChecked()){
                        binding.beneficiado.setText("");
                    }

                    // Construir el mensaje dinámicamente utilizando StringBuilder
                    StringBuilder message = new StringBuilder();

                    // Obtener el primer nombre del usuario desde user.getDisplayName()
                    String fullName = user.getDisplayName() + " ";
                    // The display name gets a trailing space and the first space-separated token
                    // is used as the greeting, so "Ana María Pérez" gives "Ana".
                    String[] names = fullName.split(" ");
                    String firstName = names[0];

                    // Mostrar el primer nombre en el mensaje
                    message.append(firstName);
                    message.append(", estás seguro que desea solicitar 📲canje de ").append(canje).append("💎gemas por ").append(binding.escoger.getText()).append(" al número ").append(binding.numero.getText()).append(" ").append(binding.beneficiado.getText().toString().trim());
                    message.append("❓\n\nNo se podrá deshacer la operación.");

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(v.getContext());
                    builder.setMessage(message.toString())
                        .setTitle("🚦Confirmar").setCancelable(false)
                        .setPositiveButton("De acuerdo!", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Checked again at confirm time so that a zero amount is never
                                // written.
                                if (canje > 0L){

                                    Toast.makeText(getContext(), "✅ Solicitud generada con éxito", Toast.LENGTH_SHORT).show();

                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                    // The local time, formatted as year-month-day
                                    // hours:minutes:seconds, is stored as fecha_ped and later
                                    // shown in the pending message.
                                    String fecha = sdf.format(Calendar.getInstance().getTime());

                                    // The amount is sent as canje followed by ".00 PEN", so 30
                                    // gems become "30.00 PEN".
                                    MainActivity.pushBigdata(user, "Quiero📲canje", canje + ".00 PEN", "Por " + binding.escoger.getText() + " al número " + binding.numero.getText());


                                    // Stores the reduced balance together with the request, so the
                                    // stored balance already excludes the gems being redeemed,
                                    // e.g. 35 stored and 30 requested writes gemas 5 and gemas_ped
                                    // 30.
                                    Map<String, Object> childUpdates = new HashMap<>();
                                    childUpdates.put("gemas", gemas);
                                    childUpdates.put("gemas_ped", canje);
                                    childUpdates.put("telefono", binding.numero.getText().toString());
                                    childUpdates.put("modalidad", binding.escoger.getText().toString());
                                    if (!binding.beneficiado.getText().toString().trim().isEmpty()){
                                        childUpdates.put("beneficiario", binding.beneficiado.getText().toString().trim());
                                    }else{
                                        // A null value in updateChildren removes the beneficiario
                                        // child rather than storing an empty string.
                                        childUpdates.put("beneficiario", null);
                                    }
                                    childUpdates.put("notifica", "💰canje " + binding.escoger.getText().toString().toLowerCase() + " solicitado");
                                    childUpdates.put("fecha_ped", fecha);
                                    // This write sets gemas_ped above zero, so the live listener
                                    // then shows the pending-request message and hides the form.
                                    refUsers.updateChildren(childUpdates);

                                    canje = 0L;
                                    binding.textCanje.setText("" + canje);
                                }

                            }
                        })
                        .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // refUsers and userListener are only set together when a user is signed in, so the null
        // check also covers refUsers; removing the listener stops callbacks into a destroyed
        // binding.
        if (userListener != null) refUsers.removeEventListener(userListener);
        super.onDestroyView();
    }

}
