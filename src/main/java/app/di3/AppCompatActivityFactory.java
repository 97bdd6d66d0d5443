/*
 * Dagger Factory that re-exposes the module's AppCompatActivity. get() calls the static
 * provideAppCompatActivity, which queries ActivityModule on every request.
 */
package app.di3;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppCompatActivity through ActivityModule.provideAppCompatActivity. It has no other dependency.
 */
public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public AppCompatActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static AppCompatActivityFactory create(ActivityModule module) {
        return new AppCompatActivityFactory(module);
    }

    public static AppCompatActivity provideAppCompatActivity(ActivityModule instance) {
        // The module's return value is checked before use: null throws NullPointerException, so no
        // injection site receives null.
        return Preconditions.checkNotNull(instance.provideAppCompatActivity());
    }

    @Override
    public AppCompatActivity get() {
        return provideAppCompatActivity(module);
    }
}
