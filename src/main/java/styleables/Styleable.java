package styleables;

public abstract class Styleable {

    public static final int[] emptyArrayA = new int[] {};

    public static final int[] singleIdB = new int[] { 16842931 };

    public static final int[] singleIdC = new int[] { 16843071 };

    public static final int[] sixIdsD = new int[] {
            2130968656, 2130968664, 2130968847, 2130969120, 2130969668, 2130969792
    };

    public static final int[] emptyArrayE = new int[] {};

    public static final int[] fourIdsF = new int[] {
            16843033, 2130969641, 2130969778, 2130969779
    };

    public static final int[] fourIdsG = new int[] {
            16843074, 2130969771, 2130969772, 2130969773
    };

    public static final int[] sevenIdsH = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    public static final int[] emptyArrayI = new int[] {};

    public static final int[] emptyArrayJ = new int[] {};

    public static final int[] singleIdK = new int[] { 2130968625 };

    public static final int[] fourIdsL = new int[] {
            16843016, 2130968793, 2130968794, 2130968795
    };

    public static final int[] fourIdsM = new int[] {
            16843015, 2130968720, 2130968727, 2130968728
    };

    public static final int[] emptyArrayN = new int[] {};

    public static final int[] twoIdsO = new int[] {
            16843436, 16843437
    };

    public static final int[] sixIdsP = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] emptyArrayQ = new int[] {};

    public static final int[] emptyArrayR = new int[] {};

    public static final int[] threeIdsS = new int[] {
            16843126, 16843465, 2130969472
    };

    public static final int[] twoIdsT = new int[] {
            2130969474, 2130969480
    };

    public static final int[] fiveIdsU = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969513
    };

    public static final int[] emptyArrayV = new int[] {};

    public static final int[] emptyArrayW = new int[] {};

    public static final int[] emptyArrayX = new int[] {};

    public static final int[] fiveIdsY = new int[] {
            16842752, 16842970, 2130969476, 2130969479, 2130969756
    };

    public static final int[] threeIdsZ = new int[] {
            16842964, 2130968666, 2130968667
    };

    public static final int[] threeIdsA2 = new int[] {
            16842960, 16842994, 16842995
    };
}
