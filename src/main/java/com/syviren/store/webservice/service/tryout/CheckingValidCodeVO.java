package com.syviren.store.webservice.service.tryout;

/**
* @Description 验证验证码
*/

class CheckingValidCodeVO {
}
