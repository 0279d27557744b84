package com.belratro.net.download;

/**
 * 数据模型接口，所有的数据模型类都需要实现该接口
 */
public interface ResultModel {
}
