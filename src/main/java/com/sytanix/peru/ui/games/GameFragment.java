package com.sytanix.peru.ui.games;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.ViewKt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sytanix.peru.R;
import com.sytanix.peru.databinding.FragmentGamesBinding;
import com.sytanix.peru.models.CategoryModel;
import com.sytanix.peru.ui.adapters.CategoryAdapter;

import java.util.ArrayList;

public class GameFragment extends Fragment {
    FragmentGamesBinding binding;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGamesBinding.inflate(inflater, container, false);

        //my ads
        binding.adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ArrayList<CategoryModel> listCategories = new ArrayList<>();

        // The adapter holds this same list, so the adds below reach it without a notify call, as
        // long as they happen before the RecyclerView first draws.
        final CategoryAdapter mCategoryAdapter = new CategoryAdapter(getContext(), listCategories);

        //append category to categories list
        listCategories.add(new CategoryModel("1","","menu_ruleta"));
        listCategories.add(new CategoryModel("2","","menu_suerte"));
        listCategories.add(new CategoryModel("3","","menu_quiz"));

        binding.categoryList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.categoryList.setAdapter(mCategoryAdapter);

        // links
        binding.spinwheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two navigations in a row: the second action starts from the home destination, so
                // it only resolves after the first one has moved the back stack there.
                ViewKt.findNavController(view).navigate(R.id.action_nav_games_to_nav_home);

                ViewKt.findNavController(view).navigate(R.id.action_nav_home_to_nav_ranking);

            }
        });

        binding.btnInvitar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mShareIntent = new Intent(Intent.ACTION_SEND);
                mShareIntent.setType("text/plain");
                mShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gana con Consulta Perú🇵🇪");
                mShareIntent.putExtra(Intent.EXTRA_TEXT, "Juega y💰canjea💎gemas x Yape/Plin/Recarga:\n" + "\n" + "https://play.google.com/store/apps/details?id=com.sytanix.peru");
                startActivity(Intent.createChooser(mShareIntent, "Compartir mediante:"));
            }
        });

        return binding.getRoot();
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
    public void onDestroy() {
        // Destroy the AdView
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a banner ad. The ad size and ad unit ID must be set before calling loadAd.
        if (adView != null) adView.destroy();
        adView = new AdView(getContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier banner so the container never holds more than one AdView.
        binding.adViewContainer.removeAllViews();
        binding.adViewContainer.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an extra parameter that aligns the bottom of the expanded ad to the
        // bottom of the bannerView.
        Bundle extras = new Bundle();
        // The "collapsible" extra asks AdMob for a collapsible banner anchored to the bottom edge.
        extras.putString("collapsible", "bottom");

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Width is converted from pixels to dp because the adaptive size API takes dp. For example,
     * 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = binding.adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the ad never ends up wider than the available space.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getContext(), adWidth);
    }
}
