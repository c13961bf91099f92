/*
 * Runs the card-picking step: shows the deck in a grid, hides each card the player taps and
 * records its id in the Data object. Every third pick swaps the hint image in the top area. The
 * fifteenth pick hands the names of the chosen cards to MainFragment, which replaces this fragment
 * in the main container.
 */
package com.dorridex.cards.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorridex.cards.R;
import com.dorridex.cards.adapter.GridAdapter;
import com.dorridex.cards.object.Data;

import java.util.ArrayList;
import java.util.Arrays;

public class CardsFragment extends Fragment implements AdapterView.OnItemClickListener {

    GridAdapter mGridAdapter;
    GridView mGridCards;
    MainFragment mMainFragment;
    Data mData;
    int mCounter, mNumOfImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter made below gets this same object, so the ids it tags onto views and the
        // picks recorded here use one Data instance.
        mData = new Data(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.namesOfCards))), 36);
        mCounter = 0; //for not more 15 clicks
        mNumOfImage = 4; //for topmain_downtext.setImage
        mGridAdapter = new GridAdapter(getContext(), mData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cards_field_fragment, container, false);
        mGridCards = view.findViewById(R.id.gv_main);
        mGridCards.setOnItemClickListener(this);
        mGridCards.setAdapter(mGridAdapter);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item view is cast straight to ImageView, and its tag, set by
        // GridAdapter.getView, is the card id; the position and id arguments go unused.
        ImageView i = (ImageView) view;
        i.setVisibility(View.INVISIBLE);
        mCounter++;
        mData.addNameOfSelectedCard((int) i.getTag());
        if (mCounter == 15) {
            choiseFinish();
        }
        // Picks 3, 6, 9 and 12 show cards_04 to cards_07 in turn. On pick 15, choiseFinish has
        // already run and mNumOfImage is 8, which matches no case, so only the counter moves.
        if (mCounter % 3 == 0) {
            ImageView im = getActivity().findViewById(R.id.topmain_downtext);
            switch (mNumOfImage) {
                case 4:
                    im.setImageResource(R.drawable.cards_04);
                    break;
                case 5:
                    im.setImageResource(R.drawable.cards_05);
                    break;
                case 6:
                    im.setImageResource(R.drawable.cards_06);
                    break;
                case 7:
                    im.setImageResource(R.drawable.cards_07);
                    break;
            }
            mNumOfImage++;
        }
    }

    private void choiseFinish() {
        getActivity().findViewById(R.id.topmain_downtext).setVisibility(View.INVISIBLE);
        ((ImageView) getActivity().findViewById(R.id.topmain_toptext)).setImageResource(R.drawable.finish);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (mMainFragment == null) {
            mMainFragment = new MainFragment();
        }
        Bundle bundleForGame = new Bundle();
        // MainFragment reads this list under the same key "data" in its onCreate.
        bundleForGame.putStringArrayList("data", mData.getArraySelectedCards());
        mMainFragment.setArguments(bundleForGame);
        fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.main_container, mMainFragment).commit();
    }

}
