/*
 * Compares dotted version strings and decides, once per process, whether the game pad SDK should
 * be used. The decision rests on the Android API level and the YunOS sensor SDK version system
 * property. It is cached in the public static fields, and a null yunOSSensorsdkversion means it
 * has not been computed yet.
 */
package cn.elreza.ko.util;

import android.os.Build;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;

import java.util.regex.Pattern;

public class VersionUtils {
  private static final Logger LOG = Logger.getLogger(VersionUtils.class);
  public static boolean isUseGamePadSdk = true;
  public static String yunOSSensorsdkversion = null;


  /**
   * <pre>
   * Desc 比较两个版本号
   * </pre>
   */
  public static int compare(String version1, String version2) {
    // A null or empty version sorts below any non-empty one, and two empty versions are equal.
    if (TextUtils.isEmpty(version1) && !TextUtils.isEmpty(version2)) {
      return -1;
    } else if (!TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
      return 1;
    } else if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
      return 0;
    } else {
      String v1 = normalisedVersion(version1);
      String v2 = normalisedVersion(version2);
      // This is the String.compareTo difference, so only its sign carries meaning.
      return v1.compareTo(v2);
    }
  }

  private static String normalisedVersion(String version, String sep, int maxWidth) {
    String[] arrays = Pattern.compile(sep, Pattern.LITERAL).split(version);
    StringBuilder sb = new StringBuilder();

    for (String s : arrays) {
      // Each part is right-aligned in a four-character field, so "2.7" becomes "   2   7" and
      // "2.70" becomes "   2  70". String order then follows numeric order for parts of at most
      // four characters.
      sb.append(String.format("%" + maxWidth + 's', s));
    }

    return sb.toString();
  }

  private static String normalisedVersion(String version) {
    return normalisedVersion(version, ".", 4);
  }


  public static String getYunOSSensorsdkversion() {
    String YunOSSensorsdkversion = DeviceUtils.getSystemProperty("ro.aliyun.sensorsdkversion");
    // The value "unknown" is treated as no version and becomes an empty string.
    if ("unknown".equals(YunOSSensorsdkversion)) {
      YunOSSensorsdkversion = "";
    }
    return YunOSSensorsdkversion;
  }

  public static boolean isShouldUseGamePadSdk() {
    // The values are computed only on the first call, and the cached flag is returned afterwards.
    // Because && binds tighter than ||, the result is true on API 16 or later with no sensor
    // version, or whenever that version is above 2.70.
    if (null == yunOSSensorsdkversion) {
      yunOSSensorsdkversion = getYunOSSensorsdkversion();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && TextUtils.isEmpty(yunOSSensorsdkversion) ||
          yunosUppser2_70()) {
        isUseGamePadSdk = true;
      } else {
        isUseGamePadSdk = false;
      }
    }
    return isUseGamePadSdk;
  }

  /**
   * <pre>
   * 判断是否是比2.70版本高的系统
   * </pre>
   */
  public static boolean yunosUppser2_70() {
    String YunOSSensorsdkversion = getYunOSSensorsdkversion();
    // An empty or "unknown" property compares below "2.70", so the method returns false when no
    // version is present.
    int compareTo = VersionUtils.compare(YunOSSensorsdkversion, "2.70");
    return compareTo > 0;
  }
}
