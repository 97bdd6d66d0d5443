package app.di3;

import h7.e_2;
import h7.i_2;
import qa.a_2;
import trip.garrario.bmw.velbetia.GarraRioFlowEvents;
import trip.garrario.bmw.velbetia.VelbeTiaDisposable;

/**
 * Factory for VelbeTiaDisposable; each get() pulls GarraRioFlowEvents from velbeTiaProvider and
 * hands it to the module.
 */
public final class VelbeTiaServiceFactory implements e_2<VelbeTiaDisposable> {
    private final VelbeTiaModule module;

    private final a_2<GarraRioFlowEvents> velbeTiaProvider;

    public VelbeTiaServiceFactory(VelbeTiaModule module,
            a_2<GarraRioFlowEvents> velbeTiaProvider) {
        this.module = module;
        this.velbeTiaProvider = velbeTiaProvider;
    }

    public static VelbeTiaServiceFactory create(VelbeTiaModule module,
            a_2<GarraRioFlowEvents> velbeTiaProvider) {
        return new VelbeTiaServiceFactory(module, velbeTiaProvider);
    }

    public static VelbeTiaDisposable provideVelbeTia(VelbeTiaModule module,
            GarraRioFlowEvents velbeTiaEvents) {
        // The module result goes through i_2.d before it is returned.
        return i_2.d(module.provideVelbeTiaInitializer(velbeTiaEvents));
    }

    @Override
    public VelbeTiaDisposable get() {
        return provideVelbeTia(module, velbeTiaProvider.get());
    }
}
