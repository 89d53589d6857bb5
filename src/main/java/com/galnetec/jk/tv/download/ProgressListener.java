package com.galnetec.jk.tv.download;

/**
* 自定义进度回调接口
*
*/
public interface ProgressListener {

   /**
    * 进度
    * @param progress       已经下载或上传字节数
    * @param total          总字节数
    * @param done           是否完成
    */
   void onProgress(long progress, long total, boolean done);

}
