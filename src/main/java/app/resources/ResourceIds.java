/*
 * Static tables of int values grouped into named arrays, plus index constants that select entries
 * of shapeAttrs. Every non-empty array lists its values in strictly ascending order with no
 * repeats inside it, while one value may appear in several arrays, each array holding its own
 * copy. All fields are public, static and not final, so any code can reassign an index constant or
 * overwrite an array element, and every reader then sees that change.
 */
package app.resources;

/**
 * Resources IDs.
 */
public abstract class ResourceIds {
    // Indices into shapeAttrs
    public static int shapeAttrsIndex1 = 0x00000001;
    /**
     * Each index constant equals the number in its name, so shapeAttrsIndex2 selects
     * shapeAttrs[2], which is 2130903772.
     */
    public static int shapeAttrsIndex2 = 0x00000002;
    public static int shapeAttrsIndex3 = 0x00000003;
    public static int shapeAttrsIndex4 = 0x00000004;
    public static int shapeAttrsIndex5 = 0x00000005;
    public static int shapeAttrsIndex6 = 0x00000006;
    public static int shapeAttrsIndex7 = 0x00000007;
    public static int shapeAttrsIndex8 = 0x00000008;
    public static int shapeAttrsIndex9 = 0x00000009;
    /**
     * Hex 0x0a is decimal 10, matching the name; the same holds for 0x0b to 0x0e below.
     */
    public static int shapeAttrsIndex10 = 0x0000000a;
    public static int shapeAttrsIndex11 = 0x0000000b;
    public static int shapeAttrsIndex12 = 0x0000000c;
    public static int shapeAttrsIndex13 = 0x0000000d;
    /**
     * 0x0e is 14, the last position of the 15-entry shapeAttrs array, so this constant selects
     * 2130903784.
     */
    public static int shapeAttrsIndex14 = 0x0000000e;
    /**
     * Declared after the others but still selects the first entry, 2130903770; field order does
     * not change any value since each initializer is a constant.
     */
    public static int shapeAttrsIndex0 = 0;
    /**
     * 29 entries. Five of them, 2130903115, 2130903122, 2130903580, 2130904095 and 2130904243, are
     * also in buttonAttrs, and 2130903360 through 2130903365 are also in tintAttrs.
     */
    public static int[] commonAttrs = new int[]{
            2130903115,
            2130903122,
            2130903123,
            2130903360,
            2130903361,
            2130903362,
            2130903363,
            2130903364,
            2130903365,
            2130903407,
            2130903428,
            2130903429,
            2130903461,
            2130903580,
            2130903588,
            2130903594,
            2130903595,
            2130903600,
            2130903619,
            2130903641,
            2130903766,
            2130903914,
            2130903964,
            2130903971,
            2130903972,
            2130904091,
            2130904095,
            2130904229,
            2130904243,
    };
    /**
     * One entry; the same value also heads tabAttrs and layoutAttrs.
     */
    public static int[] enabledAttrs = new int[]{
            16842931,
    };
    /**
     * One entry, found in no other array here.
     */
    public static int[] visibleAttrs = new int[]{
            16843071,
    };
    /**
     * Zero length: any indexed read throws ArrayIndexOutOfBoundsException and a loop over it runs
     * no times.
     */
    public static int[] emptyAttrs = new int[]{
    };
    /**
     * Six entries; all except 2130903275 are also in commonAttrs.
     */
    public static int[] buttonAttrs = new int[]{
            2130903115,
            2130903122,
            2130903275,
            2130903580,
            2130904095,
            2130904243,
    };
    /**
     * Two entries, shared with no other array.
     */
    public static int[] frameAttrs = new int[]{
            2130903488,
            2130903625,
    };
    /**
     * Eight entries; the one value below 2130903000 comes first to keep ascending order, and
     * headerAttrs holds it too.
     */
    public static int[] listAttrs = new int[]{
            16842994,
            2130903190,
            2130903193,
            2130903755,
            2130903756,
            2130903910,
            2130904035,
            2130904043,
    };
    /**
     * Six entries, the same values in the same order as iconAttrs; they are separate arrays, so
     * writing an element of one leaves the other unchanged.
     */
    public static int[] textAttrs = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };
    /**
     * Two entries; 16842960 also appears in fontAttrs, sizeAttrs and headerAttrs, and 16843161 in
     * seekBarAttrs and maxAttrs.
     */
    public static int[] checkAttrs = new int[]{
            16842960,
            16843161,
    };
    /**
     * Four entries; the last three are consecutive values, 16843849 to 16843851.
     */
    public static int[] seekBarAttrs = new int[]{
            16843161,
            16843849,
            16843850,
            16843851,
    };
    /**
     * Four entries; the last two, 2130904226 and 2130904227, are consecutive.
     */
    public static int[] switchAttrs = new int[]{
            16843033,
            2130904061,
            2130904226,
            2130904227,
    };
    /**
     * Four entries; 16843074 also appears in animAttrs, and the other three run consecutively from
     * 2130904220 to 2130904222.
     */
    public static int[] ratingAttrs = new int[]{
            16843074,
            2130904220,
            2130904221,
            2130904222,
    };
    /**
     * Seven entries; its first value also begins toolbarAttrs and badgeAttrs.
     */
    public static int[] viewAttrs = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
    };
    /**
     * 22 entries; its last four values, 2130903557, 2130903566, 2130904138 and 2130904193, are
     * also the last four of fadeAttrs.
     */
    public static int[] toolbarAttrs = new int[]{
            16842804,
            2130903108,
            2130903109,
            2130903110,
            2130903111,
            2130903112,
            2130903441,
            2130903442,
            2130903443,
            2130903444,
            2130903446,
            2130903447,
            2130903448,
            2130903449,
            2130903465,
            2130903521,
            2130903557,
            2130903566,
            2130903669,
            2130903748,
            2130904138,
            2130904193,
    };
    /**
     * 127 entries, the longest array here. Its run from 2130903042 skips 2130903055, a value held
     * by sizeAttrs.
     */
    public static int[] themeAttrs = new int[]{
            16842839,
            16842926,
            2130903042,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903056,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903079,
            2130903084,
            2130903085,
            2130903086,
            2130903087,
            2130903106,
            2130903163,
            2130903182,
            2130903183,
            2130903184,
            2130903185,
            2130903186,
            2130903195,
            2130903196,
            2130903222,
            2130903233,
            2130903288,
            2130903289,
            2130903290,
            2130903292,
            2130903293,
            2130903294,
            2130903295,
            2130903320,
            2130903322,
            2130903344,
            2130903375,
            2130903424,
            2130903425,
            2130903426,
            2130903431,
            2130903436,
            2130903454,
            2130903455,
            2130903458,
            2130903459,
            2130903460,
            2130903594,
            2130903613,
            2130903751,
            2130903752,
            2130903753,
            2130903754,
            2130903757,
            2130903758,
            2130903759,
            2130903760,
            2130903761,
            2130903762,
            2130903763,
            2130903764,
            2130903765,
            2130903941,
            2130903942,
            2130903943,
            2130903963,
            2130903965,
            2130903979,
            2130903981,
            2130903982,
            2130903983,
            2130904008,
            2130904009,
            2130904010,
            2130904011,
            2130904053,
            2130904054,
            2130904103,
            2130904161,
            2130904163,
            2130904164,
            2130904165,
            2130904167,
            2130904168,
            2130904169,
            2130904170,
            2130904181,
            2130904182,
            2130904246,
            2130904247,
            2130904249,
            2130904250,
            2130904287,
            2130904301,
            2130904302,
            2130904303,
            2130904304,
            2130904305,
            2130904306,
            2130904307,
            2130904308,
            2130904309,
            2130904310,
    };
    /**
     * One entry, repeated in no other array.
     */
    public static int[] dialogAttrs = new int[]{
            2130903088,
    };
    /**
     * Five entries; 16843173 is also the first entry of imageAttrs.
     */
    public static int[] gridAttrs = new int[]{
            16843173,
            16843551,
            16844359,
            2130903089,
            2130903664,
    };
    /**
     * Four entries; 16843015 is the only value below 2130903000 and so comes first.
     */
    public static int[] spinnerAttrs = new int[]{
            16843015,
            2130903187,
            2130903197,
            2130903198,
    };
    /**
     * Two entries, shared with no other array.
     */
    public static int[] scrollAttrs = new int[]{
            2130903663,
            2130904080,
    };
    /**
     * Seven entries; the first equals enabledAttrs[0].
     */
    public static int[] tabAttrs = new int[]{
            16842931,
            2130903675,
            2130903676,
            2130903677,
            2130903726,
            2130903736,
            2130903737,
    };
    /**
     * Eight entries, none below 2130903100.
     */
    public static int[] menuAttrs = new int[]{
            2130903100,
            2130903101,
            2130903143,
            2130903287,
            2130903445,
            2130903572,
            2130904052,
            2130904204,
    };
    /**
     * Seven consecutive values, so chipAttrs[i] equals 2130903558 + i; for i = 6 that is
     * 2130903564.
     */
    public static int[] chipAttrs = new int[]{
            2130903558,
            2130903559,
            2130903560,
            2130903561,
            2130903562,
            2130903563,
            2130903564,
    };
    /**
     * Ten entries; 2130903566 is also in toolbarAttrs and fadeAttrs.
     */
    public static int[] cardAttrs = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903556,
            2130903565,
            2130903566,
            2130903567,
            2130904278,
    };
    /**
     * Twelve entries, every one below 2130903000.
     */
    public static int[] sliderAttrs = new int[]{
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
            16844051,
    };
    /**
     * Two entries; the first matches gridAttrs[0].
     */
    public static int[] imageAttrs = new int[]{
            16843173,
            16844052,
    };
    /**
     * Nine entries; 16842927 also leads tintAttrs, and 2130903429 is also in commonAttrs.
     */
    public static int[] radioAttrs = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903429,
            2130903434,
            2130903848,
            2130904031,
    };
    /**
     * Four entries, led by the value that also leads enabledAttrs and tabAttrs.
     */
    public static int[] layoutAttrs = new int[]{
            16842931,
            16842996,
            16842997,
            16843137,
    };
    /**
     * Two consecutive values.
     */
    public static int[] pointerAttrs = new int[]{
            16843436,
            16843437,
    };
    /**
     * 15 consecutive values, so shapeAttrs[i] is 2130903770 + i for each index constant i from 0
     * to 14. Inserting an entry anywhere but the end would change what those constants select.
     */
    public static int[] shapeAttrs = new int[]{
            2130903770,
            2130903771,
            2130903772,
            2130903773,
            2130903774,
            2130903775,
            2130903776,
            2130903777,
            2130903778,
            2130903779,
            2130903780,
            2130903781,
            2130903782,
            2130903783,
            2130903784,
    };
    /**
     * Six entries; five also appear in sizeAttrs, all but 16843232.
     */
    public static int[] fontAttrs = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
    };
    /**
     * 23 entries; 2130903055 here is the value absent from the run in themeAttrs.
     */
    public static int[] sizeAttrs = new int[]{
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
            2130903055,
            2130903075,
            2130903077,
            2130903090,
            2130903359,
            2130903606,
            2130903607,
            2130903921,
            2130904029,
            2130904252,
    };
    /**
     * Nine entries; 16842926 is also the second entry of themeAttrs, and 16843052 through 16843057
     * run consecutively.
     */
    public static int[] paddingAttrs = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903969,
            2130904085,
    };
    /**
     * Three entries; 16843126 also appears in gravityAttrs.
     */
    public static int[] colorAttrs = new int[]{
            16843126,
            16843465,
            2130903930,
    };
    /**
     * One entry.
     */
    public static int[] borderAttrs = new int[]{
            2130904071,
    };
    /**
     * Two entries, 2130903932 and 2130903939.
     */
    public static int[] marginAttrs = new int[]{
            2130903932,
            2130903939,
    };
    /**
     * 29 entries, as many as commonAttrs but sharing no value with it; 2130903124 also appears in
     * overlayAttrs and 16842970 in tooltipAttrs.
     */
    public static int[] badgeAttrs = new int[]{
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130903093,
            2130903094,
            2130903107,
            2130903114,
            2130903124,
            2130903268,
            2130903349,
            2130903417,
            2130903575,
            2130903579,
            2130903587,
            2130903608,
            2130903671,
            2130903976,
            2130903977,
            2130904005,
            2130904006,
            2130904007,
            2130904090,
            2130904099,
            2130904281,
            2130904293,
    };
    /**
     * Five entries; 2130903964 is also in commonAttrs and tintAttrs.
     */
    public static int[] gravityAttrs = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130903964,
    };
    /**
     * Same six values in the same order as textAttrs; a change to one array must be made in the
     * other by hand to keep them equal.
     */
    public static int[] iconAttrs = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };
    /**
     * One entry, equal to checkAttrs[1] and seekBarAttrs[0].
     */
    public static int[] maxAttrs = new int[]{
            16843161,
    };
    /**
     * 14 entries; 16843074 is also the first entry of ratingAttrs.
     */
    public static int[] animAttrs = new int[]{
            16843044,
            16843045,
            16843074,
            2130904034,
            2130904055,
            2130904101,
            2130904102,
            2130904104,
            2130904214,
            2130904215,
            2130904216,
            2130904257,
            2130904267,
            2130904268,
    };
    /**
     * 16 entries; the first four run consecutively from 16842901 to 16842904.
     */
    public static int[] fadeAttrs = new int[]{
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
            2130903557,
            2130903566,
            2130904138,
            2130904193,
    };
    /**
     * 30 entries; 16842927 also leads radioAttrs.
     */
    public static int[] tintAttrs = new int[]{
            16842927,
            16843072,
            2130903188,
            2130903276,
            2130903277,
            2130903360,
            2130903361,
            2130903362,
            2130903363,
            2130903364,
            2130903365,
            2130903766,
            2130903768,
            2130903840,
            2130903849,
            2130903911,
            2130903912,
            2130903964,
            2130904091,
            2130904093,
            2130904094,
            2130904229,
            2130904233,
            2130904234,
            2130904235,
            2130904236,
            2130904237,
            2130904238,
            2130904240,
            2130904241,
    };
    /**
     * Five entries; 16842752 is the smallest value in any array here.
     */
    public static int[] tooltipAttrs = new int[]{
            16842752,
            16842970,
            2130903934,
            2130903937,
            2130904203,
    };
    /**
     * Three entries; 2130903124 and 2130903125 are consecutive, and the first also appears in
     * badgeAttrs.
     */
    public static int[] overlayAttrs = new int[]{
            16842964,
            2130903124,
            2130903125,
    };
    /**
     * Three entries; 16842960 is shared with checkAttrs, fontAttrs and sizeAttrs, and 16842994
     * with listAttrs.
     */
    public static int[] headerAttrs = new int[]{
            16842960,
            16842994,
            16842995,
    };
}
