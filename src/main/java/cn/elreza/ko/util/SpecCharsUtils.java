/*
 * Joins the SPECCHARS entries into one regex alternation and uses it to strip those characters
 * from strings or to report whether and where they occur. A single lazily created instance holds
 * the compiled pattern. Every public method reassigns the shared matcher field before it uses it.
 */
package cn.elreza.ko.util;

import cn.elreza.ko.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 * 特殊字符工具类
 * </pre>
 * 
 */
public class SpecCharsUtils {
  private static final Logger LOG = Logger.getLogger(SpecCharsUtils.class);
  private static SpecCharsUtils mUtils;
  /** 正则表达式的特殊字符都要用\转义一下 */
  public static final String[] SPECCHARS =
      new String[] { "'", "\"", "%", "<", ">", "\\[", "\\]", "\\*", "-" };

  private Pattern pattern;
  private Matcher matcher;

  /**
   * 私有构造方法，单例模式
   */
  private SpecCharsUtils() {
    initPattern();
  }

  /**
   * 获得实例方法
   * 
   */
  public static SpecCharsUtils getInstance() {
    // Created on the first call, and later calls return the same object.
    if (mUtils == null) {
      mUtils = new SpecCharsUtils();
    }
    return mUtils;
  }

  /**
   * <pre>
   * 初始化特殊字符
   * </pre>
   * 
   */
  private void initPattern() {
    StringBuffer sb = new StringBuffer();
    int len = SPECCHARS.length;
    for (int i = 0; i < len; i++) {
      // The last entry gets no trailing bar, so the compiled pattern reads '|"|%|<|>|\[|\]|\*|-
      // and the escaped brackets and star match literally.
      if (i == (len - 1)) {
        sb = sb.append(SPECCHARS[i]);
        break;
      }
      sb = sb.append(SPECCHARS[i]).append("|");
    }
    String pat = sb.toString();
    LOG.dd("pattern:%s", pat);
    pattern = Pattern.compile(pat);
    matcher = pattern.matcher("");
  }

  /**
   * 字符串过滤
   * 
   */
  public String filter(String str) {
    String dest = null;
    // Null input gives null, and input without a match comes back unchanged; for example "a<b>-c"
    // becomes "abc".
    if (str == null) {
      return dest;
    }
    dest = str;
    matcher = pattern.matcher(str);
    if (matcher.find()) {
      dest = matcher.replaceAll("");
    }
    return dest;
  }

  /**
   * <pre>
   * 全部替换
   * </pre>
   * 
   */
  public String[] filter(String[] strs) {
    String[] destStrs = null;
    // A null or empty array gives null rather than an empty array, and each element must be
    // non-null because Pattern.matcher rejects null.
    if (strs != null && strs.length > 0) {
      destStrs = new String[strs.length];
      for (int i = 0; i < strs.length; i++) {
        matcher = pattern.matcher(strs[i]);
        if (matcher.find()) {
          destStrs[i] = matcher.replaceAll("");
        } else {
          destStrs[i] = strs[i];
        }
      }

    }
    return destStrs;
  }

  /**
   * <pre>
   * 检查是否包含特殊字符，并且返回包含特殊字符的字符串下标
   * </pre>
   * 
   */
  public SpecCharsInfo hasSpecChars(String[] str) {
    SpecCharsInfo info = null;
    if (str != null && str.length > 0) {
      info = new SpecCharsInfo();
      // Index always equals the list size, so add(index, i) appends the positions of matching
      // elements in order. For example {"a", "b%", "c", "<"} gives hasSpecChars true and list [1,
      // 3], while no match leaves false and an empty list.
      List list = new ArrayList();
      int index = 0;
      for (int i = 0; i < str.length; i++) {
        matcher = pattern.matcher(str[i]);
        boolean flag = matcher.find();
        if (flag) {
          info.setHasSpecChars(flag);
          list.add(index, i);
          index++;
        }
      }
      info.setList(list);
    }
    return info;
  }

  /**
   * <pre>
   * 判断是否包含特殊字符并返回一个bool变量
   * </pre>
   * 
   */
  public boolean hasSpecChars(String str) {
    // Null counts as containing no special characters.
    if (str == null) {
      return false;
    }
    matcher = pattern.matcher(str);
    return matcher.find();
  }

  /**
   * Non-static inner class, so each instance needs an outer SpecCharsUtils; it starts with false
   * and an empty list.
   */
  public class SpecCharsInfo {
    private boolean hasSpecChars;
    private List list;

    public SpecCharsInfo() {
      hasSpecChars = false;
      list = new ArrayList();
    }

    public List getList() {
      return list;
    }

    public boolean isHasSpecChars() {
      return hasSpecChars;
    }

    public void setHasSpecChars(boolean hasSpecChars) {
      this.hasSpecChars = hasSpecChars;
    }

    public void setList(List list) {
      this.list = list;
    }

  }
}
