/*
 * Injects SavedCommentsFragment; the component is created from SavedCommentsInputData, which both
 * the Factory and the ComponentProvider take as their only argument.
 */
package di;

import ru.brilaro.android.feature.saved_comments.SavedCommentsFragment;
import ru.brilaro.android.feature.saved_comments.SavedCommentsInputData;

public interface SavedCommentsComponent {

    void inject(SavedCommentsFragment target);

    interface Factory {
        SavedCommentsComponent create(SavedCommentsInputData inputData);
    }

    interface ComponentProvider {
        SavedCommentsComponent provideSavedCommentsComponent(SavedCommentsInputData inputData);
    }
}
