/*
 * Shows favorite radios in a RecyclerView, with each row built by FavoriteRadioViewHolder and
 * bound with the shared action handler. It keeps the full list and a visible list. filter narrows
 * the visible list by name, while setRadios and resetFilter refill it. Every change ends with
 * notifyDataSetChanged so the view redraws.
 */
package com.cylavel.coreradio.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.ui.adapter.holder.FavoriteRadioViewHolder;
import com.cylavel.coreradio.ui.listener.RadioActionHandler;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRadiosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = FavoriteRadiosAdapter.class.getSimpleName();

    private RadioActionHandler listener;
    private List<Radio> radios;
    /**
     * Rows read only from this list, so position and item count follow the current filter.
     */
    private List<Radio> visibleRadios;

    public FavoriteRadiosAdapter(RadioActionHandler listener, List<Radio> radios) {
        this.listener = listener;
        this.radios = radios;
        this.visibleRadios = radios;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_adapter_favorite_radios, parent, false);

        return new FavoriteRadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Radio radio = visibleRadios.get(position);

        ((FavoriteRadioViewHolder)holder).bind(listener, radio);
    }

    @Override
    public int getItemCount() {
        return visibleRadios.size();
    }

    public void setRadios(List<Radio> radios) {
        this.radios.clear();
        this.radios.addAll(radios);

        visibleRadios.clear();
        visibleRadios.addAll(radios);
        notifyDataSetChanged();
    }

    public void resetFilter() {
        // A fresh copy, as the visible list may still be the same object as radios
        visibleRadios = new ArrayList<>(radios);
        notifyDataSetChanged();
    }

    /**
     * Matches the term as a case-insensitive substring of the radio name, so the term 'rock' keeps
     * both 'Rock FM' and 'Hard Rock'. A new list is built each time, and the full list is left
     * untouched.
     */
    public void filter(String term) {
        visibleRadios = new ArrayList<Radio>();
        for (Radio radio : radios) {
            if (radio.getName().toLowerCase().contains(term.toLowerCase())) {
                visibleRadios.add(radio);
            }
        }

        notifyDataSetChanged();
    }
}
