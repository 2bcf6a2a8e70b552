package com.telvodor.erp3.api.impl;

import org.jdeferred.Promise;

/***
 * 异常类型为RequestError 的promise
 */
public interface SimplePromise<T> extends Promise<T, RequestError, Double> {
}
