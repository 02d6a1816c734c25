/*
 * Shows recently played radios as simple rows holding a logo or initial plus the name, and passes
 * taps to a RadioClickListener. Rows come straight from the list given to the constructor, with no
 * filtering, so the adapter reads that same list object.
 */
package com.cylavel.coreradio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.util.LetterColorProvider;

import java.util.List;

public class RecentRadiosAdapter extends RecyclerView.Adapter<RecentRadiosAdapter.RecentViewHolder> {
    private static final String TAG = RecentRadiosAdapter.class.getSimpleName();

    private final RadioClickListener listener;
    private final List<Radio> radios;

    public RecentRadiosAdapter(RadioClickListener listener, List<Radio> radios) {
        this.listener = listener;
        this.radios = radios;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_adapter_recent_radios, parent, false);

        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        final Radio radio = radios.get(position);

        // Set again on every bind because rows are recycled. The listener captures this row's
        // radio.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRadioClick(radio);
            }
        });

        String text = radio.getName();
        holder.nameView.setText(text);

        Context context = holder.image.getContext();

        // The drawable string is looked up as a resource name in the app's package, with a null
        // drawable turned into an empty name. A result of 0 means no resource was found.
        String imageUrl = radio.getDrawable() != null ? radio.getDrawable() : "";
        int resId = context.getResources().getIdentifier(imageUrl, null,
                context.getPackageName());

        if (resId != 0) { // We have an image to show
            // Visibility is set in both branches because a recycled row may still show the other
            // view.
            holder.image.setVisibility(View.VISIBLE);
            holder.imageText.setVisibility(View.GONE);
            Glide.with(context)
                    .load(resId)
                    .into(holder.image);
        } else {
            // The fallback shows the name's first letter on a color chosen from that letter, so
            // the name must hold at least one character.
            holder.image.setVisibility(View.GONE);
            holder.imageText.setVisibility(View.VISIBLE);
            holder.imageText.setText(text.toCharArray(), 0, 1);

            holder.imageText.setBackgroundColor(LetterColorProvider.getLetterColor(context, text.toCharArray()[0]));
        }
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        ImageView image;
        TextView imageText;
        TextView nameView;

        public RecentViewHolder(View rowView) {
            super(rowView);
            rowLayout = (LinearLayout) rowView.findViewById(R.id.recent_radio_layout);
            image = (ImageView) rowView.findViewById(R.id.recent_radio_image);
            imageText = (TextView) rowView.findViewById(R.id.recent_radio_image_text);
            nameView = (TextView) rowView.findViewById(R.id.recent_radio_name);
        }
    }

    /**
     * Callback for a tap on a row, given the radio that row shows.
     */
    public interface RadioClickListener {
        void onRadioClick(Radio radio);
    }
}
