/*
 * Typed response for the code check, binding WSOResponse to CheckingValidCodeVO so Result entries
 * arrive as that type.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSOResponse;

/**
* @Description 验证验证码
*/
class CheckingValidCodeResult extends WSOResponse<CheckingValidCodeVO> {

    private static final long serialVersionUID = 4014656977827225041L;
}
