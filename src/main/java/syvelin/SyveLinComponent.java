package syvelin;

import ru.brilaro.android.feature.flow_about_app.SyveLinFragment;

/**
 * Fragment-scoped graph; both Factory and Builder need the flow fragment to create it.
 */
public interface SyveLinComponent {
    void inject(SyveLinFragment fragment);

    interface Factory {
        SyveLinComponent provideSyveLinComponent(SyveLinFragment fragment);
    }

    interface Builder {
        SyveLinComponent bindFragment(SyveLinFragment fragment);
    }
}
