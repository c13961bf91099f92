/*
 * Shows the result: reads the list of chosen card names passed in by CardsFragment and reveals
 * them three at a time, each as an image and a text looked up by name. The next button steps
 * through the pages, and the lower image in the top area changes with each page. After the last
 * page the button becomes a restart that brings back the start fragment and removes this one.
 */
package com.dorridex.cards.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.cards.R;

import java.util.ArrayList;

public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * mCounterForImages is the index of the next name to show; mCounterForTxt counts pages for
     * setDownText.
     */
    int mCounterForImages, mCounterForTxt;
    StartTopFragment mStartTopFragment;
    private ImageView mNextBtn, mRateBtn, mImgDownText, mImgFirstCard, mImgSecondCard, mImgThirdCard;
    private TextView mFirstText, mSecondText, mThirdText;
    /**
     * Stays empty if no arguments were set.
     */
    private ArrayList<String> mNames = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCounterForImages = 0;
        mCounterForTxt = 0;

        Bundle bundleFromCards = getArguments();
        if (bundleFromCards != null) {
            mNames = bundleFromCards.getStringArrayList("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        // Taken from the activity, not from this view: it is the top-area image that CardsFragment
        // hid, made visible again below.
        mImgDownText = getActivity().findViewById(R.id.topmain_downtext);
        mImgFirstCard = view.findViewById(R.id.first_card);
        mImgSecondCard = view.findViewById(R.id.second_card);
        mImgThirdCard = view.findViewById(R.id.third_card);
        mFirstText = view.findViewById(R.id.first_card_txt);
        mSecondText = view.findViewById(R.id.second_card_txt);
        mThirdText = view.findViewById(R.id.third_card_txt);
        mImgDownText.setVisibility(View.VISIBLE);
        mNextBtn = view.findViewById(R.id.next_btn);
        mNextBtn.setOnClickListener(this);
        mRateBtn = view.findViewById(R.id.rate_btn);
        // Fills the first three cards before the view is returned.
        mNextBtn.callOnClick();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.next_btn:
                // 16 is reached only through the extra increment below. Each normal page adds 3,
                // so the index runs 0, 3, 6, 9, 12, 15.
                if(mCounterForImages==16){
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    if(mStartTopFragment==null){
                        mStartTopFragment = new StartTopFragment();
                    }
                    fm.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .replace(R.id.top_container, mStartTopFragment)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .remove(this)
                            .commit();
                } else {
                    setDownText();
                    // The post-increments advance the index between cards, so one click consumes
                    // three names, e.g. indices 0, 1 and 2 on the first page.
                    mImgFirstCard.setImageResource(getResIdForImg(mCounterForImages));
                    mFirstText.setText(getResIdForTxt(mCounterForImages++));
                    mImgSecondCard.setImageResource(getResIdForImg(mCounterForImages));
                    mSecondText.setText(getResIdForTxt(mCounterForImages++));
                    mImgThirdCard.setImageResource(getResIdForImg(mCounterForImages));
                    mThirdText.setText(getResIdForTxt(mCounterForImages++));
                    // True after the fifth page. The extra increment to 16 makes the next click
                    // take the restart branch instead of reading another name.
                    if (mCounterForImages == 15){
                        mRateBtn.setVisibility(View.VISIBLE);
                        mRateBtn.setOnClickListener(this);
                        mNextBtn.setImageResource(R.drawable.restart);
                        mCounterForImages++;
                    }
                }
                break;

            case R.id.rate_btn:
                // The store app's link is tried first; if no app handles it, the same page opens
                // through a web link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.dorridex.cards")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.dorridex.cards")));
                }
                break;
        }
    }

    private void setDownText() {
        // Pages 1 to 5 show res_01 to res_05; a later call matches no case and leaves the image
        // unchanged.
        switch (mCounterForTxt){
            case 0:
                mImgDownText.setImageResource(R.drawable.res_01);
                break;
            case 1:
                mImgDownText.setImageResource(R.drawable.res_02);
                break;
            case 2:
                mImgDownText.setImageResource(R.drawable.res_03);
                break;
            case 3:
                mImgDownText.setImageResource(R.drawable.res_04);
                break;
            case 4:
                mImgDownText.setImageResource(R.drawable.res_05);
                break;
        }
        mCounterForTxt++;
    }

    private int getResIdForImg(int counter){
        // getIdentifier resolves the resource by the card's name and returns 0 if none exists, so
        // each name needs both a drawable and a string resource.
        return getResources().getIdentifier(mNames.get(counter) , "drawable", getActivity().getPackageName());
    }

    private int getResIdForTxt(int counter){
        return getResources().getIdentifier(mNames.get(counter), "string", getActivity().getPackageName());
    }

}
