package app.di;

import flow.MainComponent;
import ru.brilaro.android.ApplicationEx;

/**
 * The application-wide graph. FlowComponent.factory() builds it; MainActivity's component is
 * created from it through mainFlowProvider().
 */
public interface AppComponent {

    void inject(ApplicationEx application);

    MainComponent.Factory mainFlowProvider();

    interface Factory {
        AppComponent create(ApplicationEx application);
    }
}
