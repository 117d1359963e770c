package kr.co.quasanex.youngkangapp.epub;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int bookType = 2;

  public static final int category = 3;

  public static final int color = 4;

  public static final int contentData = 5;

  public static final int contentsCount = 6;

  public static final int context = 7;

  public static final int data = 8;

  public static final int dialog = 9;

  public static final int emptyMessage = 10;

  public static final int entryPointType = 11;

  public static final int expandData = 12;

  public static final int filterCount = 13;

  public static final int footerView = 14;

  public static final int fragment = 15;

  public static final int history = 16;

  public static final int isCheckedAll = 17;

  public static final int isEditMode = 18;

  public static final int isFinishedSelected = 19;

  public static final int isSelectedRemove = 20;

  public static final int isTablet = 21;

  public static final int isTotalCountVisible = 22;

  public static final int item = 23;

  public static final int klassContentData = 24;

  public static final int mContext = 25;

  public static final int membershipInfo = 26;

  public static final int monthData = 27;

  public static final int monthView = 28;

  public static final int navigationVisible = 29;

  public static final int rating = 30;

  public static final int reading = 31;

  public static final int recentData = 32;

  public static final int selectedData = 33;

  public static final int selectedMiddleData = 34;

  public static final int socialType = 35;

  public static final int sort = 36;

  public static final int sortType = 37;

  public static final int speedLayout = 38;

  public static final int state = 39;

  public static final int title = 40;

  public static final int typeView = 41;

  public static final int url = 42;

  public static final int useAppBackground = 43;

  public static final int userInfo = 44;

  public static final int viewModel = 45;

  public static final int vm = 46;

  public static final int zzim = 47;
}
