/*
 * Keeps a shuffled permutation of the indices 0 to size-1 alongside a list of card names; getId
 * reads the permutation by position, and addNameOfSelectedCard records the name at a chosen index.
 */
package com.dorridex.cards.object;

import java.util.ArrayList;
import java.util.Collections;

public class Data {
    private ArrayList<Integer> mIds = new ArrayList<>();
    private ArrayList<String> mNamesOfCards;
    private ArrayList<String> mSelectedCards = new ArrayList<>();

    public Data(ArrayList<String> names, int size) {
        for (int i = 0; i < size; i++) {
            mIds.add(i);
        }
        this.mNamesOfCards = names;
        Collections.shuffle(mIds);
    }

    public int getSize() {
        return this.mIds.size();
    }

    public ArrayList<String> getArraySelectedCards() {
        return this.mSelectedCards;
    }

    /**
     * Duplicates are kept; id must be below the size of names.
     */
    public void addNameOfSelectedCard(int id) {
        this.mSelectedCards.add(this.mNamesOfCards.get(id));
    }

    public int getId(int index) {
        return this.mIds.get(index);
    }
}
