package androidx.browser;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        public static int a;
        public static int b;

        private dimen() {
        }

        static {
            {
                a = 2131165272;
                b = 2131165273;
            }
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class xml {
        private xml() {
        }
    }
}
