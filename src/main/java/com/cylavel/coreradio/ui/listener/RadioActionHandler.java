package com.cylavel.coreradio.ui.listener;

import com.cylavel.coreradio.domain.Radio;

/**
 * Receives the taps of a radio row: the row itself, and the remove item of its popup.
 */
public interface RadioActionHandler {
    void onRadioSelected(Radio radio);

    void onRadioRemoved(Radio radio);
}
