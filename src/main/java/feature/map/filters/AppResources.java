/*
 * Holds named integer identifiers grouped by kind into nested holder classes. dimen, drawable,
 * IdResources, layout, menu, string and transition hold single int fields, and styleable holds int
 * arrays plus two index fields. Every field is public, static and non-final, and gets its value
 * from an initialiser where it is declared. Each nested class therefore fills its own values once,
 * when that class is first initialised, and callers read them directly by qualified name, such as
 * AppResources.dimen.dimen2131166127. There are no methods besides private constructors, so the
 * only shared state is these mutable static fields, and any assignment to one changes what later
 * reads of it return.
 */
package feature.map.filters;

/**
 * Outer holder that is final and whose constructor is private, so it can be neither subclassed nor
 * created from outside. Its nested classes are static, so reading
 * AppResources.string.string2131952186 needs no instance of anything. Under Java's
 * class-initialisation rules, each nested class is initialised separately on first use. Touching
 * string therefore does not run the large styleable initialiser.
 */
public final class AppResources {

    /**
     * An empty private constructor means new AppResources() written outside this class fails to
     * compile. No code in the class calls it, so no instance is ever created.
     */
    private AppResources() {
    }

    /**
     * Declares no fields, only a private constructor. AppResources.anim can be named but has
     * nothing to read. A value added here would follow the same public static int pattern that
     * dimen uses.
     */
    public static final class anim {

        private anim() {
        }
    }

    /**
     * Like anim, this holder has no members besides its private constructor, so it contributes no
     * values.
     */
    public static final class animator {

        private animator() {
        }
    }

    /**
     * Declares no fields. None of the numbers stored in the styleable arrays further down has a
     * named int field anywhere in this class, so they can only be reached as array elements by
     * position.
     */
    public static final class attr {

        private attr() {
        }
    }

    /**
     * Another holder with no fields. It exists only as a namespace and cannot be instantiated from
     * outside.
     */
    public static final class bool {

        private bool() {
        }
    }

    /**
     * Holds no fields. Any lookup by name here fails to compile rather than returning a default.
     */
    public static final class color {

        private color() {
        }
    }

    /**
     * Three dimension identifiers, each stored under a name that repeats its value. For example,
     * dimen2131166127 holds 2131166127, so the name and the value must be changed together if
     * either changes.
     */
    public static final class dimen {

        /**
         * The field is static but not final, so it is not a compile-time constant. Callers read it
         * at run time instead of having the number copied into their own code, and it cannot be
         * used as a case label in a switch statement. Reassigning it from elsewhere affects every
         * later read.
         */
        public static int dimen2131166127 = 2131166127;

        public static int dimen2131166143 = 2131166143;

        /**
         * The three dimen values are not consecutive: 2131166143 − 2131166127 = 16 and 2131166168
         * − 2131166143 = 25. Nothing may be computed by adding an offset to a neighbour; each
         * value must be read through its own field.
         */
        public static int dimen2131166168 = 2131166168;

        private dimen() {
        }
    }

    /**
     * Seven drawable identifiers, each equal to the number in its own field name. The class is
     * initialised the first time any of these fields is read. From then on, all seven values are
     * in place together.
     */
    public static final class drawable {

        /**
         * All values here fit in a Java int, whose maximum is 2147483647. This one leaves
         * 2147483647 − 2131230876 = 16252771 of headroom, so no value in the class wraps to a
         * negative number.
         */
        public static int drawable2131230876 = 2131230876;

        public static int drawable2131231181 = 2131231181;

        public static int drawable2131231183 = 2131231183;

        public static int drawable2131231204 = 2131231204;

        public static int drawable2131231311 = 2131231311;

        public static int drawable2131231419 = 2131231419;

        public static int drawable2131231447 = 2131231447;

        private drawable() {
        }
    }

    public static final class font {

        private font() {
        }
    }

    /**
     * Eleven id values, all plain ints, so two ids are compared with == and not equals. Like every
     * other holder here, the fields are non-final. Code that reassigns one changes the id that all
     * later readers see.
     */
    public static final class IdResources {

        public static int id2131361903 = 2131361903;

        public static int id2131361909 = 2131361909;

        public static int id2131361910 = 2131361910;

        public static int id2131362046 = 2131362046;

        /**
         * The three fields 2131362250, 2131362251 and 2131362253 skip 2131362252. Stepping from
         * one id to the next by adding 1 lands on a value that none of these fields holds.
         */
        public static int id2131362250 = 2131362250;

        public static int id2131362251 = 2131362251;

        public static int id2131362253 = 2131362253;

        public static int id2131362811 = 2131362811;

        public static int id2131362837 = 2131362837;

        public static int id2131362914 = 2131362914;

        public static int id2131363095 = 2131363095;

