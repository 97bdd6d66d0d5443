package vehicle.connectivity;

/**
 * Is told about every error of a connection lifecycle before the lifecycle reacts to it.
 */
public interface OneTimeRadarEventPresenter {
    void present(Throwable error);
}
