/*
 * Command-line front end for the three Feign clients. It starts a non-web Spring context, takes
 * the first non-option argument as a client method name, converts the remaining arguments to that
 * method's parameter types and calls the method. start is shared with CreditFacadeTest, which
 * passes its own server address as a command-line property.
 */
package com.zennerix.credit.example;

import com.alibaba.fastjson.JSON;
import com.zennerix.credit.facade.service.CommonService;
import com.zennerix.credit.facade.service.CreditService;
import com.zennerix.credit.facade.service.LoginService;
import feign.FeignException;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Stream;

/**
 * Calls one client method as a front end does (args: METHOD ARG..., null for none), prints the result.
 */
@SpringBootApplication
@EnableFeignClients(basePackages = "com.zennerix.credit.facade.service")
public class FacadeExample {

    /**
     * The builder's properties are only defaults, so any --key=value in args overrides them. This
     * is how a caller points credit-service at an address other than localhost:8080.
     */
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(FacadeExample.class).web(WebApplicationType.NONE).properties(
                "spring.cloud.discovery.client.simple.instances.credit-service[0].uri=http://localhost:8080",
                // the three clients share the id credit-service
                "spring.main.allow-bean-definition-overriding=true",
                "spring.main.banner-mode=off", "logging.level.root=error").run(args);
    }

    public static void main(String[] args) throws Exception {
        ConfigurableApplicationContext context = start(args);
        List<String> words = context.getBean(ApplicationArguments.class).getNonOptionArgs();
        // Searches LoginService, CommonService and CreditService in that order and takes the first
        // public method whose name equals the first word. A name that matches nothing throws
        // NoSuchElementException.
        Method method = Stream.of(LoginService.class, CommonService.class, CreditService.class)
                .flatMap(type -> Stream.of(type.getMethods()))
                .filter(m -> m.getName().equals(words.get(0))).findFirst().orElseThrow();
        Object[] values = new Object[method.getParameterCount()];
        for (int i = 0; i < values.length; i++) {
            Class<?> type = method.getParameterTypes()[i];
            String word = words.get(i + 1);
            // Each parameter needs one word after the method name. "null" gives null, a String
            // parameter takes the word as is, and any other type goes through its static
            // valueOf(String); for a Long parameter, "42" becomes Long.valueOf("42").
            values[i] = word.equals("null") ? null : type == String.class ? word
                    : type.getMethod("valueOf", String.class).invoke(null, word);
        }
        int status = 0;
        try {
            // The bean for the declaring interface is the Feign client, and anything it throws
            // arrives wrapped in InvocationTargetException.
            Object result = method.invoke(context.getBean(method.getDeclaringClass()), values);
            System.out.println(method.getReturnType() == void.class ? "ok" : JSON.toJSONString(result));
        } catch (InvocationTargetException e) {
            // Only errors raised by Feign are printed, as status and message, and they end in exit
            // code 1; any other cause is rethrown.
            if (!(e.getCause() instanceof FeignException cause)) {
                throw e;
            }
            System.out.println(cause.status() + " " + cause.getMessage());
            status = 1;
        }
        context.close();
        System.exit(status);
    }
}
