package com.galnetec.jk.tv.download;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

  private final RequestBody body;

  final ProgressListener listener;

  protected BufferedSink sink;//包装完成的BufferedSink

  public ProgressRequestBody(RequestBody body, ProgressListener listener) {
      this.body = body;
      this.listener = listener;
  }

  /**
   * 重写调用实际的请求体的contentType
   *
   * @return MediaType
   */
  @Override
  public MediaType contentType() {
      return body.contentType();
  }

  @Override
  public long contentLength() {
      long contentLength;
      try {
          contentLength = body.contentLength();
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
  public void writeTo(BufferedSink sink) throws IOException {
      // The client may write the body again (a retry), each time to a new sink, so each write
      // wraps the sink it is given in a new ProgressSink that counts from 0.
      //包装完成的BufferedSink
      this.sink = Okio.buffer(wrapSink(sink));
      //写入
      body.writeTo(this.sink);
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
