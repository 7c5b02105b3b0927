package app.merci.merchant.taxis99;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "app.merci.merchant.taxis99";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/";
  public static final String DIRECTIONS_KEY = "YOUR_DIRECTIONS_API_KEY";
}
