/*
 * Declares one boolean check over a BaseResponse.
 */
package com.galnetec.jk.tv.e.callback;

import com.galnetec.jk.tv.model.BaseResponse;

/**
 * @Description: 对BaseResponse做进一步的处理
 */
public interface ResponseValidator {
	
	boolean validate(BaseResponse response);
	
}
