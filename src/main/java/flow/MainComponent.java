/*
 * Dependency graph scoped to one MainActivity, built from the activity and its MainInputData
 * through Factory or Provider. The activity gets its fields from inject, and each flow fragment it
 * shows asks this component for the factory of its own child graph. Nothing here can be reached
 * until a MainComponent instance has been created.
 */
package flow;

import app.userpostsflow.di.UserPostsFlowComponent;
import app.di.answersflow.AnswersFlowComponent;
import app.mainflow.di.MainFlowComponent;
import app.communitiesflow.di.CommunitiesFlowComponent;
import authflow.di.AuthFlowComponent;
import di.PostFlowComponent;
import flowignore.IgnoreFlowComponent;
import mediaflow.MediaFlowComponent;
import communityflow.CommunityFlowComponent;
import mycommentsflow.MyCommentsFlowComponent;
import notesflow.NotesFlowComponent;
import notificationsflow.NotificationsFlowComponent;
import ru.brilaro.android.feature.flow_onboarding.di.OnboardingFlowComponent;
import ru.brilaro.android.feature.flow_profile.di.ProfileFlowComponent;
import ru.brilaro.android.feature.flow_rated_posts.di.RatedPostsFlowComponent;
import ru.brilaro.android.feature.flow_subscriptions.di.SubscriptionsFlowComponent;
import ru.brilaro.android.feature.flow_user_menu.di.UserMenuFlowComponent;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.feature.main.MainInputData;
import ru.brilaro.android.feature.write_post.flow_write_post.di.WritePostFlowComponent;
import savedflow.SavedFlowComponent;
import settingsflow.SettingsFlowComponent;
import aboutapp.AboutAppComponent;
import tagsflow.TagsFlowComponent;

/**
 * MainActivity's graph: injects the activity and creates the component of every flow fragment it
 * hosts.
 */
public interface MainComponent {

    /**
     * Fills MainActivity's injected fields; call it once the component exists and before those
     * fields are read.
     */
    void inject(MainActivity activity);

    AboutAppComponent.Factory aboutAppComponentFactory();

    AnswersFlowComponent.Factory answersFlowComponentFactory();

    AuthFlowComponent.Factory authFlowComponentFactory();

    CommunitiesFlowComponent.Factory communitiesFlowComponentFactory();

    CommunityFlowComponent.Factory communityFlowComponentFactory();

    IgnoreFlowComponent.Factory ignoreFlowComponentFactory();

    /**
     * Unlike its neighbours, this returns a builder type, so the main flow's graph is set up
     * through MainFlowComponentBuilder rather than through a Factory.
     */
    MainFlowComponent.MainFlowComponentBuilder mainFlowComponentFactory();

    MediaFlowComponent.Factory mediaFlowComponentFactory();

    MyCommentsFlowComponent.Factory myCommentsFlowComponentFactory();

    NotesFlowComponent.Factory notesFlowComponentFactory();

    NotificationsFlowComponent.Factory notificationsFlowComponentFactory();

    OnboardingFlowComponent.Factory onboardingFlowComponentFactory();

    PostFlowComponent.Factory postFlowComponentFactory();

    ProfileFlowComponent.Factory profileFlowComponentFactory();

    RatedPostsFlowComponent.Factory ratedPostsFlowComponentFactory();

    SavedFlowComponent.Factory savedFlowComponentFactory();

    SettingsFlowComponent.Factory settingsFlowComponentFactory();

    SubscriptionsFlowComponent.Factory subscriptionsFlowComponentFactory();

    TagsFlowComponent.Factory tagsFlowComponentFactory();

    UserMenuFlowComponent.Factory userMenuFlowComponentFactory();

    UserPostsFlowComponent.Factory userPostsFlowComponentFactory();

    WritePostFlowComponent.Factory writePostFlowComponentFactory();

    /**
     * Takes the activity and its input data as the graph's inputs.
     */
    interface Factory {
        MainComponent createComponent(MainActivity activity, MainInputData data);
    }

    /**
     * Implemented by the application, which owns the AppComponent.
     */
    interface Provider {
        /**
         * MainActivity can get its component through this without knowing how the application
         * builds it; the arguments match Factory.createComponent.
         */
        MainComponent createMainComponent(MainActivity activity, MainInputData data);
    }
}
