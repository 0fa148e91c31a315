/*
 * Injects ChangeAboutUserFragment; its nested ComponentProvider supplies this component without
 * taking any input.
 */
package di;

import ru.brilaro.android.feature.change_about_user.ChangeAboutUserFragment;

public interface ChangeAboutUserComponent {

    void inject(ChangeAboutUserFragment target);

    interface ComponentProvider {
        ChangeAboutUserComponent provideChangeAboutUserComponent();
    }
}
