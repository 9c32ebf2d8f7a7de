package com.syritra.pandora.network.bean;

/**
 * 获取Token的本地封装
 */

public class ResponseAccessToken extends RequestParams{


}
