/*
 * Supplies the Feign connect and read timeouts in milliseconds, each defaulting to 4000, to the
 * clients that name this class. The read key is spelled readTimeOut.
 */
package com.zennerix.credit.facade.config;

import feign.Request;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Feign 超时配置
 */
@Configuration
public class ServiceFeignConfiguration {

    @Value("${service.feign.connectTimeout:4000}")
    private int connectTimeout;

    @Value("${service.feign.readTimeOut:4000}")
    private int readTimeout;

    @Bean
    public Request.Options options() {

        return new Request.Options(connectTimeout, readTimeout);
    }
}
