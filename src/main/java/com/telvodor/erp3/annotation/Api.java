/*
 * Marks a method or type with an API name, and is kept at runtime so reflection can read it.
 */
package com.telvodor.erp3.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Api {

  /**
   * API名称
   *
   * @return 名字
   */
  String value();

}