        private IdResources() {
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

    /**
     * Four layout identifiers, each a mutable static int whose value matches its name. The holder
     * has no methods, so reading is the only operation it supports.
     */
    public static final class layout {

        public static int layout2131558439 = 2131558439;

        public static int layout2131558536 = 2131558536;

        public static int layout2131558538 = 2131558538;

        public static int layout2131558706 = 2131558706;

        private layout() {
        }
    }

    /**
     * The menu holder has a single field. Its private constructor keeps it from being instantiated
     * like the other holders.
     */
    public static final class menu {

        public static int menu2131689472 = 2131689472;

        private menu() {
        }
    }

    public static final class plurals {

        private plurals() {
        }
    }

    public static final class raw {

        private raw() {
        }
    }

    /**
     * Seven string identifiers. Three of them, 2131952186 to 2131952188, are consecutive. Even so,
     * each must be read by name, because the fields are reassignable and arithmetic on a neighbour
     * would not follow a reassignment.
     */
    public static final class string {

        /**
         * Like every int field in this file, this one is not final. Its initialiser runs once,
         * during initialisation of the string class, before any read of a string field completes.
         */
        public static int string2131951695 = 2131951695;

        public static int string2131952186 = 2131952186;

        public static int string2131952187 = 2131952187;

        public static int string2131952188 = 2131952188;

        public static int string2131952226 = 2131952226;

        public static int string2131953004 = 2131953004;

        public static int string2131953005 = 2131953005;

        private string() {
        }
    }

    public static final class style {

        private style() {
        }
    }

    /**
     * Holds int arrays and two index fields. Every array is created in this class's static
     * initialiser, so the first read of any styleable member builds all of them at once. Each
     * array field is non-final and each array is mutable: writing an element, or pointing a field
     * at another array, changes what every later reader gets.
     */
    public static final class styleable {

        /**
         * No initialiser is given, so under Java's default for static int fields this holds 0.
         * Used as an index it selects the first element, for example 16842931 from
         * attrs16842931To2130969387.
         */
        public static int indexZero;

        /**
         * Holds 1, the position of the second element. With the two-element
         * attrs2130969090To2130969252, reading [indexOne] yields 2130969252. Applied to a
         * one-element array such as attrs16842931, it throws ArrayIndexOutOfBoundsException
         * because that array's length is 1.
         */
        public static int indexOne = 1;

        /**
         * The name repeats the first and last elements and, after Of, the length: counting the
         * entries gives 29, from 2130968661 at index 0 to 2130970093 at index 28. The values rise
         * strictly, so a binary search on this array finds an element without sorting it first.
         */
        public static int[] attrs2130968661To2130970093Of29 = new int[]{
                2130968661,
                2130968668,
                2130968669,
                2130968939,
                2130968940,
                2130968941,
                2130968942,
                2130968943,
                2130968944,
                2130968985,
                2130969018,
                2130969019,
                2130969056,
                2130969194,
                2130969203,
                2130969212,
                2130969213,
                2130969217,
                2130969239,
                2130969275,
                2130969425,
                2130969588,
                2130969686,
                2130969711,
                2130969712,
                2130969925,
                2130969929,
                2130970079,
                2130970093
        };

        /**
         * A one-element array, so index 0 is the only valid position. Its length stays 1 unless
         * some code replaces the field with another array.
         */
        public static int[] attrs16842931 = new int[]{
                16842931
        };

        /**
         * Also a single element, and the same value recurs in several larger arrays below, such as
         * attrs16843071To2130968951 and the Of124 array. Each array keeps its own copy, so writing
         * an element here does not change those arrays.
         */
        public static int[] attrs16843071 = new int[]{
                16843071
        };

        /**
         * An array of length 0. Any indexed read throws ArrayIndexOutOfBoundsException, and a loop
         * over it runs zero times. It is a separate object from noAttrsSecond and the other empty
         * arrays, so == between them is false.
         */
        public static int[] noAttrs = new int[]{};

        /**
         * Six elements. Five of them, 2130968661, 2130968668, 2130969194, 2130969929 and
         * 2130970093, also appear in the Of29 array above. 2130968851 is the exception. Despite
         * the shared end points, the two arrays give different positions to shared values:
         * 2130969194 is at index 3 here but at index 13 in Of29.
         */
        public static int[] attrs2130968661To2130970093Of6 = new int[]{
                2130968661,
                2130968668,
                2130968851,
                2130969194,
                2130969929,
                2130970093
        };

        public static int[] attrs2130969090To2130969252 = new int[]{
                2130969090,
                2130969252
        };

        /**
         * Five elements in rising order. Index 0 holds 16842755 and index 4 holds 2130969978,
         * matching the two numbers in the name. The same rule of first and last elements holds for
         * the other attrs…To… names in this class.
         */
        public static int[] attrs16842755To2130969978 = new int[]{
                16842755,
                2130968578,
                2130968990,
                2130968991,
                2130969978
        };

        /**
         * Eight elements. Its name matches the first and last elements, and its length is not part
         * of the name. Code that needs the count must read .length.
         */
        public static int[] attrs16842994To2130969858 = new int[]{
                16842994,
                2130968739,
                2130968742,
                2130969413,
                2130969414,
                2130969583,
                2130969850,
                2130969858
        };

        /**
         * Six elements. attrs16843036To16843533Second further down lists the same six values in
         * the same order but is a distinct array object. Changing an element in one leaves the
         * other as it was, and Arrays.equals on the pair returns true while == returns false.
         */
        public static int[] attrs16843036To16843533 = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };

        public static int[] attrs16842960To16843161 = new int[]{
                16842960,
                16843161
        };

        /**
         * Four elements, beginning with 16843161. That value is also the last element of
         * attrs16842960To16843161 and the only element of attrs16843161, but each of the three
         * arrays holds its own copy.
         */
        public static int[] attrs16843161To16843851 = new int[]{
                16843161,
                16843849,
                16843850,
                16843851
        };

        public static int[] attrs16842964To2130969913 = new int[]{
                16842964,
                16843919,
                16844096,
                2130969056,
                2130969091,
                2130969401,
                2130969402,
                2130969403,
                2130969913
        };

        public static int[] attrs2130969904To2130969910 = new int[]{
                2130969904,
                2130969905,
                2130969909,
                2130969910
        };

        /**
         * Three consecutive values, 2130969395 to 2130969397, so element i equals 2130969395 + i
         * for i in 0..2. That relation holds only as long as no code writes into the array.
         */
        public static int[] attrs2130969395To2130969397 = new int[]{
                2130969395,
                2130969396,
                2130969397
        };

        /**
         * A second empty array with the same contents as noAttrs but a separate identity. Either
         * field could be reassigned without affecting the other.
         */
        public static int[] noAttrsSecond = new int[]{};

        public static int[] attrs16843033To2130970077 = new int[]{
                16843033,
                2130969892,
                2130970075,
                2130970077
        };

        public static int[] attrs16843074To2130970071 = new int[]{
                16843074,
                2130970069,
                2130970070,
                2130970071
        };

        public static int[] attrs16842804To16843667 = new int[]{
                16842804,
                16843117,
                16843118,
                16843119,
                16843120,
                16843666,
                16843667
        };

        /**
         * Twenty-two elements, from 16842804 at index 0 to 2130970039 at index 21. The last
         * element is shared with attrs16842901To2130970039, where it sits at index 15 of 16, so
         * the same value has different positions in the two arrays.
         */
        public static int[] attrs16842804To2130970039 = new int[]{
                16842804,
                2130968654,
                2130968655,
                2130968656,
                2130968657,
                2130968658,
                2130969034,
                2130969035,
                2130969036,
                2130969037,
                2130969039,
                2130969040,
                2130969041,
                2130969042,
                2130969060,
                2130969127,
                2130969165,
                2130969174,
                2130969308,
                2130969405,
                2130969983,
                2130970039
        };

        /**
         * The longest array in this class at 127 elements: 2 values below 2130968579 followed by
         * 125 at or above it, all in rising order. Index 126 holds 2130970205. Any index from 127
         * upward throws ArrayIndexOutOfBoundsException.
         */
        public static int[] attrs16842839To2130970205 = new int[]{
                16842839,
                16842926,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583,
                2130968584,
                2130968585,
                2130968586,
                2130968587,
                2130968588,
                2130968589,
                2130968590,
                2130968591,
                2130968593,
                2130968594,
                2130968595,
                2130968596,
                2130968597,
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968607,
                2130968608,
                2130968609,
                2130968610,
                2130968611,
                2130968617,
                2130968621,
                2130968622,
                2130968623,
                2130968624,
                2130968652,
                2130968711,
                2130968731,
                2130968732,
                2130968733,
                2130968734,
                2130968735,
                2130968744,
                2130968745,
                2130968795,
                2130968807,
                2130968864,
                2130968865,
                2130968866,
                2130968868,
                2130968869,
                2130968870,
                2130968871,
                2130968896,
                2130968898,
                2130968920,
                2130968954,
                2130969009,
                2130969014,
                2130969015,
                2130969024,
                2130969029,
                2130969047,
                2130969048,
                2130969052,
                2130969053,
                2130969055,
                2130969212,
                2130969233,
                2130969409,
                2130969410,
                2130969411,
                2130969412,
                2130969415,
                2130969416,
                2130969417,
                2130969418,
                2130969419,
                2130969420,
                2130969421,
                2130969422,
                2130969423,
                2130969627,
                2130969628,
                2130969629,
                2130969685,
                2130969687,
                2130969719,
                2130969721,
                2130969722,
                2130969723,
                2130969801,
                2130969809,
                2130969811,
                2130969812,
                2130969880,
                2130969881,
                2130969944,
                2130970006,
                2130970008,
                2130970009,
                2130970010,
                2130970012,
                2130970013,
                2130970014,
                2130970015,
                2130970026,
                2130970027,
                2130970096,
                2130970097,
                2130970100,
                2130970101,
                2130970157,
                2130970194,
                2130970195,
                2130970196,
                2130970197,
                2130970198,
                2130970199,
                2130970200,
                2130970203,
                2130970204,
                2130970205
        };

        public static int[] attrs16843534To2130969811 = new int[]{
                16843534,
                2130969811
        };

        /**
         * Twenty-seven elements. The run 2130968672 to 2130968688 skips only 2130968677, so
         * indexes 2 through 17 do not map to a simple offset from the first value.
         */
        public static int[] attrs2130968650To2130970156 = new int[]{
                2130968650,
                2130968662,
                2130968672,
                2130968673,
                2130968674,
                2130968675,
                2130968676,
                2130968678,
                2130968679,
                2130968680,
                2130968681,
                2130968682,
                2130968683,
                2130968684,
                2130968685,
                2130968686,
                2130968687,
                2130968688,
                2130969214,
                2130969215,
                2130969307,
                2130969511,
                2130969516,
                2130969596,
                2130969601,
                2130970155,
                2130970156
        };

        public static int[] attrs16843065To2130970122 = new int[]{
                16843065,
                2130969199,
                2130969240,
                2130969245,
                2130969527,
                2130969837,
                2130969839,
                2130970111,
                2130970114,
                2130970122
        };

        public static int[] attrs2130968718To2130970106 = new int[]{
                2130968718,
                2130969257,
                2130969259,
                2130969400,
                2130970105,
                2130970106
        };

        /**
         * Seventeen elements. Indexes 4 to 10 hold the consecutive run 2130969109 to 2130969115,
         * and the last three before the end, 2130969619, 2130969621 and 2130969622, also appear in
         * attrs16843039To2130969836 and attrs2130969451To2130969626.
         */
        public static int[] attrs2130968619To2130969733 = new int[]{
                2130968619,
                2130968670,
                2130969056,
                2130969109,
                2130969110,
                2130969111,
                2130969112,
                2130969113,
                2130969114,
                2130969115,
                2130969204,
                2130969521,
                2130969587,
                2130969619,
                2130969621,
                2130969622,
                2130969733
        };

        public static int[] attrs16843072To2130969824 = new int[]{
                16843072,
                2130968926,
                2130969269,
                2130969816,
                2130969824
        };

        /**
         * Twenty-four elements, ending in 2130969816, 2130969824, 2130969836. The pair 2130969816
         * and 2130969824 is exactly the contents of attrs2130969816To2130969824 and recurs near
         * the end of many other arrays here.
         */
        public static int[] attrs16843039To2130969836 = new int[]{
                16843039,
                16843040,
                16843840,
                2130968670,
                2130968695,
                2130968696,
                2130968697,
                2130968698,
                2130968699,
                2130968701,
                2130968702,
                2130968703,
                2130968704,
                2130969185,
                2130969451,
                2130969452,
                2130969453,
                2130969619,
                2130969621,
                2130969622,
                2130969626,
                2130969816,
                2130969824,
                2130969836
        };

        public static int[] attrs2130968754To2130968755 = new int[]{
                2130968754,
                2130968755
        };

        public static int[] attrs2130968630 = new int[]{
                2130968630
        };

        public static int[] attrs2130969718To2130969834 = new int[]{
                2130969718,
                2130969834
        };

        public static int[] attrs2130968768To2130968770 = new int[]{
                2130968768,
                2130968769,
                2130968770
        };

        /**
         * Thirteen elements. Its tail holds 2130968945, 2130968946, 2130968948, 2130968949 and
         * 2130968951, which is five of the seven consecutive values that start
         * attrs2130968945To2130969918. 2130968947 and 2130968950 are the ones not included.
         */
        public static int[] attrs16843071To2130968951 = new int[]{
                16843071,
                16843072,
                2130968767,
                2130968771,
                2130968772,
                2130968774,
                2130968775,
                2130968776,
                2130968945,
                2130968946,
                2130968948,
                2130968949,
                2130968951
        };

        /**
         * Eleven values running without a gap from 2130968778 to 2130968788, so element i equals
         * 2130968778 + i. For example, index 10 gives 2130968788.
         */
        public static int[] attrs2130968778To2130968788 = new int[]{
                2130968778,
                2130968779,
                2130968780,
                2130968781,
                2130968782,
                2130968783,
                2130968784,
                2130968785,
                2130968786,
                2130968787,
                2130968788
        };

        /**
         * Six elements, all of which reappear in attrs16843247To2130969947. That array extends
         * these six with 16843627, 16843628, 2130969946 and 2130969947, giving 6 + 4 = 10.
         */
        public static int[] attrs16843247To2130969937 = new int[]{
                16843247,
                16843248,
                16843249,
                2130969017,
                2130969936,
                2130969937
        };

        public static int[] attrs2130968796To2130969844 = new int[]{
                2130968796,
                2130969303,
                2130969844
        };

        public static int[] attrs16843016To2130968794 = new int[]{
                16843016,
                2130968792,
                2130968793,
                2130968794
        };

        /**
         * Forty-two elements: seven values below 2130968799, then thirty-five at or above it, in
         * rising order. Index 0 holds 16842804, the same first value as in five other arrays in
         * this class.
         */
        public static int[] attrs16842804To2130970044 = new int[]{
                16842804,
                16842901,
                16842904,
                16842923,
                16843039,
                16843087,
                16843237,
                2130968799,
                2130968800,
                2130968804,
                2130968805,
                2130968808,
                2130968809,
                2130968810,
                2130968812,
                2130968813,
                2130968814,
                2130968815,
                2130968816,
                2130968817,
                2130968818,
                2130968823,
                2130968824,
                2130968825,
                2130968827,
                2130968844,
                2130968845,
                2130968846,
                2130968847,
                2130968848,
                2130968849,
                2130968850,
                2130969074,
                2130969201,
                2130969220,
                2130969225,
                2130969737,
                2130969816,
                2130969824,
                2130969846,
                2130970028,
                2130970044
        };

        public static int[] attrs2130968798To2130969861 = new int[]{
                2130968798,
                2130968819,
                2130968820,
                2130968821,
                2130969813,
                2130969859,
                2130969861
        };

        public static int[] attrs2130969241To2130969244 = new int[]{
                2130969241,
                2130969243,
                2130969244
        };

        public static int[] attrs2130968840To2130968843 = new int[]{
                2130968840,
                2130968843
        };

        public static int[] attrs2130968841To2130969814 = new int[]{
                2130968841,
                2130969489,
                2130969814
        };

        /**
         * Twenty-four elements. Indexes 4 to 11 hold the consecutive run 2130969093 to 2130969100,
         * and the array ends at 2130970095.
         */
        public static int[] attrs2130968855To2130970095 = new int[]{
                2130968855,
                2130968856,
                2130968857,
                2130968952,
                2130969093,
                2130969094,
                2130969095,
                2130969096,
                2130969097,
                2130969098,
                2130969099,
                2130969100,
                2130969108,
                2130969177,
                2130969515,
                2130969795,
                2130969797,
                2130969914,
                2130970079,
                2130970081,
                2130970082,
                2130970089,
                2130970092,
                2130970095
        };

        public static int[] attrs2130969325To2130969326 = new int[]{
                2130969325,
                2130969326
        };

        public static int[] attrs16843173To2130969302 = new int[]{
                16843173,
                16843551,
                16844359,
                2130968631,
                2130969302
        };

        public static int[] attrs16843015To2130968748 = new int[]{
                16843015,
                2130968736,
                2130968747,
                2130968748
        };

        /**
         * Thirteen elements. Five lie below 2130968707 and eight lie above, with 16842901 at index
         * 0 and 2130970121 at index 12.
         */
        public static int[] attrs16842901To2130970121 = new int[]{
                16842901,
                16842904,
                16843660,
                16843692,
                16843958,
                2130968707,
                2130968710,
                2130969793,
                2130970051,
                2130970054,
                2130970056,
                2130970111,
                2130970121
        };

        /**
         * The name's Of124 matches the length. All 124 values rise strictly, and they include the
         * full unbroken run 2130969327 to 2130969372, which is 46 entries. Arrays named with the
         * same end points but a different Of count hold different contents, so the count is what
         * tells this array from the 108-element one.
         */
        public static int[] attrs16842948To2130970163Of124 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968636,
                2130968639,
                2130968690,
                2130968691,
                2130968692,
                2130968790,
                2130968934,
                2130968935,
                2130969033,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969188,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969351,
                2130969352,
                2130969353,
                2130969354,
                2130969355,
                2130969356,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969364,
                2130969365,
                2130969366,
                2130969367,
                2130969368,
                2130969369,
                2130969370,
                2130969371,
                2130969372,
                2130969374,
                2130969375,
                2130969379,
                2130969380,
                2130969381,
                2130969382,
                2130969383,
                2130969384,
                2130969385,
                2130969388,
                2130969399,
                2130969577,
                2130969578,
                2130969635,
                2130969672,
                2130969678,
                2130969713,
                2130969714,
                2130969715,
                2130970125,
                2130970127,
                2130970129,
                2130970163
        };

