/*
 * Holds the result of a smart poster record: an action code, a URI and a title, either of which
 * may be null. getDisplayResult shows the title and URI on two lines, or only the URI when there
 * is no title.
 */
package com.google.zxing.client.result.optional;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class SmartPoster extends ParsedResult {

  public static final int ACTION_UNKNOWN = -1;
  public static final int ACTION_DO = 0;
  public static final int ACTION_SAVE = 1;
  public static final int ACTION_OPEN = 2;

  /**
   * The parser stores the signed first byte of the action record here, so values other than the
   * four constants, from -128 to 127, can occur.
   */
  private final int action;
  private final String uri;
  private final String title;

  SmartPoster(int action, String uri, String title) {
    super(ParsedResultType.NDEF_SMART_POSTER);
    this.action = action;
    this.uri = uri;
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public String getUri() {
    return uri;
  }

  public int getAction() {
    return action;
  }

  @Override
  public String getDisplayResult() {
    return title == null ? uri : new StringBuffer().append(title).append('\n').append(uri).toString();
  }

}
