package app.di3;

import androidx.appcompat.app.c_2;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies c_2 through ActivityModule.appCompatActivity. It has no other dependency.
 */
public final class AppCompatActivityFactory implements Factory2<c_2> {
    private final ActivityModule module;

    public AppCompatActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static AppCompatActivityFactory create(ActivityModule module) {
        return new AppCompatActivityFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static c_2 provideAppCompatActivity(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.appCompatActivity());
    }

    @Override
    public c_2 get() {
        return provideAppCompatActivity(module);
    }
}