        /**
         * One hundred fifteen elements in rising order. Like the 124- and 108-element arrays, it
         * starts at 16842948, but it ends at 2130969399 and includes values such as 16842965 to
         * 16842969 that those arrays lack.
         */
        public static int[] attrs16842948To2130969399 = new int[]{
                16842948,
                16842965,
                16842966,
                16842967,
                16842968,
                16842969,
                16842972,
                16842996,
                16842997,
                16842998,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843699,
                16843700,
                16843701,
                16843702,
                16843840,
                16844091,
                16844092,
                2130968690,
                2130968691,
                2130968692,
                2130968790,
                2130968831,
                2130968832,
                2130968833,
                2130968834,
                2130968835,
                2130968931,
                2130968934,
                2130968935,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969188,
                2130969318,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969351,
                2130969352,
                2130969353,
                2130969354,
                2130969355,
                2130969356,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969364,
                2130969365,
                2130969366,
                2130969367,
                2130969368,
                2130969369,
                2130969370,
                2130969371,
                2130969372,
                2130969374,
                2130969375,
                2130969379,
                2130969380,
                2130969381,
                2130969382,
                2130969383,
                2130969384,
                2130969385,
                2130969388,
                2130969393,
                2130969399
        };

        /**
         * Four values in rising order, three of them consecutive, from 2130969725 to 2130969727.
         * Index 0 holds 2130969724, so the array is the full run 2130969724 to 2130969727.
         */
        public static int[] attrs2130969724To2130969727 = new int[]{
                2130969724,
                2130969725,
                2130969726,
                2130969727
        };

        public static int[] attrs2130968937To2130969677 = new int[]{
                2130968937,
                2130969677
        };

        /**
         * One hundred eight elements. Compared with the 124-element array, it leaves out
         * 2130968935 and sixteen values from the run 2130969327 to 2130969372, and it adds
         * 2130969579. That gives 124 − 17 + 1 = 108, so an index that is valid in one usually
         * points at a different value in the other.
         */
        public static int[] attrs16842948To2130970163Of108 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968636,
                2130968639,
                2130968690,
                2130968691,
                2130968692,
                2130968790,
                2130968934,
                2130969033,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969188,
                2130969327,
                2130969328,
                2130969329,
                2130969333,
                2130969337,
                2130969338,
                2130969339,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969351,
                2130969352,
                2130969353,
                2130969356,
                2130969361,
                2130969362,
                2130969365,
                2130969366,
                2130969367,
                2130969368,
                2130969369,
                2130969370,
                2130969371,
                2130969372,
                2130969374,
                2130969375,
                2130969379,
                2130969380,
                2130969381,
                2130969382,
                2130969383,
                2130969384,
                2130969385,
                2130969388,
                2130969399,
                2130969577,
                2130969578,
                2130969579,
                2130969635,
                2130969672,
                2130969678,
                2130969713,
                2130969714,
                2130969715,
                2130970125,
                2130970127,
                2130970129,
                2130970163
        };

