package common.geo.geocoder_google;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class animator {
        private animator() {
        }
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class bool {
        private bool() {
        }
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    public static final class interpolator {
        private interpolator() {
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

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        public static int[] ActionBar;
        public static int[] ActionBarLayout;
        public static int[] ActionMenuItemView;
        public static int[] ActionMenuView;
        public static int[] ActionMode;
        public static int[] ActivityChooserView;
        public static int[] AlertDialog;
        public static int[] AnimatedStateListDrawableCompat;
        public static int[] AnimatedStateListDrawableItem;
        public static int[] AnimatedStateListDrawableTransition;
        public static int[] AppCompatEmojiHelper;
        public static int[] AppCompatImageView;
        public static int[] AppCompatSeekBar;
        public static int[] AppCompatTextHelper;
        public static int[] AppCompatTextView;
        public static int[] AppCompatTheme;
        public static int[] ButtonBarLayout;
        public static int[] Capability;
        public static int[] CheckedTextView;
        public static int[] ColorStateListItem;
        public static int[] CompoundButton;
        public static int[] DrawerArrowToggle;
        public static int[] FontFamily;
        public static int[] FontFamilyFont;
        public static int[] Fragment;
        public static int[] FragmentContainerView;
        public static int[] GradientColor;
        public static int[] GradientColorItem;
        public static int[] LinearLayoutCompat;
        public static int[] LinearLayoutCompat_Layout;
        public static int[] ListPopupWindow;
        public static int[] MenuGroup;
        public static int[] MenuItem;
        public static int[] MenuView;
        public static int[] PopupWindow;
        public static int[] PopupWindowBackgroundState;
        public static int[] RecycleListView;
        public static int[] SearchView;
        public static int[] Spinner;
        public static int[] StateListDrawable;
        public static int[] StateListDrawableItem;
        public static int[] SwitchCompat;
        public static int[] TextAppearance;
        public static int[] Toolbar;
        public static int[] View;
        public static int[] ViewBackgroundHelper;
        public static int[] ViewStubCompat;

        static {
            ActionBar = new int[] { 2130968661, 2130968668, 2130968669, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968985, 2130969018, 2130969019, 2130969056, 2130969194, 2130969203, 2130969212, 2130969213, 2130969217, 2130969239, 2130969275, 2130969425, 2130969588, 2130969686, 2130969711, 2130969712, 2130969925, 2130969929, 2130970079, 2130970093 };

            ActionBarLayout = new int[] { 16842931 };

            ActionMenuItemView = new int[] { 16843071 };

            ActionMenuView = new int[0];

            ActionMode = new int[] { 2130968661, 2130968668, 2130968851, 2130969194, 2130969929, 2130970093 };

            ActivityChooserView = new int[] { 2130969090, 2130969252 };

            AlertDialog = new int[] { 16842994, 2130968739, 2130968742, 2130969413, 2130969414, 2130969583, 2130969850, 2130969858 };

            AnimatedStateListDrawableCompat = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

            AnimatedStateListDrawableItem = new int[] { 16842960, 16843161 };

            AnimatedStateListDrawableTransition = new int[] { 16843161, 16843849, 16843850, 16843851 };

            AppCompatEmojiHelper = new int[0];

            AppCompatImageView = new int[] { 16843033, 2130969892, 2130970075, 2130970077 };

            AppCompatSeekBar = new int[] { 16843074, 2130970069, 2130970070, 2130970071 };

            AppCompatTextHelper = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

            AppCompatTextView = new int[] { 16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969034, 2130969035, 2130969036, 2130969037, 2130969039, 2130969040, 2130969041, 2130969042, 2130969060, 2130969127, 2130969165, 2130969174, 2130969308, 2130969405, 2130969983, 2130970039 };

            AppCompatTheme = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968652, 2130968711, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968744, 2130968745, 2130968795, 2130968807, 2130968864, 2130968865, 2130968866, 2130968868, 2130968869, 2130968870, 2130968871, 2130968896, 2130968898, 2130968920, 2130968954, 2130969009, 2130969014, 2130969015, 2130969024, 2130969029, 2130969047, 2130969048, 2130969052, 2130969053, 2130969055, 2130969212, 2130969233, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969627, 2130969628, 2130969629, 2130969685, 2130969687, 2130969719, 2130969721, 2130969722, 2130969723, 2130969801, 2130969809, 2130969811, 2130969812, 2130969880, 2130969881, 2130969944, 2130970006, 2130970008, 2130970009, 2130970010, 2130970012, 2130970013, 2130970014, 2130970015, 2130970026, 2130970027, 2130970096, 2130970097, 2130970100, 2130970101, 2130970157, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970203, 2130970204, 2130970205 };

            ButtonBarLayout = new int[] { 2130968630 };

            Capability = new int[] { 2130969718, 2130969834 };

            CheckedTextView = new int[] { 16843016, 2130968792, 2130968793, 2130968794 };

            ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968631, 2130969302 };

            CompoundButton = new int[] { 16843015, 2130968736, 2130968747, 2130968748 };

            DrawerArrowToggle = new int[] { 2130968647, 2130968648, 2130968689, 2130968863, 2130969038, 2130969184, 2130969879, 2130970050 };

            FontFamily = new int[] { 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172 };

            FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969173, 2130969174, 2130969175, 2130970134 };

            Fragment = new int[] { 16842755, 16842960, 16842961 };

            FragmentContainerView = new int[] { 16842755, 16842961 };

            GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

            GradientColorItem = new int[] { 16843173, 16844052 };

            LinearLayoutCompat = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969019, 2130969027, 2130969519, 2130969843 };

            LinearLayoutCompat_Layout = new int[] { 16842931, 16842996, 16842997, 16843137 };

            ListPopupWindow = new int[] { 16843436, 16843437 };

            MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

            MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968938, 2130969226, 2130969227, 2130969598, 2130969838, 2130970103 };

            MenuView = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969702, 2130969919 };

            PopupWindow = new int[] { 16843126, 16843465, 2130969616 };

            PopupWindowBackgroundState = new int[] { 2130969903 };

            RecycleListView = new int[] { 2130969618, 2130969625 };

            SearchView = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637, 2130968638, 2130968653, 2130968660, 2130968670, 2130968844, 2130968925, 2130968999, 2130969186, 2130969193, 2130969202, 2130969228, 2130969315, 2130969716, 2130969717, 2130969798, 2130969799, 2130969800, 2130969924, 2130969934, 2130970148, 2130970166 };

            Spinner = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969686 };

            StateListDrawable = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

            StateListDrawableItem = new int[] { 16843161 };

            SwitchCompat = new int[] { 16843044, 16843045, 16843074, 2130969849, 2130969886, 2130969940, 2130969941, 2130969945, 2130970061, 2130970062, 2130970063, 2130970110, 2130970123, 2130970124 };

            TextAppearance = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969165, 2130969174, 2130969983, 2130970039 };

            Toolbar = new int[] { 16842927, 16843072, 2130968737, 2130968852, 2130968853, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130969425, 2130969427, 2130969510, 2130969520, 2130969585, 2130969586, 2130969686, 2130969925, 2130969927, 2130969928, 2130970079, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970090, 2130970091 };

            View = new int[] { 16842752, 16842970, 2130969620, 2130969623, 2130970049 };

            ViewBackgroundHelper = new int[] { 16842964, 2130968670, 2130968671 };

            ViewStubCompat = new int[] { 16842960, 16842994, 16842995 };

        }

        private styleable() {
        }
    }
}
