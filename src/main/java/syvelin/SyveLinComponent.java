package syvelin;

import ru.brilaro.android.feature.flow_about_app.SyveLinFragment;

/**
 * Fragment-scoped graph; both Factory and Builder need the flow fragment to create it.
 */
public interface SyveLinComponent {
    void inject(SyveLinFragment fragment);

    interface ComponentProvider {
        SyveLinComponent provideSyveLinComponent(SyveLinFragment fragment);
    }

    interface Factory {
        SyveLinComponent create(SyveLinFragment fragment);
    }
}