        /**
         * One hundred twenty-two elements, from 16842948 to 2130970129, in rising order. Its first
         * and last values match other arrays, but its length differs from both the 124- and the
         * 108-element arrays, so positions are not interchangeable among the three.
         */
        public static int[] attrs16842948To2130970129 = new int[]{
                16842948,
                16842960,
                16842972,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843039,
                16843040,
                16843071,
                16843072,
                16843189,
                16843190,
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843701,
                16843702,
                16843770,
                16843840,
                2130968636,
                2130968639,
                2130968690,
                2130968691,
                2130968692,
                2130968790,
                2130968930,
                2130968934,
                2130968935,
                2130969006,
                2130969033,
                2130969145,
                2130969146,
                2130969147,
                2130969148,
                2130969149,
                2130969150,
                2130969151,
                2130969152,
                2130969153,
                2130969154,
                2130969155,
                2130969156,
                2130969157,
                2130969159,
                2130969160,
                2130969161,
                2130969162,
                2130969163,
                2130969188,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969351,
                2130969352,
                2130969353,
                2130969354,
                2130969355,
                2130969356,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969361,
                2130969362,
                2130969363,
                2130969364,
                2130969365,
                2130969366,
                2130969367,
                2130969369,
                2130969370,
                2130969371,
                2130969372,
                2130969374,
                2130969375,
                2130969379,
                2130969380,
                2130969381,
                2130969382,
                2130969383,
                2130969384,
                2130969385,
                2130969388,
                2130969399,
                2130969577,
                2130969578,
                2130969635,
                2130969672,
                2130969678,
                2130969715,
                2130970127,
                2130970129
        };

        public static int[] attrs2130969301To2130969912 = new int[]{
                2130969301,
                2130969912
        };

        public static int[] attrs16842931To2130969387 = new int[]{
                16842931,
                2130969322,
                2130969323,
                2130969324,
                2130969373,
                2130969386,
                2130969387
        };

        /**
         * Eleven elements. Indexes 1 to 6 hold the consecutive run 2130968979 to 2130968984, then
         * 2130968985 is skipped before 2130968986 to 2130968988 at indexes 7 to 9.
         */
        public static int[] attrs2130968649To2130969523 = new int[]{
                2130968649,
                2130968979,
                2130968980,
                2130968981,
                2130968982,
                2130968983,
                2130968984,
                2130968986,
                2130968987,
                2130968988,
                2130969523
        };

        public static int[] attrs16843250To2130969688 = new int[]{
                16843250,
                16843251,
                16843252,
                16843253,
                16843254,
                16843255,
                2130969010,
                2130969011,
                2130969012,
                2130969016,
                2130969591,
                2130969688
        };

        /**
         * Eight elements in rising order. Since 2130969038 sits at index 4, an index of 4 or
         * higher can never return a value below it.
         */
        public static int[] attrs2130968647To2130970050 = new int[]{
                2130968647,
                2130968648,
                2130968689,
                2130968863,
                2130969038,
                2130969184,
                2130969879,
                2130970050
        };

        /**
         * A single element, 2130969056, which also appears in at least nine of the larger arrays,
         * including the Of29 array and attrs16842766To2130970147. Each array holds its own copy,
         * so writing here changes only this array.
         */
        public static int[] attrs2130969056 = new int[]{
                2130969056
        };

        public static int[] attrs2130970150 = new int[]{
                2130970150
        };

        public static int[] attrs2130968854To2130969851 = new int[]{
                2130968854,
                2130969056,
                2130969101,
                2130969102,
                2130969201,
                2130969846,
                2130969851
        };

        public static int[] attrs2130968693To2130968694 = new int[]{
                2130968693,
                2130968694
        };

        /**
         * Eighteen elements. The array ends with the shared pair 2130969816 and 2130969824,
         * followed by 2130969846, 2130970135 and 2130970147. So 2130969816 sits at index 13 here
         * but at index 0 in attrs2130969816To2130969824.
         */
        public static int[] attrs16842766To2130970147 = new int[]{
                16842766,
                2130968670,
                2130968671,
                2130968710,
                2130969056,
                2130969074,
                2130969116,
                2130969117,
                2130969201,
                2130969216,
                2130969513,
                2130969703,
                2130969737,
                2130969816,
                2130969824,
                2130969846,
                2130970135,
                2130970147
        };

        /**
         * A one-element array whose only value is also index 0 of attrs2130968693To2130968694. The
         * two-element array is this one plus 2130968694 at index 1.
         */
        public static int[] attrs2130968693 = new int[]{
                2130968693
        };

        public static int[] attrs2130969286To2130969406 = new int[]{
                2130969286,
                2130969406
        };

        /**
         * Seven consecutive values, 2130969166 to 2130969172. Element i is 2130969166 + i, so
         * index 6 yields 2130969172.
         */
        public static int[] attrs2130969166To2130969172 = new int[]{
                2130969166,
                2130969167,
                2130969168,
                2130969169,
                2130969170,
                2130969171,
                2130969172
        };

