/*
 * Feeds the card grid with one recycled item view per entry in the Data object. Each view is
 * tagged with its entry's id, so a click handler can read the card back from the view itself.
 */
package com.dorridex.cards.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorridex.cards.R;
import com.dorridex.cards.object.Data;

public class GridAdapter extends BaseAdapter {
    private Data mData;
    private LayoutInflater mLayoutInflater;


    public GridAdapter(Context context, Data data) {
        mData = data;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.getSize();
    }

    /**
     * Items are never looked up through the adapter; the tag set in getView carries what a click
     * needs.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        if (view == null) {
            // на базе нашего шаблона создаем объект view
            view = mLayoutInflater.inflate(R.layout.item_card, parent, false);
        }

        // заполняем его данными по позиции
        ImageView imageView = view.findViewById(R.id.card);
        // Set on every call, recycled or new, so a reused view never keeps the id of its earlier
        // position.
        imageView.setTag(mData.getId(position));

        return view;
    }
}
