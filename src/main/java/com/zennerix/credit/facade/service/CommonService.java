/*
 * Feign client to credit-service that fetches the UserVo for a token and removes a user token. The
 * removal call carries no parameters, so which token it clears is decided by the remote side.
 */
package com.zennerix.credit.facade.service;

import com.zennerix.credit.entity.UserVo;
import com.zennerix.credit.facade.constant.ServiceNameConstants;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = ServiceNameConstants.CREDIT_SERVICE)
public interface CommonService {

    /**
     * 获取用户信息
     *
     * @param token
     * @return
     */
    @RequestMapping("/facade/getUserByToken")
    UserVo getUserByToken(@RequestParam("token") String token);

    /**
     * 清理用户token
     *
     */
    @RequestMapping("/facade/removeUserToken")
    void removeUserToken();
}