        public static int[] attrs16844082To2130970134 = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969164,
                2130969173,
                2130969174,
                2130969175,
                2130970134
        };

        public static int[] attrs16843017To2130969179 = new int[]{
                16843017,
                16843264,
                2130969179
        };

        /**
         * Three elements, from which attrs16842755To16842961Of2 differs only by omitting 16842960.
         * As a result, 16842961 is at index 2 here but at index 1 in the Of2 array.
         */
        public static int[] attrs16842755To16842961Of3 = new int[]{
                16842755,
                16842960,
                16842961
        };

        /**
         * Two elements, 16842755 and 16842961. It shares its end points with the Of3 array, so the
         * Of suffix is the only part of the name that tells them apart.
         */
        public static int[] attrs16842755To16842961Of2 = new int[]{
                16842755,
                16842961
        };

        public static int[] attrs2130969599To2130970079 = new int[]{
                2130969599,
                2130969600,
                2130970079
        };

        public static int[] attrs16843033To2130969916 = new int[]{
                16843033,
                2130969915,
                2130969916
        };

        /**
         * Twelve elements in rising order. The last four, 16844048 to 16844051, are consecutive
         * and occupy indexes 8 to 11.
         */
        public static int[] attrs16843165To16844051 = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static int[] attrs16843173To16844052 = new int[]{
                16843173,
                16844052
        };

        public static int[] attrs16842927 = new int[]{
                16842927
        };

        public static int[] attrs2130969007To2130970079 = new int[]{
                2130969007,
                2130969205,
                2130969217,
                2130970076,
                2130970079
        };

        public static int[] attrs2130968633To2130970167 = new int[]{
                2130968633,
                2130968705,
                2130968730,
                2130968953,
                2130968974,
                2130969234,
                2130969235,
                2130969236,
                2130969237,
                2130969617,
                2130969739,
                2130969740,
                2130969791,
                2130970167
        };

        public static int[] attrs2130969451To2130969626 = new int[]{
                2130969451,
                2130969452,
                2130969453,
                2130969619,
                2130969621,
                2130969622,
                2130969624,
                2130969626
        };

        /**
         * Nineteen elements. The first ten values, 16843551 to 16843560, are consecutive, followed
         * by 16843770, 16843840 and seven larger values ending at 2130970129.
         */
        public static int[] attrs16843551To2130970129 = new int[]{
                16843551,
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968978,
                2130969183,
                2130969577,
                2130969579,
                2130970125,
                2130970127,
                2130970129
        };

        /**
         * Twenty-one elements. The first sixteen match attrs16843551To2130970172 position for
         * position. The two differ only in their last five: here 2130970169 to 2130970173, and
         * there 2130970168 to 2130970172. So index 16 reads 2130970169 here but 2130970168 there.
         */
        public static int[] attrs16843551To2130970173 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968978,
                2130969183,
                2130969577,
                2130969579,
                2130970127,
                2130970129,
                2130970169,
                2130970170,
                2130970171,
                2130970172,
                2130970173
        };

        /**
         * A third empty array with its own identity. Any element access throws, and .length
         * returns 0.
         */
        public static int[] noAttrsThird = new int[]{};

        /**
         * A fourth empty array, separate from the other empty arrays. Reassigning or replacing it
         * affects no other field.
         */
        public static int[] noAttrsFourth = new int[]{};

        /**
         * A fifth empty array. Like the other four, it is a distinct object, even though all five
         * compare equal under Arrays.equals.
         */
        public static int[] noAttrsFifth = new int[]{};

        /**
         * Twelve elements. Indexes 6 to 9 hold the consecutive run 2130969642 to 2130969645.
         */
        public static int[] attrs2130968978To2130970127 = new int[]{
                2130968978,
                2130969033,
                2130969183,
                2130969299,
                2130969579,
                2130969635,
                2130969642,
                2130969643,
                2130969644,
                2130969645,
                2130969862,
                2130970127
        };

        /**
         * Twenty-one elements. They start the same sixteen values as attrs16843551To2130970173 and
         * end with 2130970168 to 2130970172, so this array's index 20 holds 2130970172 while the
         * other array's index 20 holds 2130970173.
         */
        public static int[] attrs16843551To2130970172 = new int[]{
                16843551,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130968978,
                2130969183,
                2130969577,
                2130969579,
                2130970127,
                2130970129,
                2130970168,
                2130970169,
                2130970170,
                2130970171,
                2130970172
        };

        /**
         * Thirteen elements. It begins with 2130969183 and 2130969579, which also appear in the
         * three attrs16843551… arrays above, then continues in rising order to 2130970162.
         */
        public static int[] attrs2130969183To2130970162 = new int[]{
                2130969183,
                2130969579,
                2130969580,
                2130969581,
                2130969602,
                2130969604,
                2130969605,
                2130970131,
                2130970132,
                2130970133,
                2130970160,
                2130970161,
                2130970162
        };

        /**
         * Seventy-six elements, in rising order from 16842948 to 2130969530. The long run from
         * 2130969327 upward leaves out 2130969361, which is present in the 124-element array. So
         * the two arrays' positions drift apart after that point.
         */
        public static int[] attrs16842948To2130969530 = new int[]{
                16842948,
                16842996,
                16842997,
                16842999,
                16843000,
                16843001,
                16843002,
                16843701,
                16843702,
                2130968690,
                2130968691,
                2130968692,
                2130968790,
                2130968934,
                2130968935,
                2130969188,
                2130969327,
                2130969328,
                2130969329,
                2130969330,
                2130969331,
                2130969332,
                2130969333,
                2130969334,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969339,
                2130969340,
                2130969341,
                2130969342,
                2130969343,
                2130969344,
                2130969345,
                2130969346,
                2130969347,
                2130969348,
                2130969349,
                2130969350,
                2130969351,
                2130969352,
                2130969353,
                2130969354,
                2130969355,
                2130969356,
                2130969357,
                2130969358,
                2130969359,
                2130969360,
                2130969362,
                2130969363,
                2130969364,
                2130969365,
                2130969366,
                2130969367,
                2130969368,
                2130969369,
                2130969370,
                2130969371,
                2130969372,
                2130969374,
                2130969375,
                2130969379,
                2130969380,
                2130969381,
                2130969382,
                2130969383,
                2130969384,
                2130969385,
                2130969388,
                2130969399,
                2130969512,
                2130969518,
                2130969526,
                2130969530
        };

        /**
         * Nine elements, beginning with 16842927. That value is also the only element of
         * attrs16842927 and index 0 of attrs16842927To2130970091.
         */
        public static int[] attrs16842927To2130969843 = new int[]{
                16842927,
                16842948,
                16843046,
                16843047,
                16843048,
                2130969019,
                2130969027,
                2130969519,
                2130969843
        };

        public static int[] attrs16842931To16843137 = new int[]{
                16842931,
                16842996,
                16842997,
                16843137
        };

        public static int[] attrs2130969238To2130970120 = new int[]{
                2130969238,
                2130969242,
                2130970120
        };

        public static int[] attrs16843436To16843437 = new int[]{
                16843436,
                16843437
        };

        /**
         * Five elements. attrs16842930To2130969077 holds the first four of them in the same order,
         * so the two agree at indexes 0 to 3, and only this array has index 4, which holds
         * 2130970150.
         */
        public static int[] attrs16842930To2130970150 = new int[]{
                16842930,
                16843256,
                2130969076,
                2130969077,
                2130970150
        };

        public static int[] attrs2130968828To2130969232 = new int[]{
                2130968828,
                2130969231,
                2130969232
        };

        public static int[] attrs2130970164 = new int[]{
                2130970164
        };

        /**
         * Seventeen consecutive values, 2130969430 to 2130969446. Element i equals 2130969430 + i,
         * so index 16 yields 2130969446.
         */
        public static int[] attrs2130969430To2130969446 = new int[]{
                2130969430,
                2130969431,
                2130969432,
                2130969433,
                2130969434,
                2130969435,
                2130969436,
                2130969437,
                2130969438,
                2130969439,
                2130969440,
                2130969441,
                2130969442,
                2130969443,
                2130969444,
                2130969445,
                2130969446
        };

        /**
         * Twenty-six elements. Indexes 2 to 8 hold 2130968760 to 2130968766, and indexes 16 to 23
         * hold 2130970136 to 2130970143, both consecutive runs.
         */
        public static int[] attrs2130968635To2130970210 = new int[]{
                2130968635,
                2130968662,
                2130968760,
                2130968761,
                2130968762,
                2130968763,
                2130968764,
                2130968765,
                2130968766,
                2130969310,
                2130969311,
                2130969312,
                2130969313,
                2130969424,
                2130969448,
                2130969449,
                2130970136,
                2130970137,
                2130970138,
                2130970139,
                2130970140,
                2130970141,
                2130970142,
                2130970143,
                2130970151,
                2130970210
        };

        public static int[] attrs2130968641 = new int[]{
                2130968641
        };

        /**
         * Eleven elements. It ends with the pair 2130969816 and 2130969824 at indexes 9 and 10,
         * and skips 2130968700 and 2130968703 from the run starting at 2130968696.
         */
        public static int[] attrs16843840To2130969824 = new int[]{
                16843840,
                2130968670,
                2130968696,
                2130968697,
                2130968698,
                2130968699,
                2130968701,
                2130968702,
                2130968704,
                2130969816,
                2130969824
        };

        public static int[] attrs2130968839To2130970153 = new int[]{
                2130968839,
                2130969191,
                2130969218,
                2130969219,
                2130969708,
                2130969710,
                2130969805,
                2130970152,
                2130970153
        };

        public static int[] attrs2130968663To2130968670 = new int[]{
                2130968663,
                2130968664,
                2130968665,
                2130968666,
                2130968670
        };

        /**
         * Six consecutive values, 2130969461 to 2130969466. For example, index 5 yields
         * 2130969466.
         */
        public static int[] attrs2130969461To2130969466 = new int[]{
                2130969461,
                2130969462,
                2130969463,
                2130969464,
                2130969465,
                2130969466
        };

        public static int[] attrs16843296To2130969857 = new int[]{
                16843296,
                16843916,
                2130969046,
                2130969854,
                2130969855,
                2130969856,
                2130969857
        };

        /**
         * Twenty-two elements: six below 2130968670 and sixteen at or above it. 2130968962 sits at
         * index 8, which is the one value from 2130968957 to 2130968967 that
         * attrs2130968957To2130968967 does not hold.
         */
        public static int[] attrs16842964To2130970094 = new int[]{
                16842964,
                16843191,
                16843192,
                16843193,
                16843194,
                16843237,
                2130968670,
                2130968671,
                2130968962,
                2130969056,
                2130969217,
                2130969221,
                2130969222,
                2130969223,
                2130969226,
                2130969227,
                2130969737,
                2130969816,
                2130969824,
                2130969917,
                2130969918,
                2130970094
        };

        public static int[] attrs16842766To2130969861 = new int[]{
                16842766,
                2130968797,
                2130969813,
                2130969861
        };

        public static int[] attrs16843277To2130970209 = new int[]{
                16843277,
                2130968670,
                2130968992,
                2130968993,
                2130968994,
                2130968995,
                2130969594,
                2130969720,
                2130970207,
                2130970208,
                2130970209
        };

        /**
         * Ten elements. The first four, 16843191 to 16843194, are consecutive and also fill
         * indexes 1 to 4 of attrs16842964To2130970094.
         */
        public static int[] attrs16843191To2130969294 = new int[]{
                16843191,
                16843192,
                16843193,
                16843194,
                2130969267,
                2130969279,
                2130969280,
                2130969287,
                2130969288,
                2130969294
        };

        /**
         * Thirteen elements. Indexes 2 to 6 hold 2130968799 to 2130968804 with 2130968800 skipped,
         * and index 10 holds 2130969906. Together with attrs2130969904To2130969910 and
         * attrs2130969907To2130969908, that covers every value from 2130969904 to 2130969910.
         */
        public static int[] attrs16843237To2130969918 = new int[]{
                16843237,
                2130968773,
                2130968799,
                2130968801,
                2130968802,
                2130968803,
                2130968804,
                2130969737,
                2130969816,
                2130969824,
                2130969906,
                2130969917,
                2130969918
        };

        public static int[] attrs16843015To2130970149 = new int[]{
                16843015,
                2130968736,
                2130968738,
                2130968740,
                2130968741,
                2130968747,
                2130968789,
                2130968806,
                2130969079,
                2130969086,
                2130970149
        };

        /**
         * Two consecutive values. Together with the four in attrs2130969904To2130969910, they make
         * up six of the seven values in 2130969904 to 2130969910, with 2130969906 absent from
         * both.
         */
        public static int[] attrs2130969907To2130969908 = new int[]{
                2130969907,
                2130969908
        };

        public static int[] attrs2130969020To2130969309 = new int[]{
                2130969020,
                2130969025,
                2130969026,
                2130969028,
                2130969309
        };

        public static int[] attrs2130968747To2130970149 = new int[]{
                2130968747,
                2130970149
        };

        /**
         * Two elements, 2130969816 at index 0 and 2130969824 at index 1. The same pair appears, in
         * that order and one after the other, near the end of many arrays in this class.
         */
        public static int[] attrs2130969816To2130969824 = new int[]{
                2130969816,
                2130969824
        };

        public static int[] attrs2130970054To2130970117 = new int[]{
                2130970054,
                2130970055,
                2130970056,
                2130970057,
                2130970115,
                2130970116,
                2130970117
        };

        /**
         * Three elements. It differs from attrs16842804To2130969405 only at index 0: 16843958 here
         * and 16842804 there. Indexes 1 and 2 match in both arrays.
         */
        public static int[] attrs16843958To2130969405 = new int[]{
                16843958,
                16844159,
                2130969405
        };

        /**
         * Three elements, sharing 16844159 and 2130969405 at indexes 1 and 2 with the array just
         * above. Index 0 is the only position where the two differ.
         */
        public static int[] attrs16842804To2130969405 = new int[]{
                16842804,
                16844159,
                2130969405
        };

        public static int[] attrs2130968670To2130969300 = new int[]{
                2130968670,
                2130968842,
                2130969300
        };

        public static int[] attrs2130969426To2130970080 = new int[]{
                2130969426,
                2130969428,
                2130969587,
                2130969926,
                2130970080
        };

        public static int[] attrs16842766To16843232 = new int[]{
                16842766,
                16842960,
                16843156,
                16843230,
                16843231,
                16843232
        };

        /**
         * Twenty-three elements, thirteen below 2130968592 and ten at or above it. Its first
         * value, 16842754, also starts attrs16842754To2130970193 and attrs16842754To16843087.
         */
        public static int[] attrs16842754To2130970103 = new int[]{
                16842754,
                16842766,
                16842960,
                16843014,
                16843156,
                16843230,
                16843231,
                16843233,
                16843234,
                16843235,
                16843236,
                16843237,
                16843375,
                2130968592,
                2130968612,
                2130968614,
                2130968632,
                2130968938,
                2130969226,
                2130969227,
                2130969598,
                2130969838,
                2130970103
        };

        public static int[] attrs16842926To2130969919 = new int[]{
                16842926,
                16843052,
                16843053,
                16843054,
                16843055,
                16843056,
                16843057,
                2130969702,
                2130969919
        };

        /**
         * Six consecutive values, 2130969531 to 2130969536, so element i equals 2130969531 + i.
         */
        public static int[] attrs2130969531To2130969536 = new int[]{
                2130969531,
                2130969532,
                2130969533,
                2130969534,
                2130969535,
                2130969536
        };

        public static int[] attrs2130968636To2130970127 = new int[]{
                2130968636,
                2130968639,
                2130969033,
                2130969576,
                2130969578,
                2130969635,
                2130969713,
                2130969714,
                2130969715,
                2130970127
        };

        /**
         * Eight consecutive values, from 2130969566 at index 0 to 2130969573 at index 7.
         */
        public static int[] attrs2130969566To2130969573 = new int[]{
                2130969566,
                2130969567,
                2130969568,
                2130969569,
                2130969570,
                2130969571,
                2130969572,
                2130969573
        };

        public static int[] attrs2130969603To2130969606 = new int[]{
                2130969603,
                2130969606
        };

        /**
         * Twenty-five elements. Indexes 13 to 16 hold 2130970021 to 2130970025, and indexes 17 to
         * 24 hold 2130970040 to 2130970048, with 2130970044 skipped.
         */
        public static int[] attrs16842901To2130970048 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842927,
                16843087,
                16843108,
                16843692,
                16844085,
                2130968708,
                2130968709,
                2130969792,
                2130970021,
                2130970022,
                2130970023,
                2130970024,
                2130970025,
                2130970040,
                2130970041,
                2130970042,
                2130970043,
                2130970045,
                2130970046,
                2130970047,
                2130970048
        };

        public static int[] attrs2130968644To2130969847 = new int[]{
                2130968644,
                2130968975,
                2130969318,
                2130969537,
                2130969577,
                2130969847
        };

        public static int[] attrs2130968996To2130969319 = new int[]{
                2130968996,
                2130969319
        };

        public static int[] attrs2130969979To2130969981 = new int[]{
                2130969979,
                2130969980,
                2130969981
        };

        /**
         * Four elements, identical in order to the first four of attrs16842930To2130970150.
         * Writing to one does not change the other, since each initialiser creates its own array.
         */
        public static int[] attrs16842930To2130969077 = new int[]{
                16842930,
                16843256,
                2130969076,
                2130969077
        };

        public static int[] attrs16842960To2130969735 = new int[]{
                16842960,
                2130969008,
                2130969075,
                2130969089,
                2130969314,
                2130969679,
                2130969680,
                2130969681,
                2130969682,
                2130969683,
                2130969735
        };

        public static int[] attrs16842755To2130969595 = new int[]{
                16842755,
                16843245,
                2130968646,
                2130969595
        };

        public static int[] attrs16844014To2130970146 = new int[]{
                16844014,
                2130968578,
                2130969524,
                2130970146
        };

        public static int[] attrs2130969895 = new int[]{
                2130969895
        };

        public static int[] attrs2130969584 = new int[]{
                2130969584
        };

        public static int[] attrs2130969187 = new int[]{
                2130969187
        };

        public static int[] attrs16843093To2130969816 = new int[]{
                16843093,
                16843097,
                16843173,
                2130969450,
                2130969816
        };

        /**
         * Sixteen elements. Indexes 11 to 13 hold 2130969292 to 2130969294, and 2130969294 is also
         * the last element of attrs16843191To2130969294.
         */
        public static int[] attrs2130968615To2130969520 = new int[]{
                2130968615,
                2130968670,
                2130969056,
                2130969265,
                2130969266,
                2130969271,
                2130969272,
                2130969276,
                2130969277,
                2130969278,
                2130969291,
                2130969292,
                2130969293,
                2130969294,
                2130969306,
                2130969520
        };

        public static int[] attrs2130969193To2130969824 = new int[]{
                2130969193,
                2130969274,
                2130969522,
                2130969619,
                2130969624,
                2130969626,
                2130969816,
                2130969824
        };

        /**
         * Thirty-six elements, from 16842931 to 2130970104. Indexes 17 to 23 hold the consecutive
         * run 2130969279 to 2130969285.
         */
        public static int[] attrs16842931To2130970104 = new int[]{
                16842931,
                16842964,
                16842973,
                16843039,
                2130968713,
                2130969025,
                2130969026,
                2130969044,
                2130969056,
                2130969193,
                2130969266,
                2130969268,
                2130969270,
                2130969271,
                2130969272,
                2130969273,
                2130969278,
                2130969279,
                2130969280,
                2130969281,
                2130969282,
                2130969283,
                2130969284,
                2130969285,
                2130969290,
                2130969292,
                2130969294,
                2130969296,
                2130969520,
                2130969816,
                2130969824,
                2130969920,
                2130969921,
                2130969922,
                2130969923,
                2130970104
        };

        public static int[] attrs16842753To2130969741 = new int[]{
                16842753,
                16842960,
                2130969741
        };

        /**
         * Two elements. attrs16843033To16843358 repeats them at indexes 0 and 1 and adds 16843358
         * at index 2.
         */
        public static int[] attrs16843033To16843087 = new int[]{
                16843033,
                16843087
        };

        public static int[] attrs2130969447To2130969597 = new int[]{
                2130969447,
                2130969597
        };

        public static int[] attrs2130968838To2130969977 = new int[]{
                2130968838,
                2130969977
        };

        /**
         * Nineteen elements. Indexes 11 to 15 hold 2130969887 to 2130969891, and indexes 16 to 18
         * hold 2130970107 to 2130970109.
         */
        public static int[] attrs2130968651To2130970109 = new int[]{
                2130968651,
                2130969030,
                2130969031,
                2130969032,
                2130969404,
                2130969508,
                2130969517,
                2130969582,
                2130969592,
                2130969608,
                2130969738,
                2130969887,
                2130969888,
                2130969889,
                2130969890,
                2130969891,
                2130970107,
                2130970108,
                2130970109
        };

        public static int[] attrs16843126To2130969616 = new int[]{
                16843126,
                16843465,
                2130969616
        };

        public static int[] attrs2130969903 = new int[]{
                2130969903
        };

        /**
         * Thirty-six elements, sixteen of them below 2130968627. Index 35 holds 2130970193, the
         * largest value in any styleable array.
         */
        public static int[] attrs16842754To2130970193 = new int[]{
                16842754,
                16842765,
                16842766,
                16842994,
                16843233,
                16843238,
                16843240,
                16843241,
                16843242,
                16843243,
                16843244,
                16843245,
                16843246,
                16843491,
                16844124,
                16844129,
                2130968627,
                2130968629,
                2130969002,
                2130969005,
                2130969061,
                2130969063,
                2130969180,
                2130969217,
                2130969224,
                2130969263,
                2130969298,
                2130969315,
                2130969614,
                2130969647,
                2130969810,
                2130969835,
                2130969860,
                2130969935,
                2130970079,
                2130970193
        };

        /**
         * Four elements. attrs16842994To2130968628Second lists the same four in the same order as
         * a separate object, so a write to one is not seen through the other.
         */
        public static int[] attrs16842994To2130968628 = new int[]{
                16842994,
                16843049,
                16843050,
                2130968628
        };

        /**
         * Same values as the array above, in a distinct array. Both initialisers run when
         * styleable is first initialised.
         */
        public static int[] attrs16842994To2130968628Second = new int[]{
                16842994,
                16843049,
                16843050,
                2130968628
        };

        public static int[] attrs16843239To2130969615 = new int[]{
                16843239,
                2130969253,
                2130969615
        };

        public static int[] attrs16843039To2130969518 = new int[]{
                16843039,
                16843040,
                2130969512,
                2130969518
        };

        public static int[] attrs2130968791To2130969943 = new int[]{
                2130968791,
                2130969013,
                2130969049,
                2130969054,
                2130969689,
                2130969690,
                2130969691,
                2130969692,
                2130969693,
                2130969694,
                2130969695,
                2130969696,
                2130969697,
                2130969698,
                2130969808,
                2130969942,
                2130969943
        };

        public static int[] attrs16842972To2130970163 = new int[]{
                16842972,
                16843551,
                2130969361,
                2130969577,
                2130970163
        };

        public static int[] attrs2130969489 = new int[]{
                2130969489
        };

        /**
         * Forty-six elements covering 2130969742 to 2130969790 except 2130969755, 2130969762 and
         * 2130969786. Those three are exactly the contents of attrs2130969755To2130969786, so the
         * two arrays together hold all 49 values of the range, since 46 + 3 = 2130969790 −
         * 2130969742 + 1.
         */
        public static int[] attrs2130969742To2130969790 = new int[]{
                2130969742,
                2130969743,
                2130969744,
                2130969745,
                2130969746,
                2130969747,
                2130969748,
                2130969749,
                2130969750,
                2130969751,
                2130969752,
                2130969753,
                2130969754,
                2130969756,
                2130969757,
                2130969758,
                2130969759,
                2130969760,
                2130969761,
                2130969763,
                2130969764,
                2130969765,
                2130969766,
                2130969767,
                2130969768,
                2130969769,
                2130969770,
                2130969771,
                2130969772,
                2130969773,
                2130969774,
                2130969775,
                2130969776,
                2130969777,
                2130969778,
                2130969779,
                2130969780,
                2130969781,
                2130969782,
                2130969783,
                2130969784,
                2130969785,
                2130969787,
                2130969788,
                2130969789,
                2130969790
        };

        public static int[] attrs2130969528To2130970154 = new int[]{
                2130969528,
                2130970154
        };

        public static int[] attrs2130969316To2130969317 = new int[]{
                2130969316,
                2130969317
        };

        public static int[] attrs2130969618To2130969625 = new int[]{
                2130969618,
                2130969625
        };

        public static int[] attrs16842948To2130969893 = new int[]{
                16842948,
                16842987,
                16842993,
                2130969119,
                2130969120,
                2130969121,
                2130969122,
                2130969123,
                2130969320,
                2130969736,
                2130969878,
                2130969893
        };

        public static int[] attrs16843033To16843358 = new int[]{
                16843033,
                16843087,
                16843358
        };

        public static int[] attrs16843087To2130969734 = new int[]{
                16843087,
                2130969734
        };

        public static int[] attrs2130968927To2130968929 = new int[]{
                2130968927,
                2130968928,
                2130968929
        };

        public static int[] attrs2130969255 = new int[]{
                2130969255
        };

        public static int[] attrs2130969641 = new int[]{
                2130969641
        };

        public static int[] attrs2130968700 = new int[]{
                2130968700
        };

        public static int[] attrs16842804To2130970078 = new int[]{
                16842804,
                16843087,
                16843088,
                2130968670,
                2130968998,
                2130969000,
                2130969056,
                2130969178,
                2130969202,
                2130969587,
                2130969917,
                2130969918,
                2130970078
        };

        /**
         * Twenty-nine elements: seven below 2130968637 and twenty-two at or above it. The last two
         * are 2130970148 and 2130970166.
         */
        public static int[] attrs16842804To2130970166 = new int[]{
                16842804,
                16842970,
                16843039,
                16843087,
                16843088,
                16843296,
                16843364,
                2130968637,
                2130968638,
                2130968653,
                2130968660,
                2130968670,
                2130968844,
                2130968925,
                2130968999,
                2130969186,
                2130969193,
                2130969202,
                2130969228,
                2130969315,
                2130969716,
                2130969717,
                2130969798,
                2130969799,
                2130969800,
                2130969924,
                2130969934,
                2130970148,
                2130970166
        };

        public static int[] attrs16842994To2130970145 = new int[]{
                16842994,
                16843062,
                2130968620,
                2130969525,
                2130969807,
                2130969848,
                2130970145
        };

        /**
         * Ten elements covering 2130968957 to 2130968967 except 2130968962. Index 4 holds
         * 2130968961 and index 5 holds 2130968963, so element i is not 2130968957 + i beyond index
         * 4.
         */
        public static int[] attrs2130968957To2130968967 = new int[]{
                2130968957,
                2130968958,
                2130968959,
                2130968960,
                2130968961,
                2130968963,
                2130968964,
                2130968965,
                2130968966,
                2130968967
        };

        /**
         * Eleven elements. Indexes 0 to 6 hold the consecutive run 2130968945 to 2130968951, and
         * the array ends with 2130969816, 2130969824, 2130969917 and 2130969918.
         */
        public static int[] attrs2130968945To2130969918 = new int[]{
                2130968945,
                2130968946,
                2130968947,
                2130968948,
                2130968949,
                2130968950,
                2130968951,
                2130969816,
                2130969824,
                2130969917,
                2130969918
        };

        /**
         * Seven consecutive values, 2130969827 to 2130969833. Index 6 gives 2130969833.
         */
        public static int[] attrs2130969827To2130969833 = new int[]{
                2130969827,
                2130969828,
                2130969829,
                2130969830,
                2130969831,
                2130969832,
                2130969833
        };

        /**
         * Eight elements, as the Of8 suffix states. attrs16843039To2130969824Of10 shares its first
         * and last values but has ten elements with different middles, so an index valid in both
         * can read different values.
         */
        public static int[] attrs16843039To2130969824Of8 = new int[]{
                16843039,
                16843040,
                16843840,
                2130968670,
                2130968695,
                2130968956,
                2130969816,
                2130969824
        };

        public static int[] attrs2130968743To2130969794 = new int[]{
                2130968743,
                2130968904,
                2130969794
        };

        /**
         * Thirty elements. Five lie below 2130969189, and the rest include the runs 2130970058 to
         * 2130970060 and 2130970064 to 2130970068.
         */
        public static int[] attrs16842766To2130970120 = new int[]{
                16842766,
                16842788,
                16843078,
                16843486,
                16843487,
                2130969189,
                2130969190,
                2130969304,
                2130969305,
                2130969529,
                2130970051,
                2130970052,
                2130970053,
                2130970058,
                2130970059,
                2130970060,
                2130970064,
                2130970065,
                2130970066,
                2130970067,
                2130970068,
                2130970072,
                2130970073,
                2130970074,
                2130970111,
                2130970112,
                2130970113,
                2130970118,
                2130970119,
                2130970120
        };

        public static int[] attrs2130969864To2130969866 = new int[]{
                2130969864,
                2130969865,
                2130969866
        };

        /**
         * Ten elements, matching its Of10 suffix. Apart from the shared end points, it has
         * 2130968670 and 2130969056 in common with the Of8 array, at different indexes.
         */
        public static int[] attrs16843039To2130969824Of10 = new int[]{
                16843039,
                2130968613,
                2130968640,
                2130968667,
                2130968670,
                2130968671,
                2130969056,
                2130969509,
                2130969816,
                2130969824
        };

        public static int[] attrs16842930To2130969686 = new int[]{
                16842930,
                16843126,
                16843131,
                16843362,
                2130969686
        };

        public static int[] attrs16842960To2130968936 = new int[]{
                16842960,
                2130968936
        };

        /**
         * The second copy of the six-element array declared as attrs16843036To16843533. Same
         * contents, separate object.
         */
        public static int[] attrs16843036To16843533Second = new int[]{
                16843036,
                16843156,
                16843157,
                16843158,
                16843532,
                16843533
        };

        public static int[] attrs16843161 = new int[]{
                16843161
        };

        public static int[] attrs2130969001 = new int[]{
                2130969001
        };

        public static int[] attrs16843358To2130970165 = new int[]{
                16843358,
                2130969118,
                2130969256,
                2130969930,
                2130969982,
                2130970029,
                2130970165
        };

        public static int[] attrs2130969192To2130969251 = new int[]{
                2130969192,
                2130969206,
                2130969246,
                2130969247,
                2130969248,
                2130969249,
                2130969250,
                2130969251
        };

        public static int[] attrs2130969609To2130969613 = new int[]{
                2130969609,
                2130969610,
                2130969611,
                2130969612,
                2130969613
        };

        public static int[] attrs16843044To2130970124 = new int[]{
                16843044,
                16843045,
                16843074,
                2130969849,
                2130969886,
                2130969940,
                2130969941,
                2130969945,
                2130970061,
                2130970062,
                2130970063,
                2130970110,
                2130970123,
                2130970124
        };

        public static int[] attrs2130969124To2130970079 = new int[]{
                2130969124,
                2130970079
        };

        public static int[] attrs2130970149 = new int[]{
                2130970149
        };

        /**
         * Ten elements. attrs16843247To2130969947Second holds the same ten values as a separate
         * array, and attrs16843247To2130969937 holds six of them.
         */
        public static int[] attrs16843247To2130969947 = new int[]{
                16843247,
                16843248,
                16843249,
                16843627,
                16843628,
                2130969017,
                2130969936,
                2130969937,
                2130969946,
                2130969947
        };

        /**
         * Duplicate of the ten-element array above. Comparing the two with == gives false, and
         * Arrays.equals gives true as long as neither is written.
         */
        public static int[] attrs16843247To2130969947Second = new int[]{
                16843247,
                16843248,
                16843249,
                16843627,
                16843628,
                2130969017,
                2130969936,
                2130969937,
                2130969946,
                2130969947
        };

        public static int[] attrs2130969176To2130970079 = new int[]{
                2130969176,
                2130969200,
                2130970079
        };

        public static int[] attrs16842754To16843087 = new int[]{
                16842754,
                16842994,
                16843087
        };

        /**
         * Twenty-seven elements covering 2130969948 to 2130969976 except 2130969970 and
         * 2130969973. The range holds 29 values, and 29 − 2 = 27, so index 22 holds 2130969971,
         * not 2130969970.
         */
        public static int[] attrs2130969948To2130969976 = new int[]{
                2130969948,
                2130969949,
                2130969950,
                2130969951,
                2130969952,
                2130969953,
                2130969954,
                2130969955,
                2130969956,
                2130969957,
                2130969958,
                2130969959,
                2130969960,
                2130969961,
                2130969962,
                2130969963,
                2130969964,
                2130969965,
                2130969966,
                2130969967,
                2130969968,
                2130969969,
                2130969971,
                2130969972,
                2130969974,
                2130969975,
                2130969976
        };

        /**
         * Sixteen elements. The last four are 2130969165, 2130969174, 2130969983 and 2130970039,
         * which are also the last four of attrs16842804To2130970039.
         */
        public static int[] attrs16842901To2130970039 = new int[]{
                16842901,
                16842902,
                16842903,
                16842904,
                16842906,
                16842907,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                16844165,
                2130969165,
                2130969174,
                2130969983,
                2130970039
        };

        public static int[] attrs16842901To2130970041 = new int[]{
                16842901,
                16842902,
                16842903,
                16843087,
                16843105,
                16843106,
                16843107,
                16843108,
                16843692,
                2130968708,
                2130968709,
                2130970030,
                2130970040,
                2130970041
        };

        public static int[] attrs2130970034 = new int[]{
                2130970034
        };

        /**
         * Seventy-four elements, from 16842766 to 2130969933. Indexes 7 to 17 hold the consecutive
         * run 2130968719 to 2130968729. The shared pair 2130969816 and 2130969824 sits at indexes
         * 62 and 63.
         */
        public static int[] attrs16842766To2130969933 = new int[]{
                16842766,
                16842906,
                16843039,
                16843071,
                16843088,
                16843095,
                16843098,
                2130968719,
                2130968720,
                2130968721,
                2130968722,
                2130968723,
                2130968724,
                2130968725,
                2130968726,
                2130968727,
                2130968728,
                2130968729,
                2130968968,
                2130968969,
                2130968970,
                2130968971,
                2130968972,
                2130968973,
                2130968976,
                2130968977,
                2130969064,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969080,
                2130969081,
                2130969082,
                2130969083,
                2130969084,
                2130969085,
                2130969087,
                2130969088,
                2130969092,
                2130969195,
                2130969196,
                2130969197,
                2130969198,
                2130969208,
                2130969209,
                2130969210,
                2130969211,
                2130969630,
                2130969631,
                2130969632,
                2130969633,
                2130969634,
                2130969674,
                2130969675,
                2130969676,
                2130969699,
                2130969700,
                2130969701,
                2130969816,
                2130969824,
                2130969896,
                2130969897,
                2130969898,
                2130969899,
                2130969900,
                2130969901,
                2130969902,
                2130969931,
                2130969932,
                2130969933
        };

        public static int[] attrs16843296To2130969254 = new int[]{
                16843296,
                2130969068,
                2130969207,
                2130969254
        };

        public static int[] attrs2130969289To2130970158 = new int[]{
                2130969289,
                2130969295,
                2130970158
        };

        public static int[] attrs16842804To2130969073 = new int[]{
                16842804,
                2130969072,
                2130969073
        };

        /**
         * Thirty elements. Indexes 5 to 10 hold 2130968939 to 2130968944, which also fill indexes
         * 3 to 8 of the Of29 array near the top of this class.
         */
        public static int[] attrs16842927To2130970091 = new int[]{
                16842927,
                16843072,
                2130968737,
                2130968852,
                2130968853,
                2130968939,
                2130968940,
                2130968941,
                2130968942,
                2130968943,
                2130968944,
                2130969425,
                2130969427,
                2130969510,
                2130969520,
                2130969585,
                2130969586,
                2130969686,
                2130969925,
                2130969927,
                2130969928,
                2130970079,
                2130970083,
                2130970084,
                2130970085,
                2130970086,
                2130970087,
                2130970088,
                2130970090,
                2130970091
        };

        public static int[] attrs16842804To2130969845 = new int[]{
                16842804,
                16842904,
                16842965,
                16842998,
                16843071,
                16843072,
                16843087,
                2130968670,
                2130969845
        };

        public static int[] attrs16843552To2130970125 = new int[]{
                16843552,
                16843553,
                16843554,
                16843555,
                16843556,
                16843557,
                16843558,
                16843559,
                16843560,
                16843770,
                16843840,
                2130970125
        };

        /**
         * Eleven elements. Five of them, 16842960, 2130969050, 2130969574, 2130969635 and
         * 2130970126, also appear in attrs16842960To2130970159, though not at the same indexes
         * after index 0.
         */
        public static int[] attrs16842960To2130970128 = new int[]{
                16842960,
                2130968659,
                2130968932,
                2130968933,
                2130969050,
                2130969319,
                2130969574,
                2130969635,
                2130969894,
                2130970126,
                2130970128
        };

        public static int[] attrs2130968936To2130969732 = new int[]{
                2130968936,
                2130969729,
                2130969730,
                2130969731,
                2130969732
        };

        public static int[] attrs2130969264 = new int[]{
                2130969264
        };

        public static int[] attrs2130969755To2130969786 = new int[]{
                2130969755,
                2130969762,
                2130969786
        };

        /**
         * Five elements, with 16842752 at index 0. That is the smallest value in any array in this
         * class.
         */
        public static int[] attrs16842752To2130970049 = new int[]{
                16842752,
                16842970,
                2130969620,
                2130969623,
                2130970049
        };

        public static int[] attrs16842964To2130968671 = new int[]{
                16842964,
                2130968670,
                2130968671
        };

        public static int[] attrs16842948 = new int[]{
                16842948
        };

        public static int[] attrs16842960To16842995 = new int[]{
                16842960,
                16842994,
                16842995
        };

        /**
         * Fifteen elements, starting with 16842960, 2130968576 and 2130968577. Index 14 holds
         * 2130970159.
         */
        public static int[] attrs16842960To2130970159 = new int[]{
                16842960,
                2130968576,
                2130968577,
                2130968837,
                2130969050,
                2130969229,
                2130969230,
                2130969574,
                2130969579,
                2130969607,
                2130969635,
                2130969815,
                2130970126,
                2130970144,
                2130970159
        };

        public static int[] attrs2130969254 = new int[]{
                2130969254
        };

        /**
         * A single element, also found at index 29 of attrs16842948To2130969399. That is the only
         * other array that contains it.
         */
        public static int[] attrs2130968931 = new int[]{
                2130968931
        };

        /**
         * The private constructor is the only constructor, so styleable cannot be instantiated
         * from outside. Its arrays are reached only through the static fields.
         */
        private styleable() {
        }
    }

    /**
     * One transition identifier. Like every holder here, it is final with a private constructor.
     */
    public static final class transition {

        /**
         * At 2132148232, the largest single value in the file. It is still below Java's int
         * maximum of 2147483647 by 15335415, so it stays positive.
         */
        public static int transition2132148232 = 2132148232;

        private transition() {
        }
    }
}
