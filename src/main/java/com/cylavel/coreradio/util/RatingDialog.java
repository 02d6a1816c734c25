/*
 * Decides on each app launch whether to show a rating prompt, and builds that prompt.
 * showRatingDialogIfDue counts launches in a private SharedPreferences file and checks two flags,
 * rated and don't-show-again, against launch intervals from string resources. buildRatingDialog
 * shows the dialog at once and gives the same preference editor to every button and rating
 * listener. Those listeners set the flags, send analytics events and open either the store page or
 * an email chooser.
 */
package com.cylavel.coreradio.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.cylavel.coreradio.Resources2;
import com.cylavel.coreradio.util2.AnalyticsTracker;

public class RatingDialog {

    private static final String TAG = RatingDialog.class.getSimpleName();


    public static AlertDialog showRatingDialogIfDue(final Context context){
        SharedPreferences preferences = context
                .getSharedPreferences("APPLICATION_RATING", Context.MODE_PRIVATE);

        // One editor serves this method and, through buildRatingDialog, every listener of the
        // dialog, so all flag writes go to the same preference file.
        SharedPreferences.Editor editor = preferences.edit();

        // Every call counts as one launch, whether or not the dialog turns out to be due, and also
        // after the app has been rated.
        long appOpened = preferences.getLong("TRACK_APPLICATION_OPEN", 0) + 1;
        editor.putLong("TRACK_APPLICATION_OPEN", appOpened).apply();

        AlertDialog ratingDialog = null;


        // Only consider the popup if the application has not been rated yet.
        if(!preferences.getBoolean("TRACK_RATE_APPLICATION", false)){

            //If the reset interval is reached, reset the "Don't show again" flag
            int resetInterval = Integer.parseInt(context.getString(Resources2.Strings.app_rating_interval_reset));
            // The reset check runs before the show check, and apply updates the in-memory values
            // at once, so a launch that clears the flag can show the dialog in the same call.
            // Example with interval 5 and reset 20: a user who declined at launch 5 sees nothing
            // at 10 or 15. At 20 the flag is cleared, and 20 % 5 == 0 shows the dialog.
            if(preferences.getBoolean("TRACK_DONT_SHOW_AGAIN", false)
                    && appOpened % resetInterval == 0){

                editor.putBoolean("TRACK_DONT_SHOW_AGAIN", false).apply();
            }

            //Show rating popup
            int appLaunchesInterval = Integer.parseInt(context.getString(Resources2.Strings.app_rating_interval));
            if(!preferences.getBoolean("TRACK_DONT_SHOW_AGAIN", false) && appOpened % appLaunchesInterval == 0){
                ratingDialog = buildRatingDialog(context, editor);
            }
        }

        // Null when no dialog is due; otherwise the dialog is already on screen.
        return ratingDialog;
    }


    private static AlertDialog buildRatingDialog(final Context context, final SharedPreferences.Editor editor){
        final AnalyticsTracker analyticsTracker = new AnalyticsTracker(context);
        // The display event is sent while the dialog is built, before the user makes any choice.
        analyticsTracker.trackEvent("Social", "Rating Popup Displayed");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        View ratingView = LayoutInflater.from(context).inflate(Resources2.Layouts.dialog_rating, null);
        alertDialogBuilder.setView(ratingView);

        //Positive
        alertDialogBuilder.setPositiveButton(Resources2.Strings.rate_popup_positive_button_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User clicks the "Rate" button.
                analyticsTracker.trackEvent("Social",
                        "Rating Popup Positive Option Selected");

                // Navigate the user to the store page so he can rate the app.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));

                // The user will not be asked to rate us anymore.
                if (editor != null) {
                    // Marking the app as rated stops all later prompts, because
                    // showRatingDialogIfDue skips every check while this flag is true.
                    editor.putBoolean("TRACK_RATE_APPLICATION", true)
                            .apply();
                }


                dialog.dismiss();

            }
        });

        //Negative
        alertDialogBuilder.setNegativeButton(Resources2.Strings.rate_popup_negative_button_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User clicks the "Do not show again" button.
                analyticsTracker.trackEvent("Social",
                        "Rating Popup Negative Option Selected");

                if(editor != null){
                    // This flag only holds until the next launch count divisible by the reset
                    // interval, when showRatingDialogIfDue clears it again.
                    editor.putBoolean("TRACK_DONT_SHOW_AGAIN", true).apply();
                }

                dialog.dismiss();
            }
        });

        //Neutral
        alertDialogBuilder.setNeutralButton(Resources2.Strings.rate_popup_neutral_button_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User clicks the neutral button.
                analyticsTracker.trackEvent("Social", "Rating Popup Neutral Option Selected");
                // Nothing is stored here, so the prompt returns at the next launch count divisible
                // by the show interval.
                dialog.dismiss();
            }
        });


        // show() both creates and displays the dialog. The rating listener below needs this
        // instance to dismiss it.
        final AlertDialog dialog = alertDialogBuilder.show();

        // The rating bar belongs to the inflated custom view, so it is looked up in that view.
        final RatingBar ratingBar = (RatingBar) ratingView.findViewById(Resources2.Ids.dialog_rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                analyticsTracker.trackEvent("Social",
                        "Rating Popup Score Selected", String.valueOf(rating));

                // Three stars or more counts as rated and opens the store page. Anything lower,
                // such as 2.5, sets don't-show-again and opens an email chooser addressed to the
                // support address.
                if (rating >= 3) {
                    if(editor != null){
                        editor.putBoolean("TRACK_RATE_APPLICATION", true).apply();
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                    context.startActivity(intent);

                } else {
                    if(editor != null){
                        editor.putBoolean("TRACK_DONT_SHOW_AGAIN", true).apply();
                    }

                    Uri uri = Uri.parse("mailto:" + context.getString(Resources2.Strings.email_support));
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);

                    // The subject is the configured subject text followed by the package name in
                    // parentheses.
                    String subject = context.getString(Resources2.Strings.email_subject) + " (" + context.getPackageName() + ")";
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

                    context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                }

                // Any change to the bar closes the dialog, so only the first rating selected takes
                // effect.
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
