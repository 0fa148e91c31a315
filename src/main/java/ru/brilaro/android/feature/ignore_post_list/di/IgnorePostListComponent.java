/*
 * Dependency injection for IgnorePostListFragment: Factory.create() builds a component without
 * arguments, and ComponentProvider hands one out.
 */
package ru.brilaro.android.feature.ignore_post_list.di;

import ru.brilaro.android.feature.ignore_post_list.IgnorePostListFragment;

public interface IgnorePostListComponent {

    void inject(IgnorePostListFragment target);

    interface Factory {
        IgnorePostListComponent create();
    }

    interface ComponentProvider {
        IgnorePostListComponent provideIgnorePostListComponent();
    }
}
