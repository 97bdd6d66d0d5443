package injection.factories;

import app.privilor.CowStatusPort;

public final class DeviceInfoFactory implements h7.e_2<OneTimeRadarEventPresenter> {
    private final qa.a_2<CowStatusPort> provider;

    @Override
    public OneTimeRadarEventPresenter get() {
        // Resolves CowStatusPort eagerly on every get call; each call builds a new presenter.
        return newInstance(this.provider.get());
    }

    public DeviceInfoFactory(final qa.a_2<CowStatusPort> provider) {
        this.provider = provider;
    }

    public static DeviceInfoFactory create(final qa.a_2<CowStatusPort> provider) {
        return new DeviceInfoFactory(provider);
    }

    public static OneTimeRadarEventPresenter newInstance(final CowStatusPort cowStatusPort) {
        return new OneTimeRadarEventPresenter(cowStatusPort);
    }
}
