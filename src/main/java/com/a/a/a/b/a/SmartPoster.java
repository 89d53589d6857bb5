package com.a.a.a.b.a;

import com.a.a.a.b.q;
import com.a.a.a.b.r;

public final class SmartPoster extends q {

  public static final int ACTION_UNKNOWN = -1;
  public static final int ACTION_DO = 0;
  public static final int ACTION_SAVE = 1;
  public static final int ACTION_OPEN = 2;

  /**
   * Holds the raw first byte of an action record, so it may fall outside the ACTION_ constants. It
   * stays ACTION_UNKNOWN when no such byte was read.
   */
  private final int action;
  private final String uri;
  private final String title;

  SmartPoster(int action, String uri, String title) {
    super(r.l);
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
  public String k() {
    // With no title this returns the URI alone, which may itself be null.
    return title == null ? uri : new StringBuffer().append(title).append('\n').append(uri).toString();
  }

}
