package com.dorridex.cards.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.cards.R;

/**
 * Top bar while cards are picked and read: the two hint images that CardsFragment and
 * MainFragment change.
 */
public class MainTopFragment extends Fragment {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_top_fragment, container, false);
    }
}
