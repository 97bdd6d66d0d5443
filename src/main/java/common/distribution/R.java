package common.distribution;

public final class R {
    private R() {
    }
}
