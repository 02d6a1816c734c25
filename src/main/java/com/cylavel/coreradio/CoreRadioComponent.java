/*
 * Lists the classes the component can fill with injected fields, one inject method per class: the
 * application, six activities, two fragments, two services and three receivers.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.receiver.HeadsetPlugReceiver;
import com.cylavel.coreradio.receiver.NetworkChangeReceiver;
import com.cylavel.coreradio.receiver.SleepTimerReceiver;
import com.cylavel.coreradio.service.AlarmClockWakefulService;
import com.cylavel.coreradio.service.PlayerService;
import com.cylavel.coreradio.ui.activity.AlarmClockActivity;
import com.cylavel.coreradio.ui.activity.HomeActivity;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;
import com.cylavel.coreradio.ui.radios.FavoriteRadiosFragment;
import com.cylavel.coreradio.ui.radios.TopRadiosFragment;

public interface CoreRadioComponent {
    /**
     * Dagger matches members injection on the declared parameter type, so a subclass of any class
     * listed here needs its own method before its extra fields get filled.
     */
    void inject(App app);

    void inject(HomeActivity target);

    void inject(RadioPlayerActivity target);

    void inject(SleepTimerActivity target);

    void inject(SettingsActivity target);

    void inject(RecentRadiosActivity target);

    void inject(AlarmClockActivity target);

    void inject(TopRadiosFragment target);

    void inject(FavoriteRadiosFragment target);

    void inject(PlayerService target);

    void inject(AlarmClockWakefulService target);

    void inject(HeadsetPlugReceiver target);

    void inject(SleepTimerReceiver target);

    void inject(NetworkChangeReceiver target);
}
