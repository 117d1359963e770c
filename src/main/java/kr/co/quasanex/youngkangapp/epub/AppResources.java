package kr.co.quasanex.youngkangapp.epub;

public final class AppResources {
  private AppResources() {
  }

  public static final class color {
    public static int black = 2131099682;

    public static int white = 2131100194;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_foreground = 2131231248;

    private drawable() {
    }
  }

  public static final class string {
    public static int app_name_english = 2131886112;

    public static int css_tag = 2131886304;

    public static int script_tag = 2131886923;

    public static int script_tag_method_call = 2131886924;

    private string() {
    }
  }

  public static final class style {
    public static int BottomSheetDialog = 2131951852;

    public static int BottomSheetStyleWrapper = 2131951854;

    public static int DescriptionDialog = 2131952048;

    private style() {
    }
  }
}
