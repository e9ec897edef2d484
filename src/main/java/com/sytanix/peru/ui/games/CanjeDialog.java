/*
 * Builds a dialog whose three pages stay in step with a tab strip. onCreateView inflates the
 * binding, clears the window background and wires the cancel button to dismiss. It gives the pager
 * an adapter that creates one fragment per position. The tab host gets one tab per title, each
 * with an empty Fragment as content. Two listeners move the pager and the tabs to the same index,
 * whichever one the user touches.
 */
package com.sytanix.peru.ui.games;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sytanix.peru.databinding.DialogTabsBinding;

/**
 * The exchange dialog: Gemas, Canje and Premios tabs over a pager holding their fragments.
 */
public class CanjeDialog extends DialogFragment {
    /**
     * The order sets both the tab order and the page count, and must match the positions getItem
     * maps to fragments.
     */
    private static final String[] TITULOS = {"Gemas", "Canje", "Premios"};
    private DialogTabsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogTabsBinding.inflate(inflater, container, false);
        // With a transparent window background, only the layout's own background is drawn behind
        // the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The pages belong to this dialog through its child fragment manager, and with this
        // behavior only the visible page is resumed while the others stay started.
        binding.pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return new FragmentGemas();
                if (position == 1) return new FragmentCanje();
                // Any position past 1 gives FragmentPremios, so a longer TITULOS would repeat that
                // page.
                return new FragmentPremios();
            }

            @Override
            public int getCount() {
                return TITULOS.length;
            }
        });

        // The tab host only draws the tab strip; the pager holds the pages, each following the other.
        binding.tabs.setup(requireContext(), getChildFragmentManager(), android.R.id.tabcontent);
        for (String titulo : TITULOS) {
            binding.tabs.addTab(binding.tabs.newTabSpec(titulo).setIndicator(titulo), Fragment.class, null);
        }
        binding.tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                binding.pager.setCurrentItem(binding.tabs.getCurrentTab());
            }
        });
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabs.setCurrentTab(position);
            }
        });
        return binding.getRoot();
    }
}
