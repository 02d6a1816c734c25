/*
 * Binds one favorite radio row: the name, a city-and-frequency description, a logo or letter tile,
 * a play count, and a popup menu whose only handled item removes the radio from favorites. All
 * taps go to the RadioActionHandler passed to bind. Each view is set again on every bind so a
 * recycled row shows the new radio.
 */
package com.cylavel.coreradio.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.RadioCity;
import com.cylavel.coreradio.ui.listener.RadioActionHandler;
import com.cylavel.coreradio.util.LetterColorProvider;

public class FavoriteRadioViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the row view and used for resource lookup, Glide and the popup menu.
     */
    private final Context context;

    private final TextView nameView;
    private final TextView descriptionView;

    private final TextView playedView;

    private final RelativeLayout rowLayout;
    private final ImageView image;
    private final ImageView popupButton;
    private final TextView imageText;

    public FavoriteRadioViewHolder(View rowView) {
        super(rowView);

        context = rowView.getContext();

        rowLayout = (RelativeLayout) rowView.findViewById(R.id.row_radio);
        image = (ImageView) rowView.findViewById(R.id.radio_image);
        popupButton = (ImageView) rowView.findViewById(R.id.radio_pop_menu);
        imageText = (TextView) rowView.findViewById(R.id.radio_image_text);

        nameView = (TextView) rowView.findViewById(R.id.radio_name);
        descriptionView = (TextView) rowView.findViewById(R.id.radio_description);

        playedView = (TextView) rowView.findViewById(R.id.radio_information_played);
    }

    public void bind(final RadioActionHandler handler, final Radio radio) {
        // Made visible first because an earlier bind may have hidden it for a radio without city
        // or frequency.
        descriptionView.setVisibility(View.VISIBLE);

        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onRadioSelected(radio);
            }
        });

        final String name = radio.getName();
        nameView.setText(name);

        // The description uses only the first city. City 'North' with frequency '98.5' gives
        // 'North · 98.5', frequency alone gives '98.5', and with neither the view is hidden.
        String city = "";
        if (radio.getCities() != null && radio.getCities().size() > 0) {
            RadioCity radioCity = radio.getCities().get(0);
            city = radioCity.getName();
        }

        String frequency = "";
        if (radio.getCities() != null && radio.getCities().size() > 0) {
            RadioCity radioCity = radio.getCities().get(0);
            frequency = radioCity.getFrequency();
        }

        // A null city name becomes empty so the checks below can call equals on it.
        if (city == null || city.equals("")) {
            city = "";
        }

        if (frequency != null && !frequency.equals("")) {
            if (!city.equals("")) {
                city = city + " \u00b7 ";
            }
            city = city + frequency;
        }

        if (city.equals("")) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(city);
        }


        // A null drawable becomes an empty name before the lookup. getIdentifier returns 0 when no
        // resource matches, which selects the letter tile.
        String imageUrl = radio.getDrawable() != null ? radio.getDrawable() : "";
        int resId = context.getResources().getIdentifier(imageUrl, null,
                context.getPackageName());

        if (resId != 0) { // We have an image to show
            image.setVisibility(View.VISIBLE);
            imageText.setVisibility(View.GONE);
            Glide.with(context)
                    .load(resId)
                    .into(image);
        } else {
            image.setVisibility(View.GONE);
            imageText.setVisibility(View.VISIBLE);
            // The tile shows the name's first letter, so this branch needs a non-empty name.
            imageText.setText(name.toCharArray(), 0, 1);

            imageText.setBackgroundColor(LetterColorProvider.getLetterColor(context, name.toCharArray()[0]));
        }

        // Shows how many times the radio was played, as a plain number.
        playedView.setText(String.valueOf(radio.getNumPlayed()));

        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, popupButton);
                popup.getMenuInflater().inflate(R.menu.menu_favorite_popup, popup.getMenu());

                // Returns true only for the remove item, marking it handled. Other items are left
                // unhandled here.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        boolean processed = false;
                        if (item.getItemId() == R.id.popup_menu_remove_favorites) {
                            handler.onRadioRemoved(radio);
                            processed = true;
                        }
                        return processed;
                    }
                });

                popup.show();
            }
        });
    }
}
