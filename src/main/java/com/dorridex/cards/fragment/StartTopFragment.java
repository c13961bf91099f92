/*
 * Shows the start screen in the top area: a pulsing arrow points at a card. Tapping that card
 * starts a round by adding CardsFragment to the main container and putting MainTopFragment in the
 * top container, both in one transaction.
 */
package com.dorridex.cards.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorridex.cards.R;

public class StartTopFragment extends Fragment implements View.OnClickListener {

    MainTopFragment mMainTopFragment;
    CardsFragment mCardsFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_top_fragment, container, false);
        ImageView arrow = view.findViewById(R.id.arrow_choosecards);
        // The pulse starts as soon as the view is built and needs no further call from this class.
        Animation animPulse = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_pulse);
        arrow.startAnimation(animPulse);
        ImageView mainCard = view.findViewById(R.id.main_card);
        mainCard.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {
        // Fragments are created once per instance; the card stops taking taps so a quick second
        // tap cannot add them again before the first transaction runs.
        view.setOnClickListener(null);
        if(mCardsFragment==null){
            mCardsFragment = new CardsFragment();
        }
        if(mMainTopFragment==null){
            mMainTopFragment = new MainTopFragment();
        }
        // Both changes go in one transaction, so the grid and the new top fragment appear
        // together. The replace on the top container also removes this fragment, which sits there.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .add(R.id.main_container, mCardsFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.top_container, mMainTopFragment)
                .commit();

    }
}
