package com.galnetec.jk.tv.download;

import a.al;
import a.au;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends au {

  private final au body;

  final ProgressListener listener;

  protected BufferedSink sink;//包装完成的BufferedSink

  public ProgressRequestBody(au body, ProgressListener listener) {
      this.body = body;
      this.listener = listener;
  }

  /**
   * 重写调用实际的请求体的contentType
   *
   * @return MediaType
   */
  @Override
  public al a() {
      return body.a();
  }

  @Override
  public long b() {
      long contentLength;
      try {
          contentLength = body.b();
      } catch (IOException e) {
          e.printStackTrace();
          // -1 stands for an unknown length. In that case ProgressSink never reports done.
          contentLength = -1L;
      }
      return contentLength;
  }

  /**
   * 重写进行写入
   *
   * @param sink BufferedSink
   */
  @Override
  public void a(BufferedSink sink) throws IOException {
      // The wrapping sink is built on the first write and reused afterwards, so every later write
      // goes through the same ProgressSink.
      if (this.sink == null) {
          //包装完成的BufferedSink
          this.sink = Okio.buffer(wrapSink(sink));
      }
      //写入
      body.a(this.sink);
      //必须调用flush，否则最后一部分数据可能不会被写入
      this.sink.flush();
  }

  /**
   * 写入，回调进度接口
   *
   * @param sink Sink
   * @return Sink
   */
  private Sink wrapSink(Sink sink) {

      // Each write through this sink is counted against this body's length and reported to
      // listener.
      return new ProgressSink(this, sink);
  }

}
